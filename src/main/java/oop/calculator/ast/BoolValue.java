/*
 * The boolean value of the typed tree: it reports BOOL and refuses numeric conversion with
 * UnsupportedOperationException, which BinaryOp and Cast avoid because their operand types are
 * checked when they are built.
 */
package oop.calculator.ast;

import oop.calculator.types.TypeSystem;

public class BoolValue implements Value {

	private final boolean value;

	public BoolValue(boolean value) {
		this.value = value;
	}

	@Override
	public TypeSystem type() {
		return TypeSystem.BOOL;
	}

	@Override
	public int toInt() {
		throw new UnsupportedOperationException("a boolean is not a number");
	}

	@Override
	public float toFloat() {
		throw new UnsupportedOperationException("a boolean is not a number");
	}

	@Override
	public boolean toBool() {
		return value;
	}
}
