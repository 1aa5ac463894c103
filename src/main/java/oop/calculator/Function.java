package oop.calculator;

import edu.polytech.oop.collections.IList;

import oop.calculator.ast.Return;
import oop.calculator.ast.Statement;
import oop.calculator.ast.Value;
import oop.calculator.types.TypeSystem;

/**
 * A function: its name, return type, Arguments and body.
 */
public class Function {

	private final String name;
	private final TypeSystem type;
	private IList args;
	private Statement body;

	public Function(String name, TypeSystem type) {
		this.name = name;
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public TypeSystem getType() {
		return type;
	}

	public IList getArgs() {
		return args;
	}

	public void setArgs(IList args) {
		this.args = args;
	}

	public void setBody(Statement body) {
		this.body = body;
	}

	/**
	 * Runs the body in a new Frame under the given scope, with the values bound to the Arguments;
	 * returns the value of the return that ends it, or null.
	 */
	public Value invoke(Scope parent, IList values) throws CalculatorException {
		// Each call gets its own Frame, so variables declared in the body live only for that call.
		try {
			// A body that ends without a return gives null. A Return at any depth throws a Signal,
			// and it is caught here.
			body.eval(new Frame(parent, this, values));
			return null;
		} catch (Return.Signal signal) {
			return signal.value;
		}
	}
}
