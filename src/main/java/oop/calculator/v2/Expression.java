package oop.calculator.v2;

/**
 * An expression in prefix notation; evaluating it gives its value.
 */
public interface Expression {

	/**
	 * Takes no scope: prefix expressions here have no variables.
	 */
	Value eval();
}
