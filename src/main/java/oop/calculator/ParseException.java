package oop.calculator;

/**
 * Text that breaks the grammar.
 */
public class ParseException extends CalculatorException {

	public ParseException(String message) {
		super(message);
	}
}
