/*
 * The untyped float of the prefix calculator. toInt keeps Value's throwing default, so BinaryOp
 * takes its float path for it.
 */
package oop.calculator.v3;

public class FloatValue implements Value {

	private final float value;

	public FloatValue(float value) {
		this.value = value;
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
