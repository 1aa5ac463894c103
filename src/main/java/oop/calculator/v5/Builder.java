package oop.calculator.v5;

import oop.calculator.CalculatorException;
import oop.calculator.Scope;
import oop.calculator.UnknownVariableException;
import oop.calculator.Variable;
import oop.calculator.ast.Assignment;
import oop.calculator.ast.Declaration;
import oop.calculator.ast.Expression;
import oop.calculator.ast.Name;
import oop.calculator.ast.Statement;
import oop.calculator.types.TypeSystem;

/**
 * Builds version 5's constructs: version 4's, and variables, declarations and assignments.
 */
public class Builder extends oop.calculator.v4.Builder {

	/**
	 * Where the variables that the built statements declare are recorded for typing: an inner scope
	 * of the context, so that evaluating a declaration still declares it there.
	 */
	protected Scope scope;

	public Builder(Scope context) {
		// An inner scope, so names recorded while building do not clash with the same declarations
		// made in the context at run time. The context's variables stay visible.
		scope = new Scope(context);
	}

	@Override
	public Expression variable(String name) throws CalculatorException {
		return new Name(lookup(name).getType(), name);
	}

	@Override
	public Statement declare(TypeSystem type, String name, Expression value) throws CalculatorException {
		// An INT value fits a FLOAT declaration; a FLOAT value into an INT throws.
		if (value != null) type.accept(value.type());
		// Recorded now so later statements can read it; a duplicate throws while building.
		scope.declare(new Variable(type, name));
		return new Declaration(type, name, value);
	}

	@Override
	public Statement assign(String name, Expression value) throws CalculatorException {
		lookup(name).getType().accept(value.type());
		return new Assignment(name, value);
	}

	private Variable lookup(String name) throws UnknownVariableException {
		Variable variable = scope.lookup(name);
		if (variable == null) throw new UnknownVariableException(name + " is not declared");
		return variable;
	}
}
