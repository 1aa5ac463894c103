package oop.calculator.v2;

import java.io.InputStream;
import java.io.PrintStream;

import oop.calculator.v3.Factory2;
import oop.calculator.v3.Parser;

/**
 * Reads expressions in prefix notation, tokens apart by blanks: integers, floats, T and F, and the
 * operators + - * / & | !.
 */
public class Calculator {

	public Calculator(InputStream in, PrintStream out) {
	}

	public Expression parse(String text) {
		// A new Parser with Factory2 on each call, so all of Factory2's tokens are read.
		return new Parser(new Factory2()).parse(text);
	}
}
