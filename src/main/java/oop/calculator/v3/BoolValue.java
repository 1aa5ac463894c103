/*
 * The untyped boolean of the prefix calculator. toString prints true or false, and numeric
 * conversions throw.
 */
package oop.calculator.v3;

public class BoolValue implements Value {

	private final boolean value;

	public BoolValue(boolean value) {
		this.value = value;
	}

	@Override
	public boolean toBool() {
		return value;
	}

	@Override
	public String toString() {
		return String.valueOf(value);
	}
}
