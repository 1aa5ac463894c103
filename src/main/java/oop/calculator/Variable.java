package oop.calculator;

import oop.calculator.ast.Value;
import oop.calculator.types.TypeSystem;

/**
 * A named place for a value of one type.
 */
public class Variable {

	private final TypeSystem type;
	private final String name;
	/**
	 * null until the first write, so a declaration without a value reads as null.
	 */
	private Value value;

	public Variable(TypeSystem type, String name) {
		this.type = type;
		this.name = name;
	}

	public TypeSystem getType() {
		return type;
	}

	public String getName() {
		return name;
	}

	public Value read() {
		return value;
	}

	/**
	 * Stores the value converted to the variable's type.
	 */
	public void write(Value value) throws CastException {
		// An INT written to a FLOAT is stored as a FloatValue; any other mismatch throws.
		this.value = type.convert(value);
	}
}
