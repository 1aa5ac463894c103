package oop.calculator.v3;

/**
 * Knows the tokens of a version of the language, and builds their expressions for the Parser.
 */
public interface IFactory {

	/**
	 * The number of operands that the token takes, 0 for a literal, or -1 when the token is not
	 * known.
	 */
	int arity(String token);

	/**
	 * The expression of the token, with its operands already parsed.
	 */
	Expression create(String token, Expression... operands);
}
