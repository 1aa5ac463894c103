package oop.calculator.ast;

import oop.calculator.types.TypeSystem;

/**
 * A statement with a value, whose type is known when it is built.
 */
public interface Expression extends Statement {

	/**
	 * Known at build time, so builders check types before any eval.
	 */
	TypeSystem type();
}
