package oop.calculator.parser;

import edu.polytech.oop.collections.IList;

import oop.calculator.CalculatorException;
import oop.calculator.ast.Expression;
import oop.calculator.ast.Statement;
import oop.calculator.ast.Value;
import oop.calculator.types.TypeSystem;

/**
 * Makes the tree's nodes, typed, from the constructs that the Parser reads, one method a construct;
 * a version's builder raises a CalculatorException for the constructs that it does not know.
 */
public interface IBuilder {

	/**
	 * Every method may throw a CalculatorException, such as a CastException when types do not fit.
	 * Errors therefore come before anything runs.
	 */
	Expression literal(Value value) throws CalculatorException;

	/** ! or a - with one operand. */
	Expression unary(String operator, Expression operand) throws CalculatorException;

	/** + - * / & | in prefix, or a comparison == != < <= > >= between the operands. */
	Expression binary(String operator, Expression left, Expression right) throws CalculatorException;

	/**
	 * type is the target type of the cast.
	 */
	Expression cast(TypeSystem type, Expression operand) throws CalculatorException;

	/** A name read. */
	Expression variable(String name) throws CalculatorException;

	/** A declaration; value is null when the declaration has none. */
	Statement declare(TypeSystem type, String name, Expression value) throws CalculatorException;

	/**
	 * value is the new value for the variable of that name.
	 */
	Statement assign(String name, Expression value) throws CalculatorException;

	/** A call; args holds the argument expressions. */
	Expression call(String name, IList args) throws CalculatorException;

	/** A function's header, read before its body; args holds its Arguments. */
	void beginFunction(TypeSystem type, String name, IList args) throws CalculatorException;

	/** The end of the definition of the function whose header came last. */
	Statement endFunction(Statement body) throws CalculatorException;

	/** return; value is null when the return has none. */
	Statement ret(Expression value) throws CalculatorException;

	/** if, with otherwise null when it has no else. */
	Statement ifElse(Expression condition, Statement then, Statement otherwise) throws CalculatorException;

	/** A block's opening brace, read before its statements. */
	void beginBlock() throws CalculatorException;

	/**
	 * Closes the block whose opening brace came last; statements are its statements in order.
	 */
	Statement endBlock(IList statements) throws CalculatorException;
}
