/*
 * Tests the v3 Parser built over Factory1, checking both the node type the parser returns and the
 * runtime type and value after evaluation. The static fact and parser fields are assigned in run
 * before any test uses them. TestCalcV3_02 and TestCalcV3_03 overwrite both fields and then call
 * test01 to test03 directly. Those tests therefore check whatever parser was assigned last.
 */
package calculator;

import cursus.tests.ITest;
import cursus.tests.TestHarness;
import cursus.tests.TestUtils;

import java.io.PrintStream;

import oop.calculator.v3.BinaryOp;
import oop.calculator.v3.Expression;
import oop.calculator.v3.Factory1;
import oop.calculator.v3.IFactory;
import oop.calculator.v3.IntValue;
import oop.calculator.v3.Parser;
import oop.calculator.v3.Value;

public class TestCalcV3_01 implements ITest {
  
  /**
   * Written by run here and by other test classes before they call this class's tests; the tests
   * themselves read only parser.
   */
  static IFactory fact;
  static Parser parser;
  
  public static void main(String[] args) {
    ITest test = new TestCalcV3_01();
    TestHarness.run(test);
  }
  
  @Override
  public void run(PrintStream ps) {
    try {
      fact = new Factory1();
      parser = new Parser(fact);
      // Add calls to more tests from here.
      test01();
      test02();
      test03();
    } catch (TestUtils.FailedException ex) {
      throw ex;
    } catch (Throwable th) {
      // Catch all other exceptions and mark as a failed test.
      TestUtils.failed(th, "Something went wrong:");
    }
    TestUtils.passed();
  }
  
  public static void test01() throws Exception {
    // Prefix form with left operand first: + 12 21 is 12 + 21 = 33, and the result must be an
    // IntValue.
    Expression exp = parser.parse("+ 12 21");
    TestUtils.ensure(exp instanceof BinaryOp);
    Value val = exp.eval();
    TestUtils.ensure(val instanceof IntValue);
    TestUtils.ensure(val.toInt() == 33);
  }
  
  public static void test02() throws Exception {
    Expression exp = parser.parse("* 2 3");
    TestUtils.ensure(exp instanceof BinaryOp);
    Value val = exp.eval();
    TestUtils.ensure(val instanceof IntValue);
    TestUtils.ensure(val.toInt() == 6);
  }
  
  public static void test03() throws Exception {
    // Order matters: - 12 21 is 12 - 21 = -9, not 21 - 12.
    Expression exp = parser.parse("- 12 21");
    TestUtils.ensure(exp instanceof BinaryOp);
    Value val = exp.eval();
    TestUtils.ensure(val instanceof IntValue);
    TestUtils.ensure(val.toInt() == -9);
  }
  
  public static void test04() throws Exception {
    // / 22 2 gives 11 exactly, so the IntValue check holds without any remainder.
    Expression exp = parser.parse("/ 22 2");
    TestUtils.ensure(exp instanceof BinaryOp);
    Value val = exp.eval();
    TestUtils.ensure(val instanceof IntValue);
    TestUtils.ensure(val.toInt() == 11);
  }

}
