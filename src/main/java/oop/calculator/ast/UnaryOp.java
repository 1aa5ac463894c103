/*
 * Builds and evaluates ! or unary minus. Passing the operand's type as both sides of
 * TypeSystem.operands gives BOOL for ! on a boolean and the operand's own numeric type for -, and
 * throws CastException for any other mix.
 */
package oop.calculator.ast;

import oop.calculator.CalculatorException;
import oop.calculator.CastException;
import oop.calculator.Scope;
import oop.calculator.types.TypeSystem;

/**
 * ! on a boolean, or - on a number.
 */
public class UnaryOp implements Expression {

	private final String operator;
	private final Expression operand;
	private final TypeSystem type;

	public UnaryOp(String operator, Expression operand) throws CastException {
		this.operator = operator;
		this.operand = operand;
		type = TypeSystem.operands(operator, operand.type(), operand.type());
	}

	@Override
	public TypeSystem type() {
		return type;
	}

	@Override
	public Value eval(Scope scope) throws CalculatorException {
		Value value = operand.eval(scope);
		if (operator.equals("!")) return new BoolValue(!value.toBool());
		// Minus keeps the operand's type: -5 stays an IntValue and -2.5 stays a FloatValue.
		return type == TypeSystem.INT ? new IntValue(-value.toInt()) : new FloatValue(-value.toFloat());
	}
}
