package oop.calculator;

import java.util.HashMap;
import java.util.Map;

/**
 * The variables of a context; those of an inner scope shadow those of its parent.
 */
public class Scope {

	private final Scope parent;
	private final Map<String, Variable> variables = new HashMap<>();

	public Scope() {
		this(null);
	}

	public Scope(Scope parent) {
		this.parent = parent;
	}

	public Scope getParent() {
		return parent;
	}

	/**
	 * The outermost scope.
	 */
	public Scope getRoot() {
		// Definition casts this to GlobalScope, so a context that defines functions must be rooted
		// in one.
		return parent == null ? this : parent.getRoot();
	}

	/**
	 * Refuses a second variable of one name in this scope.
	 */
	public void declare(Variable variable) throws CalculatorException {
		// Only this scope is checked, so an inner scope may shadow an outer name.
		if (variables.putIfAbsent(variable.getName(), variable) != null) {
			throw new CalculatorException(variable.getName() + " is already declared");
		}
	}

	/**
	 * The nearest variable of that name, or null.
	 */
	public Variable lookup(String name) {
		Variable variable = variables.get(name);
		// Stops at the first scope holding the name; null only when no scope up to the root has
		// it.
		return variable != null || parent == null ? variable : parent.lookup(name);
	}
}
