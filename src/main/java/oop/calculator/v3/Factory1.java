/*
 * Knows integer literals, with an optional leading minus, and the four binary operators; any other
 * token gets arity -1.
 */
package oop.calculator.v3;

/**
 * Integers and + - * /.
 */
public class Factory1 implements IFactory {

	@Override
	public int arity(String token) {
		// A lone - matches this operator pattern, while -5 matches the literal pattern below.
		if (token.matches("[-+*/]")) return 2;
		return token.matches("-?\\d+") ? 0 : -1;
	}

	@Override
	public Expression create(String token, Expression... operands) {
		if (operands.length == 0) return new IntValue(Integer.parseInt(token));
		return new BinaryOp(token, operands[0], operands[1]);
	}
}
