package oop.calculator;

/**
 * The context in which statements are evaluated.
 */
public class Scope {
}
