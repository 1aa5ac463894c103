/*
 * Reads a variable. The builder gives its type when the node is built, and eval finds the nearest
 * variable of that name along the scope chain.
 */
package oop.calculator.ast;

import oop.calculator.Scope;
import oop.calculator.types.TypeSystem;

/**
 * A variable read.
 */
public class Name implements Expression {

	private final TypeSystem type;
	private final String name;

	public Name(TypeSystem type, String name) {
		this.type = type;
		this.name = name;
	}

	@Override
	public TypeSystem type() {
		return type;
	}

	@Override
	public Value eval(Scope scope) {
		return scope.lookup(name).read();
	}
}
