/*
 * A float number. toInt truncates toward zero with a Java cast, so 3.9 gives 3 and -3.9 gives -3.
 */
package oop.calculator.ast;

import oop.calculator.types.TypeSystem;

public class FloatValue extends ArithValue {

	private final float value;

	public FloatValue(float value) {
		this.value = value;
	}

	@Override
	public TypeSystem type() {
		return TypeSystem.FLOAT;
	}

	@Override
	public int toInt() {
		return (int) value;
	}

	@Override
	public float toFloat() {
		return value;
	}
}
