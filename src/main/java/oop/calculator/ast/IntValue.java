/*
 * An int number. toFloat widens it, which can round large values: 16777217 becomes 16777216.0.
 */
package oop.calculator.ast;

import oop.calculator.types.TypeSystem;

public class IntValue extends ArithValue {

	private final int value;

	public IntValue(int value) {
		this.value = value;
	}

	@Override
	public TypeSystem type() {
		return TypeSystem.INT;
	}

	@Override
	public int toInt() {
		return value;
	}

	@Override
	public float toFloat() {
		return value;
	}
}
