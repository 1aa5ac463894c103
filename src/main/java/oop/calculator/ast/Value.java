package oop.calculator.ast;

import oop.calculator.Scope;

/**
 * A value, which is also the expression of a literal.
 */
public interface Value extends Expression {

	int toInt();

	float toFloat();

	boolean toBool();

	@Override
	default Value eval(Scope scope) {
		// A literal is its own value; the scope is not used.
		return this;
	}
}
