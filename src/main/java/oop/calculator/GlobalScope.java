package oop.calculator;

import java.util.HashMap;
import java.util.Map;

/**
 * The outermost scope, which also holds the functions.
 */
public class GlobalScope extends Scope {

	/**
	 * Functions have their own namespace, so a function and a variable may share a name.
	 */
	private final Map<String, Function> functions = new HashMap<>();

	/**
	 * Refuses a second function of one name.
	 */
	public void declare(Function function) throws CalculatorException {
		// putIfAbsent keeps the first function of the name.
		if (functions.putIfAbsent(function.getName(), function) != null) {
			throw new CalculatorException(function.getName() + " is already defined");
		}
	}

	/**
	 * The function of that name, or null.
	 */
	public Function find(String name) {
		return functions.get(name);
	}
}
