package oop.calculator.ast;

import oop.calculator.CalculatorException;
import oop.calculator.Scope;
import oop.calculator.types.TypeSystem;

/**
 * Leaves the function, from any depth, with the value converted to the function's type, or with
 * none.
 */
public class Return implements Statement {

	/**
	 * Carries the value out to the call.
	 */
	public static class Signal extends CalculatorException {

		public final Value value;

		/**
		 * The message shows only if no Function.invoke catches the signal.
		 */
		Signal(Value value) {
			super("return outside a function");
			this.value = value;
		}
	}

	private final TypeSystem type;
	private final Expression value;

	public Return(TypeSystem type, Expression value) {
		this.type = type;
		this.value = value;
	}

	@Override
	public Value eval(Scope scope) throws CalculatorException {
		// Converted to the function's type: INT 1 from a FLOAT function gives 1.0. A value that
		// cannot convert throws CastException instead.
		throw new Signal(value == null ? null : type.convert(value.eval(scope)));
	}
}
