package oop.calculator.v5;

import java.io.PrintStream;

/**
 * The calculator of version 5: version 4's, with variables.
 */
public class Calculator extends oop.calculator.v4.Calculator {

	public Calculator(PrintStream out) {
		// Adds nothing to version 4's calculator; resetContext is inherited.
		super(out);
	}
}
