/*
 * Runs the version 1 to 3 test programs, captures version 1's output and compares its first four
 * lines, and checks that Factory1 refuses a boolean operator.
 */
package calculator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import org.junit.jupiter.api.Test;

import oop.calculator.v3.Factory1;
import oop.calculator.v3.Parser;

/**
 * Versions 1 to 3, each through its test programs.
 */
class PrefixCalculatorTest {

	@Test
	void v1PrintsEachValueOnItsOwnLine() {
		PrintStream saved = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Autoflush sends each println straight to the buffer. The program is handed System.out
		// after the swap, so it writes there.
		System.setOut(new PrintStream(printed, true));
		try {
			new TestCalcV1_01().run(System.out);
		} finally {
			// Restoring in finally means a failing run does not leave later tests printing into
			// the buffer.
			System.setOut(saved);
		}
		assertEquals(List.of("5", "2", "true", "false"), printed.toString().lines().limit(4).toList());
	}

	@Test
	void v2() {
		new TestCalcV2_01().run(System.out);
	}

	@Test
	void v3Factory1() {
		new TestCalcV3_01().run(System.out);
	}

	@Test
	void v3Factory2Booleans() {
		new TestCalcV3_02().run(System.out);
	}

	@Test
	void v3Factory2Floats() {
		new TestCalcV3_03().run(System.out);
	}

	@Test
	void factory1RefusesTheBooleanOperators() {
		assertThrows(IllegalArgumentException.class, () -> new Parser(new Factory1()).parse("& T F"));
	}
}
