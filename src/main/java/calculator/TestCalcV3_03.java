/*
 * Tests float arithmetic of the v3 Parser over Factory2. It first reruns the integer tests of
 * TestCalcV3_01 and the boolean tests of TestCalcV3_02 against one shared parser. The static
 * fields of both classes are overwritten first so those tests run against that parser. Each float
 * case checks that evaluation produces a FloatValue and then compares with == against a float
 * literal, so the result must match that float exactly.
 */
package calculator;

import cursus.tests.ITest;
import cursus.tests.TestHarness;
import cursus.tests.TestUtils;

import java.io.PrintStream;

import oop.calculator.v3.BinaryOp;
import oop.calculator.v3.Expression;
import oop.calculator.v3.Factory2;
import oop.calculator.v3.FloatValue;
import oop.calculator.v3.IFactory;
import oop.calculator.v3.Parser;
import oop.calculator.v3.Value;

public class TestCalcV3_03 implements ITest {
  
  static IFactory fact;
  static Parser parser;
  
  public static void main(String[] args) {
    ITest test = new TestCalcV3_03();
    TestHarness.run(test);
  }
  
  @Override
  public void run(PrintStream ps) {
    try {
      fact = new Factory2();
      parser = new Parser(fact);
      // re-run Factory1 tests with extended Factory
      TestCalcV3_01.fact = fact;
      TestCalcV3_01.parser = parser;
      TestCalcV3_01.test01();
      TestCalcV3_01.test02();
      TestCalcV3_01.test03();
      // re-run Factory2 tests with extended Factory
      TestCalcV3_02.fact = fact;
      TestCalcV3_02.parser = parser;
      TestCalcV3_02.test01();
      TestCalcV3_02.test02();
      TestCalcV3_02.test03();
      // Add calls to more tests from here.
      test01();
      test02();
      test03();
      test04();
    } catch (TestUtils.FailedException ex) {
      throw ex;
    } catch (Throwable th) {
      // Catch all other exceptions and mark as a failed test.
      TestUtils.failed(th, "Something went wrong:");
    }
    TestUtils.passed();
  }
  
  public static void test01() throws Exception {
    // 12.4 - 21.0 = -8.6; the exact float comparison requires the evaluator's float result to
    // equal the literal -8.6f.
    Expression exp = parser.parse("- 12.4 21.0");
    TestUtils.ensure(exp instanceof BinaryOp);
    Value val = exp.eval();
    TestUtils.ensure(val instanceof FloatValue);
    TestUtils.ensure(val.toFloat() == -8.6f);
  }
  
  public static void test02() throws Exception {
    // -2 is read as a single negative operand, since the node is a BinaryOp: 12.4 / -2 = -6.2.
    Expression exp = parser.parse("/ 12.4 -2");
    TestUtils.ensure(exp instanceof BinaryOp);
    Value val = exp.eval();
    TestUtils.ensure(val instanceof FloatValue);
    TestUtils.ensure(val.toFloat() == -6.2f);
  }
  
  public static void test03() throws Exception {
    // An int and a float operand mix into a FloatValue: 2 + 3.2 = 5.2.
    Expression exp = parser.parse("+ 2 3.2");
    TestUtils.ensure(exp instanceof BinaryOp);
    Value val = exp.eval();
    TestUtils.ensure(val instanceof FloatValue);
    TestUtils.ensure(val.toFloat() == 5.2f);
  }
  
  public static void test04() throws Exception {
    Expression exp = parser.parse("* 2 3.2");
    TestUtils.ensure(exp instanceof BinaryOp);
    Value val = exp.eval();
    TestUtils.ensure(val instanceof FloatValue);
    TestUtils.ensure(val.toFloat() == 6.4f);
  }
  
}
