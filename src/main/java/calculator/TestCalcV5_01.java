/*
 * Checks version 5 variables: a declaration with an initializer, later assignment and reads, and
 * the errors for unknown names and wrong operand types. All tests share one scope and one builder
 * held in static fields. Only test01 calls reInit, so later tests read and change the x and f left
 * by earlier ones, and the tests must run in the order run gives. Every parsed statement is
 * evaluated in that same shared scope.
 */
package calculator;

import cursus.tests.ITest;
import cursus.tests.TestHarness;
import cursus.tests.TestUtils;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.PrintStream;

import oop.calculator.CalculatorException;
import oop.calculator.CastException;
import oop.calculator.Scope;
import oop.calculator.UnknownVariableException;
import oop.calculator.ast.FloatValue;
import oop.calculator.ast.IntValue;
import oop.calculator.ast.Statement;
import oop.calculator.ast.Value;
import oop.calculator.parser.Parser;
import oop.calculator.v5.Builder;
import oop.calculator.v5.Calculator;

public class TestCalcV5_01 implements ITest {

    // the calculator object.
    static Calculator cal;
    // the context
    static Scope scope;
    // the builder
    static Builder builder;

    public static void main(String[] args) {
        ITest test = new TestCalcV5_01();
        TestHarness.run(test);
    }

    /**
     * Reuses the static builder instead of making one, so reInit must run before the first parse;
     * until then the field is still null.
     */
    static Statement parse(String s) throws CalculatorException {
        InputStream is = new ByteArrayInputStream(s.getBytes());
        Parser parser = new Parser(is);
        parser.setBuilder(builder);
        return parser.parse();
    }

    // Re-initialize the context and the builder.
    private static void reInit() throws CalculatorException {
        // Re-initialize the context and the builder
        scope = cal.resetContext();
        // The builder receives the same scope object that the tests later pass to eval.
        builder = new Builder(scope);
    }

    @Override
    public void run(PrintStream ps) {
        try {
            // create a calculator.
            cal = new Calculator(System.out);

            // run the tests
            test01();
            test02();
            test03();
            test04();
            test05();
            test06();

        } catch (TestUtils.FailedException ex) {
            // rethrow first exception raised by calls to fail and ensure
            throw ex;
        } catch (Throwable th) {
            TestUtils.failed(th, "Something went wrong:");
        }
        TestUtils.passed();
    }

    public static void test01() throws CalculatorException {
        reInit();
        // A declaration evaluates to the value it stores, here IntValue 5, and leaves x in scope
        // for the following statements and tests.
        Statement any = parse("int x = + 2 3;");
        Value val = any.eval(scope);
        TestUtils.ensure(val instanceof IntValue);
        TestUtils.ensure(val.toInt() == 5);
        any = parse("x;");
        val = any.eval(scope);
        TestUtils.ensure(val instanceof IntValue);
        TestUtils.ensure(val.toInt() == 5);
    }

    public static void test02() throws CalculatorException {
        // There is no reInit here: x still holds 5 from test01, so x - 3 gives 2, and the
        // assignment itself yields 2.
        Statement any = parse("x = - x 3;");
        Value val = any.eval(scope);
        TestUtils.ensure(val instanceof IntValue);
        TestUtils.ensure(val.toInt() == 2);
        any = parse("x;");
        val = any.eval(scope);
        TestUtils.ensure(val instanceof IntValue);
        TestUtils.ensure(val.toInt() == 2);
    }

    public static void test03() throws CalculatorException {
        // 2.1 + 3.2 must come out exactly equal to 5.3f, and the declared float f keeps that
        // value.
        Statement any = parse("float f = + 2.1 3.2;");
        Value val = any.eval(scope);
        TestUtils.ensure(val instanceof FloatValue);
        TestUtils.ensure(val.toFloat() == 5.3f);
        any = parse("f;");
        val = any.eval(scope);
        TestUtils.ensure(val instanceof FloatValue);
        TestUtils.ensure(val.toFloat() == 5.3f);
    }

    public static void test04() throws CalculatorException {
        // The right side is int, 2 - 3 = -1, but f is a float, so the stored and returned value is
        // FloatValue -1.0.
        Statement any = parse("f = - x 3;");
        Value val = any.eval(scope);
        TestUtils.ensure(val instanceof FloatValue);
        TestUtils.ensure(val.toFloat() == -1.0f);
        any = parse("f;");
        val = any.eval(scope);
        TestUtils.ensure(val instanceof FloatValue);
        // The int from toInt is widened to float by the == against -1.0f.
        TestUtils.ensure(val.toInt() == -1.0f);
    }

    public static void test05() throws CalculatorException {
        try {
            // z was never declared. Both parse and eval sit inside the try, so the
            // UnknownVariableException may come from either step.
            Statement any = parse("x = - z 3;");
            any.eval(scope);
            TestUtils.failed("Unknown variable does not raise an exception!");
        } catch (UnknownVariableException e) {
            // expected.
        }
        // x still reads 2, so the rejected assignment left it unchanged.
        Statement any = parse("x;");
        Value val = any.eval(scope);
        TestUtils.ensure(val instanceof IntValue);
        TestUtils.ensure(val.toInt() == 2);
    }

    public static void test06() throws CalculatorException {
        try {
            // x is INT, so using it as an operand of "&" must raise CastException; the read that
            // follows shows x still holds 2.
            Statement any = parse("& true x;");
            any.eval(scope);
            TestUtils.failed("Lift exception not raised!");
        } catch (CastException e) {
            // expected.
        }
        Statement any = parse("x;");
        Value val = any.eval(scope);
        TestUtils.ensure(val instanceof IntValue);
        TestUtils.ensure(val.toInt() == 2);
    }

}
