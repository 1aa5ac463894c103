/*
 * Extends Factory1 with the booleans T and F, decimal floats, & | and !, and hands any other token
 * to Factory1.
 */
package oop.calculator.v3;

/**
 * Factory1's tokens, and T, F, floats, & | and !.
 */
public class Factory2 extends Factory1 {

	@Override
	public int arity(String token) {
		if (token.matches("[&|]")) return 2;
		if (token.equals("!")) return 1;
		// A float needs digits on both sides of the point, so 2.5 is known but .5 and 2. are not.
		return token.matches("[TF]|-?\\d+\\.\\d+") ? 0 : super.arity(token);
	}

	@Override
	public Expression create(String token, Expression... operands) {
		if (token.equals("!")) return new UnaryOp(operands[0]);
		if (token.matches("[TF]")) return new BoolValue(token.equals("T"));
		// Only tokens that arity accepted reach create, so a dot here always means a float
		// literal.
		if (token.contains(".")) return new FloatValue(Float.parseFloat(token));
		return super.create(token, operands);
	}
}
