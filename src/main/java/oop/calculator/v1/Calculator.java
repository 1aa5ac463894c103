package oop.calculator.v1;

import java.io.InputStream;
import java.io.PrintStream;

/**
 * Evaluates expressions in prefix notation and prints each value on its own line.
 */
public class Calculator extends oop.calculator.v2.Calculator {

	private final PrintStream out;

	public Calculator(InputStream in, PrintStream out) {
		super(in, out);
		this.out = out;
	}

	public void evaluate(String text) {
		// Prints through toString, giving 3, 2.5 or true; unknown tokens throw
		// IllegalArgumentException.
		out.println(parse(text).eval());
	}
}
