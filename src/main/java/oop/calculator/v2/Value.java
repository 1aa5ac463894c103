package oop.calculator.v2;

/**
 * The value of an expression: a number or a boolean.
 */
public interface Value {

	/**
	 * In version 3's values, a conversion the value lacks throws UnsupportedOperationException.
	 */
	int toInt();

	boolean toBool();
}
