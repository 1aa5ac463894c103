/*
 * Runs the version 5 test program, runs a statement file against one context and reads back the
 * variables it left, and checks that parsing a declaration as an expression fails.
 */
package calculator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import oop.calculator.ast.FloatValue;
import oop.calculator.ast.Value;
import oop.calculator.v5.Builder;
import oop.calculator.v5.Calculator;

/**
 * Version 5: variables, declarations and assignments.
 */
class VariablesTest {

	@Test
	void v5() {
		new TestCalcV5_01().run(System.out);
	}

	@Test
	void aFileOfStatementsRunsInOrderAgainstOneContext() throws Exception {
		Harness.ctxt = new Calculator(System.out).resetContext();
		// The builder and Harness share this one context, so the values the file assigns can be
		// read from it afterwards.
		Harness.builder = new Builder(Harness.ctxt);
		Harness.test("src/test/resources/variables.calc");
		assertEquals(10, Harness.ctxt.lookup("x").read().toInt());
		Value f = Harness.ctxt.lookup("f").read();
		// f must hold a FloatValue, not just any value that toFloat turns into 5.0.
		assertTrue(f instanceof FloatValue);
		assertEquals(5.0f, f.toFloat());
	}

	@Test
	void aDeclarationIsNotAnExpression() {
		Harness.builder = new Builder(new Calculator(System.out).resetContext());
		assertThrows(IllegalArgumentException.class, () -> Harness.parseExpr("int x = 1;"));
	}
}
