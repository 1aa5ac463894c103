/*
 * Extends the version 5 builder so the parser can build function definitions, calls, returns,
 * if/else and blocks, type-checking each node as it is made. beginFunction and endFunction bracket
 * a function body, and beginBlock and endBlock bracket a plain block. Each begin pushes a Scope on
 * the inherited scope field and each end pops one, so every begin must be matched by an end. ret
 * checks against the function most recently begun.
 */
package oop.calculator.v6;

import java.util.HashMap;
import java.util.Map;

import edu.polytech.oop.collections.IList;

import oop.calculator.Argument;
import oop.calculator.CalculatorException;
import oop.calculator.Function;
import oop.calculator.GlobalScope;
import oop.calculator.Scope;
import oop.calculator.ast.Block;
import oop.calculator.ast.Call;
import oop.calculator.ast.Definition;
import oop.calculator.ast.Expression;
import oop.calculator.ast.If;
import oop.calculator.ast.Return;
import oop.calculator.ast.Statement;
import oop.calculator.types.TypeSystem;

/**
 * Builds version 6's constructs: version 5's, and functions, calls, return, if and blocks.
 */
public class Builder extends oop.calculator.v5.Builder {

	private final GlobalScope root;
	/** The functions that the built statements define, each known from its header on. */
	private final Map<String, Function> functions = new HashMap<>();
	/** The function whose body is being built. */
	private Function function;

	public Builder(GlobalScope root) {
		super(root);
		this.root = root;
	}

	@Override
	public Expression call(String name, IList args) throws CalculatorException {
		// Functions defined by built statements are looked up before the global scope. Because
		// beginFunction registers a function before its body is built, a body can call its own
		// function.
		Function called = functions.containsKey(name) ? functions.get(name) : root.find(name);
		if (called == null) throw new CalculatorException(name + " is not defined");
		// Each argument's type is checked against the declared parameter at the same position.
		for (int i = 0; i < args.size(); i++) {
			((Argument) called.getArgs().get(i)).getType().accept(((Expression) args.get(i)).type());
		}
		return new Call(called, args);
	}

	@Override
	public void beginFunction(TypeSystem type, String name, IList args) throws CalculatorException {
		function = new Function(name, type);
		function.setArgs(args);
		functions.put(name, function);
		beginBlock();
		// The parameters go into the new block scope, so they are visible only inside the body and
		// are dropped at endFunction.
		for (int i = 0; i < args.size(); i++) scope.declare((Argument) args.get(i));
	}

	@Override
	public Statement endFunction(Statement body) {
		function.setBody(body);
		// Pops the scope that beginBlock pushed in beginFunction.
		scope = scope.getParent();
		return new Definition(function);
	}

	@Override
	public Statement ret(Expression value) throws CalculatorException {
		// A null value, which is a return with no value, skips the type check.
		if (value != null) function.getType().accept(value.type());
		return new Return(function.getType(), value);
	}

	@Override
	public Statement ifElse(Expression condition, Statement then, Statement otherwise) throws CalculatorException {
		TypeSystem.BOOL.accept(condition.type());
		return new If(condition, then, otherwise);
	}

	@Override
	public void beginBlock() {
		scope = new Scope(scope);
	}

	@Override
	public Statement endBlock(IList statements) {
		scope = scope.getParent();
		return new Block(statements);
	}
}
