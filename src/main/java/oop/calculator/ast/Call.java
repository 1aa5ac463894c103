/*
 * Evaluates each argument expression in the caller's scope and collects the values in order in a
 * new list. It then invokes the function with the root scope as the frame's parent, so the body
 * sees globals and its Arguments but not the caller's locals.
 */
package oop.calculator.ast;

import edu.polytech.oop.collections.IList;
import edu.polytech.oop.collections.LinkedList;

import oop.calculator.CalculatorException;
import oop.calculator.Function;
import oop.calculator.Scope;
import oop.calculator.types.TypeSystem;

/**
 * A call: the arguments are evaluated, then the function runs under the global scope.
 */
public class Call implements Expression {

	private final Function function;
	private final IList args;

	public Call(Function function, IList args) {
		this.function = function;
		this.args = args;
	}

	@Override
	public TypeSystem type() {
		return function.getType();
	}

	@Override
	public Value eval(Scope scope) throws CalculatorException {
		IList values = new LinkedList();
		for (int i = 0; i < args.size(); i++) values.insertAt(i, ((Expression) args.get(i)).eval(scope));
		// The result is null when the body ends without a return that carries a value.
		return function.invoke(scope.getRoot(), values);
	}
}
