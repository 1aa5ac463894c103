/*
 * The untyped int. toFloat widens it so that BinaryOp can mix it with a FloatValue; for example, +
 * 1 2.5 gives 3.5.
 */
package oop.calculator.v3;

public class IntValue implements Value {

	private final int value;

	public IntValue(int value) {
		this.value = value;
	}

	@Override
	public int toInt() {
		return value;
	}

	@Override
	public float toFloat() {
		return value;
	}

	@Override
	public String toString() {
		return String.valueOf(value);
	}
}
