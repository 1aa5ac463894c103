package oop.calculator.v3;

/**
 * A value, which is also the expression of a literal; a conversion that the value does not have is
 * refused.
 */
public interface Value extends Expression, oop.calculator.v2.Value {

	@Override
	default Value eval() {
		return this;
	}

	/**
	 * Each value overrides only the conversions it has; the others throw and name the value by its
	 * toString.
	 */
	@Override
	default int toInt() {
		throw new UnsupportedOperationException(this + " is not an int");
	}

	default float toFloat() {
		throw new UnsupportedOperationException(this + " is not a number");
	}

	@Override
	default boolean toBool() {
		throw new UnsupportedOperationException(this + " is not a boolean");
	}
}
