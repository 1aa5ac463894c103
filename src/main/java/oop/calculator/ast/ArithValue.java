/*
 * Base of the numeric values; asking one for a boolean throws UnsupportedOperationException.
 */
package oop.calculator.ast;

/**
 * A number.
 */
public abstract class ArithValue implements Value {

	@Override
	public boolean toBool() {
		throw new UnsupportedOperationException("a number is not a boolean");
	}
}
