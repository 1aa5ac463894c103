package oop.calculator.v3;

import java.util.Arrays;
import java.util.Iterator;

/**
 * Reads an expression in prefix notation, tokens apart by blanks, with the tokens that its factory
 * knows.
 */
public class Parser {

	private final IFactory factory;

	public Parser(IFactory factory) {
		this.factory = factory;
	}

	public Expression parse(String text) {
		// trim keeps leading blanks from making an empty first token.
		return parse(Arrays.asList(text.trim().split("\\s+")).iterator());
	}

	private Expression parse(Iterator<String> tokens) {
		String token = tokens.next();
		int arity = factory.arity(token);
		if (arity < 0) throw new IllegalArgumentException("unknown token: " + token);
		Expression[] operands = new Expression[arity];
		// Operands are read in order, each a whole subexpression: + 1 * 2 3 gives 7. Tokens left
		// over are ignored, and too few throw NoSuchElementException.
		for (int i = 0; i < arity; i++) operands[i] = parse(tokens);
		return factory.create(token, operands);
	}
}
