/*
 * Builds the typed tree for the expression-only version. Literals pass through unchanged, and
 * unary, binary and cast nodes are constructed directly, so their constructors' type checks raise
 * CastException during parsing. Every statement construct and every variable read throws a
 * CalculatorException that names the construct, and the version 5 builder overrides the variable,
 * declaration and assignment methods.
 */
package oop.calculator.v4;

import edu.polytech.oop.collections.IList;

import oop.calculator.CalculatorException;
import oop.calculator.ast.BinaryOp;
import oop.calculator.ast.Cast;
import oop.calculator.ast.Expression;
import oop.calculator.ast.Statement;
import oop.calculator.ast.UnaryOp;
import oop.calculator.ast.Value;
import oop.calculator.parser.IBuilder;
import oop.calculator.types.TypeSystem;

/**
 * Builds version 4's constructs, the expressions: literals, operators, comparisons and casts.
 */
public class Builder implements IBuilder {

	@Override
	public Expression literal(Value value) {
		// A Value is already an Expression, so a literal's node is the value itself.
		return value;
	}

	@Override
	public Expression unary(String operator, Expression operand) throws CalculatorException {
		return new UnaryOp(operator, operand);
	}

	@Override
	public Expression binary(String operator, Expression left, Expression right) throws CalculatorException {
		return new BinaryOp(operator, left, right);
	}

	@Override
	public Expression cast(TypeSystem type, Expression operand) throws CalculatorException {
		return new Cast(type, operand);
	}

	@Override
	public Expression variable(String name) throws CalculatorException {
		// Version 5 overrides this with a lookup in its own scope.
		throw unknown("variables");
	}

	@Override
	public Statement declare(TypeSystem type, String name, Expression value) throws CalculatorException {
		throw unknown("declarations");
	}

	@Override
	public Statement assign(String name, Expression value) throws CalculatorException {
		throw unknown("assignments");
	}

	@Override
	public Expression call(String name, IList args) throws CalculatorException {
		throw unknown("functions");
	}

	@Override
	public void beginFunction(TypeSystem type, String name, IList args) throws CalculatorException {
		throw unknown("functions");
	}

	@Override
	public Statement endFunction(Statement body) throws CalculatorException {
		throw unknown("functions");
	}

	@Override
	public Statement ret(Expression value) throws CalculatorException {
		throw unknown("returns");
	}

	@Override
	public Statement ifElse(Expression condition, Statement then, Statement otherwise) throws CalculatorException {
		throw unknown("if statements");
	}

	@Override
	public void beginBlock() throws CalculatorException {
		throw unknown("blocks");
	}

	@Override
	public Statement endBlock(IList statements) throws CalculatorException {
		throw unknown("blocks");
	}

	/**
	 * Produces a message such as "blocks are not known to this version". The exception is returned
	 * rather than thrown, so each caller writes throw and the compiler knows that the method does
	 * not complete normally.
	 */
	private static CalculatorException unknown(String constructs) {
		return new CalculatorException(constructs + " are not known to this version");
	}
}
