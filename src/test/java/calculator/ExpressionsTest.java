/*
 * Runs three version 4 test programs in this JVM, then feeds two texts to the parser with a
 * version 4 builder and expects each to be refused with a different exception type.
 */
package calculator;

import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayInputStream;

import org.junit.jupiter.api.Test;

import oop.calculator.CalculatorException;
import oop.calculator.ParseException;
import oop.calculator.parser.Parser;
import oop.calculator.v4.Builder;

/**
 * Version 4 and the parser that versions 4 to 6 share.
 */
class ExpressionsTest {

	@Test
	void v4Arithmetic() {
		new TestCalcV4_01().run(System.out);
	}

	@Test
	void v4Types() {
		new TestCalcV4_02().run(System.out);
	}

	@Test
	void v4Comparisons() {
		new TestCalcV4_03().run(System.out);
	}

	@Test
	void textThatBreaksTheGrammarIsAParseException() {
		// An operator with no left operand breaks the grammar itself.
		assertThrows(ParseException.class, () -> parse("+ 2;"));
	}

	@Test
	void v4RefusesADeclaration() {
		assertThrows(CalculatorException.class, () -> parse("int x = 2;"));
	}

	/**
	 * A new Builder on each call keeps the tests independent, and getBytes encodes the text with
	 * the platform default charset.
	 */
	private static void parse(String text) throws CalculatorException {
		Parser parser = new Parser(new ByteArrayInputStream(text.getBytes()));
		parser.setBuilder(new Builder());
		parser.parse();
	}
}
