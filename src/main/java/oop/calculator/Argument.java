package oop.calculator;

import oop.calculator.types.TypeSystem;

/**
 * A parameter of a function: its type and name.
 */
public class Argument extends Variable {

	/**
	 * Frame copies only its type and name into a fresh Variable for each call.
	 */
	public Argument(TypeSystem type, String name) {
		super(type, name);
	}
}
