package oop.calculator.v4;

import java.io.PrintStream;

import oop.calculator.Scope;

/**
 * The calculator of version 4: expressions, typed when they are built.
 */
public class Calculator {

	private final PrintStream out;

	public Calculator(PrintStream out) {
		this.out = out;
	}

	/**
	 * A fresh context.
	 */
	public Scope resetContext() {
		// No parent, and a plain Scope rather than a GlobalScope.
		return new Scope();
	}
}
