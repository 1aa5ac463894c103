/*
 * Runs the three version 6 test programs, runs the compiled suite in a child JVM, and checks that
 * a call to an undefined function is refused.
 */
package calculator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;

import oop.calculator.CalculatorException;
import oop.calculator.v6.Builder;
import oop.calculator.v6.Calculator;

/**
 * Version 6: functions, calls, blocks and return; and the whole suite.
 */
class FunctionsTest {

	@Test
	void v6Scopes() {
		new TestCalcV6_01().run(System.out);
	}

	@Test
	void v6Frames() {
		new TestCalcV6_02().run(System.out);
	}

	@Test
	void v6Functions() {
		new TestCalcV6_03().run(System.out);
	}

	@Test
	void allTestsPassFromTheProjectRoot() throws Exception {
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		// The classpath bin is relative to the working directory, so this passes only when it is
		// run from the project root after the classes are compiled there.
		Process run = new ProcessBuilder(java, "-cp", "bin", "tests.AllTests").redirectErrorStream(true).start();
		// Reading all the output before waitFor keeps the child from blocking on a full pipe. The
		// output is also the assertion message, so a failure shows it.
		String output = new String(run.getInputStream().readAllBytes());
		assertEquals(0, run.waitFor(), output);
		assertTrue(output.contains("12 passed, 0 failed"), output);
	}

	@Test
	void aCallToAFunctionNeverDefinedIsRefused() {
		// Harness.builder is shared static state that parseExpr reads. f is neither in the new
		// builder's function map nor defined in a fresh context.
		Harness.builder = new Builder(new Calculator(System.out).resetContext());
		assertThrows(CalculatorException.class, () -> Harness.parseExpr("f(1);"));
	}
}
