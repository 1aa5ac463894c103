package oop.calculator.v3;

/**
 * An expression that a factory built.
 */
public interface Expression extends oop.calculator.v2.Expression {

	/**
	 * Narrows the result to version 3's Value, which has toFloat.
	 */
	@Override
	Value eval();
}
