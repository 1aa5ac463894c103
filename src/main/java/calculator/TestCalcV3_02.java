/*
 * Tests the v3 Parser built over Factory2. It first reruns TestCalcV3_01's integer tests against
 * that parser to confirm that arithmetic still works. It then checks the full truth tables of the
 * binary & and | operators and of the unary ! operator. Each case checks the node kind (BinaryOp
 * or UnaryOp), that evaluation gives a BoolValue, and the expected truth value. The fact and
 * parser of TestCalcV3_01 must be assigned before its tests are called, because those tests read
 * the static parser field.
 */
package calculator;

import cursus.tests.ITest;
import cursus.tests.TestHarness;
import cursus.tests.TestUtils;

import java.io.PrintStream;

import oop.calculator.v3.BinaryOp;
import oop.calculator.v3.BoolValue;
import oop.calculator.v3.Expression;
import oop.calculator.v3.Factory2;
import oop.calculator.v3.IFactory;
import oop.calculator.v3.Parser;
import oop.calculator.v3.UnaryOp;
import oop.calculator.v3.Value;

public class TestCalcV3_02 implements ITest {
  
  static IFactory fact;
  static Parser parser;
  
  public static void main(String[] args) {
    ITest test = new TestCalcV3_02();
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
    // The four input pairs cover the truth table of &: only T and T yields true.
    Expression exp = parser.parse("& F F");
    TestUtils.ensure(exp instanceof BinaryOp);
    Value val = exp.eval();
    TestUtils.ensure(val instanceof BoolValue);
    TestUtils.ensure(!val.toBool());
    exp = parser.parse("& T F");
    TestUtils.ensure(exp instanceof BinaryOp);
    val = exp.eval();
    TestUtils.ensure(val instanceof BoolValue);
    TestUtils.ensure(!val.toBool());
    exp = parser.parse("& F T");
    TestUtils.ensure(exp instanceof BinaryOp);
    val = exp.eval();
    TestUtils.ensure(val instanceof BoolValue);
    TestUtils.ensure(!val.toBool());
    exp = parser.parse("& T T");
    TestUtils.ensure(exp instanceof BinaryOp);
    val = exp.eval();
    TestUtils.ensure(val instanceof BoolValue);
    TestUtils.ensure(val.toBool());
  }
  
  public static void test02() throws Exception {
    // The truth table of |: only F and F yields false.
    Expression exp = parser.parse("| F F");
    TestUtils.ensure(exp instanceof BinaryOp);
    Value val = exp.eval();
    TestUtils.ensure(val instanceof BoolValue);
    TestUtils.ensure(!val.toBool());
    exp = parser.parse("| T F");
    TestUtils.ensure(exp instanceof BinaryOp);
    val = exp.eval();
    TestUtils.ensure(val instanceof BoolValue);
    TestUtils.ensure(val.toBool());
    exp = parser.parse("| F T");
    TestUtils.ensure(exp instanceof BinaryOp);
    val = exp.eval();
    TestUtils.ensure(val instanceof BoolValue);
    TestUtils.ensure(val.toBool());
    exp = parser.parse("| T T");
    TestUtils.ensure(exp instanceof BinaryOp);
    val = exp.eval();
    TestUtils.ensure(val instanceof BoolValue);
    TestUtils.ensure(val.toBool());
  }
  
  public static void test03() throws Exception {
    // ! takes one operand, so the parser must build a UnaryOp here, not a BinaryOp.
    Expression exp = parser.parse("! T");
    TestUtils.ensure(exp instanceof UnaryOp);
    Value val = exp.eval();
    TestUtils.ensure(val instanceof BoolValue);
    TestUtils.ensure(!val.toBool());
    exp = parser.parse("! F");
    TestUtils.ensure(exp instanceof UnaryOp);
    val = exp.eval();
    TestUtils.ensure(val instanceof BoolValue);
    TestUtils.ensure(val.toBool());
  }

}
