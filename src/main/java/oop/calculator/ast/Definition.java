/*
 * Registers the function in the global scope when the node is evaluated, not when it is built. The
 * root scope must be a GlobalScope, and a repeated name throws CalculatorException.
 */
package oop.calculator.ast;

import oop.calculator.CalculatorException;
import oop.calculator.Function;
import oop.calculator.GlobalScope;
import oop.calculator.Scope;

/**
 * Declares a function in the global scope.
 */
public class Definition implements Statement {

	private final Function function;

	public Definition(Function function) {
		this.function = function;
	}

	@Override
	public Value eval(Scope scope) throws CalculatorException {
		((GlobalScope) scope.getRoot()).declare(function);
		return null;
	}
}
