package oop.calculator;

/**
 * A name read that no scope declares.
 */
public class UnknownVariableException extends CalculatorException {

	/**
	 * Thrown while building, by version 5's Builder, before anything runs.
	 */
	public UnknownVariableException(String message) {
		super(message);
	}
}
