/*
 * Evaluates a two-operand expression whose operand type is fixed when the node is built.
 * TypeSystem.operands rejects a bad mix of types in the constructor, and eval then dispatches on
 * the operator string. & and | give booleans, + - * / go through arithmetic and the static compute
 * overloads, and comparisons widen both sides to double before comparing.
 */
package oop.calculator.ast;

import oop.calculator.CalculatorException;
import oop.calculator.CastException;
import oop.calculator.Scope;
import oop.calculator.types.TypeSystem;

/**
 * A prefix operator + - * / & | or a comparison == != < <= > >= between two operands.
 */
public class BinaryOp implements Expression {

	private final String operator;
	private final Expression left;
	private final Expression right;
	/** The type that both operands are taken as. */
	private final TypeSystem operands;

	public BinaryOp(String operator, Expression left, Expression right) throws CastException {
		this.operator = operator;
		this.left = left;
		this.right = right;
		operands = TypeSystem.operands(operator, left.type(), right.type());
	}

	@Override
	public TypeSystem type() {
		return operator.matches("[-+*/&|]") ? operands : TypeSystem.BOOL;
	}

	@Override
	public Value eval(Scope scope) throws CalculatorException {
		// Both operands are evaluated before any operator check, so & and | never skip the right
		// side.
		Value a = left.eval(scope);
		Value b = right.eval(scope);
		if (operator.equals("&")) return new BoolValue(a.toBool() && b.toBool());
		if (operator.equals("|")) return new BoolValue(a.toBool() || b.toBool());
		if (operator.matches("[-+*/]")) return arithmetic(a, b);
		// BOOL operands reach this point only for == or !=. For example, with T != F,
		// operator.equals("==") is false and a == b is false, so false == false gives true.
		if (operands == TypeSystem.BOOL) return new BoolValue(operator.equals("==") == (a.toBool() == b.toBool()));
		// INT operands compare exactly as doubles, and FLOAT operands keep their float values.
		double x = operands == TypeSystem.INT ? a.toInt() : a.toFloat();
		double y = operands == TypeSystem.INT ? b.toInt() : b.toFloat();
		switch (operator) {
		case "==":
			return new BoolValue(x == y);
		case "!=":
			return new BoolValue(x != y);
		case "<":
			return new BoolValue(x < y);
		case "<=":
			return new BoolValue(x <= y);
		case ">":
			return new BoolValue(x > y);
		// Any other operator that reaches this point is taken as >=.
		default:
			return new BoolValue(x >= y);
		}
	}

	private Value arithmetic(Value a, Value b) {
		// The result is INT only when both operands are INT. For example, 7 / 2 gives IntValue 3,
		// while 7 / 2.0 gives FloatValue 3.5.
		if (operands == TypeSystem.INT) return new IntValue(compute(operator, a.toInt(), b.toInt()));
		return new FloatValue(compute(operator, a.toFloat(), b.toFloat()));
	}

	/**
	 * + - * or / on two ints, the division an integer one.
	 */
	public static int compute(String operator, int x, int y) {
		// Any operator other than + - * is taken as /, which truncates toward zero; a zero divisor
		// throws ArithmeticException.
		return operator.equals("+") ? x + y : operator.equals("-") ? x - y : operator.equals("*") ? x * y : x / y;
	}

	/**
	 * + - * or / on two floats, in float.
	 */
	public static float compute(String operator, float x, float y) {
		return operator.equals("+") ? x + y : operator.equals("-") ? x - y : operator.equals("*") ? x * y : x / y;
	}
}
