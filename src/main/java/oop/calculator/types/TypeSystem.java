package oop.calculator.types;

import oop.calculator.CastException;
import oop.calculator.ast.FloatValue;
import oop.calculator.ast.Value;

/**
 * The types of the language of versions 4 to 6, and the rules that check them when a node is
 * built.
 */
public enum TypeSystem {
	/**
	 * VOID is not a number, so operands always refuses it.
	 */
	INT, FLOAT, BOOL, VOID;

	public boolean isNumber() {
		return this == INT || this == FLOAT;
	}

	/**
	 * The type that both operands of the operator are taken as: BOOL for & | ! and for == != between
	 * booleans, else the wider of two numbers.
	 */
	public static TypeSystem operands(String operator, TypeSystem left, TypeSystem right) throws CastException {
		boolean logic = operator.matches("[&|!]");
		// == and != on two BOOLs give BOOL; < or + on BOOLs throws.
		if (left == BOOL && right == BOOL && (logic || operator.matches("[=!]="))) return BOOL;
		// Numbers only, for operators other than & | !: INT with FLOAT gives FLOAT.
		if (!logic && left.isNumber() && right.isNumber()) return left == FLOAT || right == FLOAT ? FLOAT : INT;
		throw new CastException(operator + " does not take " + left + " and " + right);
	}

	/**
	 * Refuses a value of the given type where this type is declared, unless it is this type or an
	 * INT for a FLOAT.
	 */
	public void accept(TypeSystem type) throws CastException {
		// A FLOAT variable takes an INT; an INT variable refuses a FLOAT.
		if (type != this && !(type == INT && this == FLOAT)) throw new CastException(type + " is not " + this);
	}

	/**
	 * The value as this type, where accept allows it.
	 */
	public Value convert(Value value) throws CastException {
		accept(value.type());
		// Only INT to FLOAT builds a new value: 3 becomes 3.0.
		return value.type() == this ? value : new FloatValue(value.toFloat());
	}
}
