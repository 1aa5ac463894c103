/*
 * Runs the v1 Calculator on standard input and output and evaluates four sources: an addition, an
 * integer literal and the literals T and F. Nothing is checked, so the run fails only if an
 * evaluation throws.
 */
package calculator;

import cursus.tests.ITest;
import cursus.tests.TestHarness;
import cursus.tests.TestUtils;

import java.io.PrintStream;
import java.util.Random;

import oop.calculator.v1.Calculator;

public class TestCalcV1_01 implements ITest {
  
  public static void main(String[] args) {
    ITest test = new TestCalcV1_01();
    TestHarness.run(test);
  }
  
  static Random rand = new Random();

  @Override
  public void run(PrintStream ps) {
    try {
      // Add calls to more tests from here.
      test0();
    } catch (TestUtils.FailedException ex) {
      // A FailedException is rethrown rather than reported again through TestUtils.failed.
      throw ex;
    } catch (Throwable th) {
      // Catch all other exceptions and mark as a failed test.
      TestUtils.failed(th, "Something went wrong:");
    }
    // Runs after the try block, whether it completed normally or a caught Throwable was reported.
    TestUtils.passed();
  }
  
  public static void test0() {
    Calculator calc = new Calculator(System.in, System.out);
    calc.evaluate("+ 2 3");
    calc.evaluate("2");
    calc.evaluate("T");
    calc.evaluate("F");
  }
  
}
