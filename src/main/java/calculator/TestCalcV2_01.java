/*
 * Checks the v2 Calculator by parsing prefix sources into an Expression, evaluating it with no
 * scope argument, and checking the value through toInt or toBool. Each test builds its own
 * Calculator on standard streams, so no state carries from one test to the next. The four tests in
 * run stop at the first failed ensure.
 */
package calculator;

import cursus.tests.ITest;
import cursus.tests.TestHarness;
import cursus.tests.TestUtils;

import java.io.PrintStream;
import java.util.Random;

import oop.calculator.v2.Calculator;
import oop.calculator.v2.Expression;
import oop.calculator.v2.Value;

public class TestCalcV2_01 implements ITest {
  
  public static void main(String[] args) {
    ITest test = new TestCalcV2_01();
    TestHarness.run(test);
  }
  
  static Random rand = new Random();

  @Override
  public void run(PrintStream ps) {
    try {
      // Add calls to more tests from here.
      test00();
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
  
  public static void test00() {
    Calculator calc = new Calculator(System.in, System.out);
    // A plain literal evaluates to itself: 2 gives toInt() == 2.
    Expression exp = calc.parse("2");
    Value val = exp.eval();
    TestUtils.ensure(val.toInt() == 2);
  }
  
  public static void test01() {
    Calculator calc = new Calculator(System.in, System.out);
    Expression exp = calc.parse("T");
    Value val = exp.eval();
    TestUtils.ensure(val.toBool());
  }
  
  public static void test02() {
    Calculator calc = new Calculator(System.in, System.out);
    // The operator comes before its operands: + 2 3 gives 2 + 3 = 5.
    Expression exp = calc.parse("+ 2 3");
    Value val = exp.eval();
    TestUtils.ensure(val.toInt() == 5);
  }
  
  public static void test03() {
    Calculator calc = new Calculator(System.in, System.out);
    // Logical and on T and F yields false, so the check negates toBool.
    Expression exp = calc.parse("& T F");
    Value val = exp.eval();
    TestUtils.ensure(!val.toBool());
  }

}
