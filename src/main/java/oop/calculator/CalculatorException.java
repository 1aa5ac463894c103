package oop.calculator;

/**
 * An error in a program of the calculator's language, found when it is parsed, built or run.
 */
public class CalculatorException extends Exception {

	/**
	 * Checked, so every parse, build and run step that can fail must declare it.
	 */
	public CalculatorException(String message) {
		super(message);
	}
}
