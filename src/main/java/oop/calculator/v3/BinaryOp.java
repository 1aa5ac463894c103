package oop.calculator.v3;

import static oop.calculator.ast.BinaryOp.compute;

/**
 * An operator with two operands: + - * / on numbers, which give an int when both are ints and a
 * float otherwise, or & | on booleans.
 */
public class BinaryOp implements Expression {

	private final String operator;
	private final Expression left;
	private final Expression right;

	public BinaryOp(String operator, Expression left, Expression right) {
		this.operator = operator;
		this.left = left;
		this.right = right;
	}

	@Override
	public Value eval() {
		Value a = left.eval();
		Value b = right.eval();
		// Both operands are already evaluated, so there is no short circuit.
		if (operator.equals("&")) return new BoolValue(a.toBool() && b.toBool());
		if (operator.equals("|")) return new BoolValue(a.toBool() || b.toBool());
		// An int only when both are IntValues: 7 / 2 gives 3, and 7 / 2.0 gives 3.5. A BoolValue
		// here throws from toFloat.
		if (a instanceof IntValue && b instanceof IntValue) return new IntValue(compute(operator, a.toInt(), b.toInt()));
		return new FloatValue(compute(operator, a.toFloat(), b.toFloat()));
	}
}
