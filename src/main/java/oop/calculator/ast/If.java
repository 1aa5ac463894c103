/*
 * Evaluates the condition, then runs one branch in the same scope and yields that branch's value.
 */
package oop.calculator.ast;

import oop.calculator.CalculatorException;
import oop.calculator.Scope;

/**
 * if, with an else or without.
 */
public class If implements Statement {

	private final Expression condition;
	private final Statement then;
	private final Statement otherwise;

	public If(Expression condition, Statement then, Statement otherwise) {
		this.condition = condition;
		this.then = then;
		this.otherwise = otherwise;
	}

	@Override
	public Value eval(Scope scope) throws CalculatorException {
		// The condition must hold a boolean; a number here makes toBool throw
		// UnsupportedOperationException, since this class does not check the condition's type.
		if (condition.eval(scope).toBool()) return then.eval(scope);
		// Without an else, a false condition yields null.
		return otherwise == null ? null : otherwise.eval(scope);
	}
}
