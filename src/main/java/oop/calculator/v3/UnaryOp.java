package oop.calculator.v3;

/**
 * The one operator with one operand: ! on a boolean.
 */
public class UnaryOp implements Expression {

	private final Expression operand;

	public UnaryOp(Expression operand) {
		this.operand = operand;
	}

	@Override
	public Value eval() {
		// A number operand throws UnsupportedOperationException from toBool.
		return new BoolValue(!operand.eval().toBool());
	}
}
