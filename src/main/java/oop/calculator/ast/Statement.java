package oop.calculator.ast;

import oop.calculator.CalculatorException;
import oop.calculator.Scope;

/**
 * A node of the tree that the parser's builder makes.
 */
public interface Statement {

	/**
	 * The statement's value, or null when it has none.
	 */
	Value eval(Scope scope) throws CalculatorException;
}
