package oop.calculator;

/**
 * A value of one type used where another is needed.
 */
public class CastException extends CalculatorException {

	/**
	 * Thrown by TypeSystem and Cast when a node is built, and by Variable.write.
	 */
	public CastException(String message) {
		super(message);
	}
}
