/*
 * Runs its statements one by one in a fresh child scope, so the names declared inside shadow outer
 * ones and disappear when the block ends.
 */
package oop.calculator.ast;

import edu.polytech.oop.collections.IList;

import oop.calculator.CalculatorException;
import oop.calculator.Scope;

/**
 * Statements run in order in a scope of their own.
 */
public class Block implements Statement {

	private final IList statements;

	public Block(IList statements) {
		this.statements = statements;
	}

	@Override
	public Value eval(Scope scope) throws CalculatorException {
		Scope inner = new Scope(scope);
		for (int i = 0; i < statements.size(); i++) ((Statement) statements.get(i)).eval(inner);
		// A block has no value; a return inside it leaves as a Return.Signal instead.
		return null;
	}
}
