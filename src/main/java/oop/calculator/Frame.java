package oop.calculator;

import edu.polytech.oop.collections.IList;

import oop.calculator.ast.Value;

/**
 * The scope of one call: a fresh variable for each Argument of the function, bound to the value of
 * the same index.
 */
public class Frame extends Scope {

	/**
	 * values may be null for no arguments.
	 */
	public Frame(Scope parent, Function function, IList values) throws CalculatorException {
		super(parent);
		// Value i binds to Argument i. Each call gets a fresh Variable, so recursive calls do not
		// share values. The write converts, e.g. INT 2 into a FLOAT Argument gives 2.0.
		for (int i = 0; values != null && i < values.size(); i++) {
			Argument arg = (Argument) function.getArgs().get(i);
			Variable variable = new Variable(arg.getType(), arg.getName());
			variable.write((Value) values.get(i));
			// Two Arguments of one name are refused here.
			declare(variable);
		}
	}
}
