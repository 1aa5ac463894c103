package oop.calculator.ast;

import oop.calculator.CalculatorException;
import oop.calculator.Scope;
import oop.calculator.Variable;
import oop.calculator.types.TypeSystem;

/**
 * Declares a variable in the scope, with its value if it has one; evaluates to the value stored.
 */
public class Declaration implements Statement {

	private final TypeSystem type;
	private final String name;
	private final Expression value;

	public Declaration(TypeSystem type, String name, Expression value) {
		this.type = type;
		this.name = name;
		this.value = value;
	}

	@Override
	public Value eval(Scope scope) throws CalculatorException {
		Variable variable = new Variable(type, name);
		// The value is evaluated before declaring, so an outer variable of the same name is read,
		// not the new one.
		if (value != null) variable.write(value.eval(scope));
		// A duplicate in this scope throws here, after the value was evaluated.
		scope.declare(variable);
		return variable.read();
	}
}
