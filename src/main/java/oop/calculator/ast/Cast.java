/*
 * Converts a number to INT or FLOAT. The constructor refuses a cast with a non-number on either
 * side, so eval only converts.
 */
package oop.calculator.ast;

import oop.calculator.CalculatorException;
import oop.calculator.CastException;
import oop.calculator.Scope;
import oop.calculator.types.TypeSystem;

/**
 * A number converted to INT or FLOAT.
 */
public class Cast implements Expression {

	private final TypeSystem type;
	private final Expression operand;

	public Cast(TypeSystem type, Expression operand) throws CastException {
		if (!type.isNumber() || !operand.type().isNumber()) throw new CastException("cannot cast " + operand.type() + " to " + type);
		this.type = type;
		this.operand = operand;
	}

	@Override
	public TypeSystem type() {
		return type;
	}

	@Override
	public Value eval(Scope scope) throws CalculatorException {
		Value value = operand.eval(scope);
		// A FLOAT-to-INT cast truncates toward zero through the Java cast, so -2.7 becomes -2. Any
		// target other than INT is treated as FLOAT.
		return type == TypeSystem.INT ? new IntValue(value.toInt()) : new FloatValue(value.toFloat());
	}
}
