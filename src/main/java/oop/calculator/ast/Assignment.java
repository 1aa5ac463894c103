package oop.calculator.ast;

import oop.calculator.CalculatorException;
import oop.calculator.Scope;
import oop.calculator.Variable;

/**
 * Stores a value in the nearest variable of the name; evaluates to the value stored.
 */
public class Assignment implements Statement {

	private final String name;
	private final Expression value;

	public Assignment(String name, Expression value) {
		this.name = name;
		this.value = value;
	}

	@Override
	public Value eval(Scope scope) throws CalculatorException {
		// Writes the nearest variable of the name, so an inner declaration shadows an outer one.
		Variable variable = scope.lookup(name);
		variable.write(value.eval(scope));
		// Read back after the write, so the result is the converted value: 3 into a FLOAT gives
		// 3.0.
		return variable.read();
	}
}
