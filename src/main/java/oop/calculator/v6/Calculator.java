package oop.calculator.v6;

import java.io.PrintStream;

import oop.calculator.GlobalScope;

/**
 * The calculator of version 6: version 5's, with functions.
 */
public class Calculator extends oop.calculator.v5.Calculator {

	public Calculator(PrintStream out) {
		super(out);
	}

	@Override
	public GlobalScope resetContext() {
		return new GlobalScope();
	}
}
