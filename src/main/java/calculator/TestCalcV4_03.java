/*
 * Checks the version 4 calculator's equality and ordering operators through the Harness class,
 * which holds the shared context and builder. run creates one Calculator writing to System.out and
 * then runs the tests in order. Each test first calls reInit so that Harness gets a reset context
 * and a new Builder, then passes a source line and its expected boolean to Harness.testExpr.
 * Comparing a boolean with a number must raise CastException, while an int and a float compare as
 * numbers.
 */
package calculator;

import cursus.tests.ITest;
import cursus.tests.TestHarness;
import cursus.tests.TestUtils;

import java.io.PrintStream;

import oop.calculator.CalculatorException;
import oop.calculator.CastException;
import oop.calculator.v4.Builder;
import oop.calculator.v4.Calculator;

public class TestCalcV4_03 implements ITest {

    // the calculator object.
    static Calculator cal;
    // the print stream.
    static PrintStream ps;

    public static void main(String[] args) {
        ITest test = new TestCalcV4_03();
        TestHarness.run(test);
    }

    // Re-initialize the context and the builder.
    private static void reInit() throws CalculatorException {
        // Re-initialize the context and the builder.
        Harness.ctxt = cal.resetContext();
        // The context and the builder are replaced together before every test, so each line is
        // checked against a just-reset context and a builder made for it.
        Harness.builder = new Builder();
    }

    @Override
    public void run(PrintStream ps) {
        TestCalcV4_01.ps = ps;
        try {
            // create a calculator.
            cal = new Calculator(System.out);

            test1();
                test2();
                test3();
                test4();
                test5();
                test6();
                test7();
                test8();
                test9();
                test10();
                test11();
                test12();
                test13();
                test14();
                test15();
                test16();

        } catch (TestUtils.FailedException ex) {
            // rethrow first exception raised by calls to fail and ensure
            throw ex;
        } catch (Throwable th) {
            TestUtils.failed(th, "Something went wrong:");
        }
        TestUtils.passed();
    }

    public void test1() throws CalculatorException {
        reInit();
        String line = "true==false;";
        // The second argument is the expected result: true==false gives false.
        Harness.testExpr(line, false);
    }

    public void test2() throws CalculatorException {
        reInit();
        String line = "true!=false;";
        Harness.testExpr(line, true);
    }

    public void test3() throws CalculatorException {
        reInit();
        String line = "true==true;";
        Harness.testExpr(line, true);
    }

    public void test4() throws CalculatorException {
        reInit();
        String line = "true!=true;";
        Harness.testExpr(line, false);
    }

    public void test5() throws CalculatorException {
        reInit();
        String line = "true!=0;";
        // reInit stays outside the try, so a CastException from it cannot pass for the expected
        // one. If testExpr returns normally, Harness.fail is reached, and the catch lets the
        // expected exception end the test quietly.
        try {
            Harness.testExpr(line, false);
            Harness.fail("LiftException was expected");
        } catch (CastException exc) {
            // expected
        }
    }

    public void test6() throws CalculatorException {
        reInit();
        try {
            String line = "true==0;";
            Harness.testExpr(line, false);
            Harness.fail("LiftException was expected");
        } catch (CastException exc) {
            // expected
        }
    }

    public void test7() throws CalculatorException {
        reInit();
        try {
            // Ordering operators reject a boolean operand as well, whether the other side is an
            // int or a float.
            String line = "true<0.0;";
            Harness.testExpr(line, false);
            Harness.fail("LiftException was expected");
        } catch (CastException exc) {
            // expected
        }
    }

    public void test8() throws CalculatorException {
        reInit();
        try {
            String line = "true>1.0;";
            Harness.testExpr(line, false);
            Harness.fail("LiftException was expected");
        } catch (CastException exc) {
            // expected
        }
    }

    public void test9() throws CalculatorException {
        reInit();
        // The int and the float are compared as numbers, so 1 and 1.0 are equal even though their
        // types differ.
        String line = "1==1.0;";
        Harness.testExpr(line, true);
    }

    public void test10() throws CalculatorException {
        reInit();
        // Tests 10 to 13 probe the boundary of equal values: < and > give false, while <= and >=
        // give true.
        String line = "1<1.0;";
        Harness.testExpr(line, false);
    }

    public void test11() throws CalculatorException {
        reInit();
        String line = "1<=1.0;";
        Harness.testExpr(line, true);
    }

    public void test12() throws CalculatorException {
        reInit();
        String line = "1>1.0;";
        Harness.testExpr(line, false);
    }

    public void test13() throws CalculatorException {
        reInit();
        String line = "1>=1.0;";
        Harness.testExpr(line, true);
    }

    public void test14() throws CalculatorException {
        reInit();
        // A comparison yields a boolean that can itself be compared: (1>=1.0) is true, and
        // true==false gives false.
        String line = "(1>=1.0)==false;";
        Harness.testExpr(line, false);
    }

    public void test15() throws CalculatorException {
        reInit();
        String line = "(1>=1.0)!=false;";
        Harness.testExpr(line, true);
    }

    public void test16() throws CalculatorException {
        reInit();
        // Both sides are comparisons: (1>=1.0) and (2<3.0) are both true, so == gives true.
        String line = "(1>=1.0)==(2<3.0);";
        Harness.testExpr(line, true);
    }

}
