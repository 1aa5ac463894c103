/*
 * Checks that the version 4 parser and builder turn prefix-notation text into typed expression
 * trees that evaluate correctly. Each test passes one statement to parse and casts the result to
 * Expression. It checks the static type against TypeSystem, then evaluates the expression in a new
 * empty Scope and checks both the runtime value class and the number. run first repeats the
 * TestCalcV4_01 tests, then runs this class's own tests in a fixed order. The last two tests
 * expect the type error to be raised by parse itself, with no evaluation step.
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
import oop.calculator.ast.BoolValue;
import oop.calculator.ast.Expression;
import oop.calculator.ast.FloatValue;
import oop.calculator.ast.IntValue;
import oop.calculator.ast.Statement;
import oop.calculator.ast.Value;
import oop.calculator.parser.Parser;
import oop.calculator.types.TypeSystem;
import oop.calculator.v4.Builder;

public class TestCalcV4_02 implements ITest {

    static PrintStream ps;

    public static void main(String[] args) {
        ITest test = new TestCalcV4_02();
        TestHarness.run(test);
    }

    /**
     * Each call makes a new Builder and a new Parser reading the string's bytes, so one parsed
     * statement cannot affect the next. getBytes uses the platform default charset, which is
     * enough for the ASCII inputs used here.
     */
    static Statement parse(String s) throws CalculatorException {
        Builder builder = new Builder();
        InputStream is = new ByteArrayInputStream(s.getBytes());
        Parser parser = new Parser(is);
        parser.setBuilder(builder);
        return parser.parse();
    }

    @Override
    public void run(PrintStream ps) {
        // The stream is put into TestCalcV4_01's static field because the static TestCalcV4_01
        // tests called below belong to that class.
        TestCalcV4_01.ps = ps;
        try {

            // run the tests of TestCalcV4_01
            TestCalcV4_01.test01();
            TestCalcV4_01.test02();
            TestCalcV4_01.test03();
            TestCalcV4_01.test04();
            TestCalcV4_01.test05();
            TestCalcV4_01.test06();
            TestCalcV4_01.test07();
            TestCalcV4_01.test08();
            TestCalcV4_01.test09();
            TestCalcV4_01.test10();
            TestCalcV4_01.test11();

            // run the tests of this class
            test01();
            test02();
            test03();
            test04();
            test05a();
            test05b();
            test06a();
            test06b();
            test07a();
            test07b();
            test08a();
            test08b();
            test08c();
            test08d();
            test08e();
            test08f();
            test09();
            test10();
            test11();
            test12();
            test13();
        } catch (TestUtils.FailedException ex) {
            // rethrow first exception raised by calls to fail and ensure
            throw ex;
        } catch (Throwable th) {
            // Any other throwable, such as a CalculatorException from parse or eval or a failed
            // cast to Expression, is handed to TestUtils.failed with this prefix instead of
            // escaping run.
            TestUtils.failed(th, "Something went wrong:");
        }
        TestUtils.passed();
    }

    public static void test01() throws CalculatorException {
        // The cast relies on a bare expression ended by a semicolon parsing to an Expression; any
        // other Statement kind would raise ClassCastException, which run reports through its
        // Throwable branch.
        Expression exp = (Expression) parse("+ 2 3;");
        // The static type is read from the tree alone, before any scope exists, so type checking
        // needs no evaluation.
        TestUtils.ensure(exp.type() == TypeSystem.INT);
        Scope ctxt = new Scope();
        Value val = exp.eval(ctxt);
        TestUtils.ensure(val instanceof IntValue);
        // Two integer operands keep the result integer: 2 + 3 yields an IntValue holding 5, not a
        // float.
        TestUtils.ensure(val.toInt() == 5);
    }

    public static void test02() throws CalculatorException {
        Expression exp = (Expression) parse("* 2 3;");
        Scope ctxt = new Scope();
        Value val = exp.eval(ctxt);
        TestUtils.ensure(exp.type() == TypeSystem.INT);
        TestUtils.ensure(val instanceof IntValue);
        TestUtils.ensure(val.toInt() == 6);
    }

    public static void test03() throws CalculatorException {
        // Both operands are int, so the division stays INT; 6 / 2 divides exactly, so this test
        // does not show what happens with a remainder.
        Expression exp = (Expression) parse("/ 6 2;");
        TestUtils.ensure(exp.type() == TypeSystem.INT);
        Scope ctxt = new Scope();
        Value val = exp.eval(ctxt);
        TestUtils.ensure(val instanceof IntValue);
        TestUtils.ensure(val.toInt() == 3);
    }

    public static void test04() throws CalculatorException {
        Expression exp = (Expression) parse("- 6 2;");
        TestUtils.ensure(exp.type() == TypeSystem.INT);
        Scope ctxt = new Scope();
        Value val = exp.eval(ctxt);
        TestUtils.ensure(val instanceof IntValue);
        TestUtils.ensure(val.toInt() == 4);
    }

    public static void test05a() throws CalculatorException {
        // Mixing an int and a float operand promotes the expression to FLOAT. test05b swaps the
        // operands to show that promotion does not depend on which side holds the float.
        Expression exp = (Expression) parse("+ 2 3.8;");
        TestUtils.ensure(exp.type() == TypeSystem.FLOAT);
        Scope ctxt = new Scope();
        Value val = exp.eval(ctxt);
        TestUtils.ensure(val instanceof FloatValue);
        // The value is compared with == against the literal 5.8f, so the evaluated sum must round
        // to exactly that float.
        TestUtils.ensure(val.toFloat() == 5.8f);
    }

    public static void test05b() throws CalculatorException {
        Expression exp = (Expression) parse("+ 3.8 2;");
        TestUtils.ensure(exp.type() == TypeSystem.FLOAT);
        Scope ctxt = new Scope();
        Value val = exp.eval(ctxt);
        TestUtils.ensure(val instanceof FloatValue);
        TestUtils.ensure(val.toFloat() == 5.8f);
    }

    public static void test06a() throws CalculatorException {
        Expression exp = (Expression) parse("* 3.2 2;");
        TestUtils.ensure(exp.type() == TypeSystem.FLOAT);
        Scope ctxt = new Scope();
        Value val = exp.eval(ctxt);
        TestUtils.ensure(val instanceof FloatValue);
        TestUtils.ensure(val.toFloat() == 6.4f);
    }

    public static void test06b() throws CalculatorException {
        Expression exp = (Expression) parse("* 2 3.2;");
        TestUtils.ensure(exp.type() == TypeSystem.FLOAT);
        Scope ctxt = new Scope();
        Value val = exp.eval(ctxt);
        TestUtils.ensure(val instanceof FloatValue);
        TestUtils.ensure(val.toFloat() == 6.4f);
    }

    public static void test07a() throws CalculatorException {
        Expression exp = (Expression) parse("/ 6.8 2;");
        TestUtils.ensure(exp.type() == TypeSystem.FLOAT);
        Scope ctxt = new Scope();
        Value val = exp.eval(ctxt);
        TestUtils.ensure(val instanceof FloatValue);
        TestUtils.ensure(val.toFloat() == 3.4f);
    }

    public static void test07b() throws CalculatorException {
        // One float operand is enough to make the division FLOAT, giving FloatValue 3.0f where
        // test03 gives IntValue 3.
        Expression exp = (Expression) parse("/ 6 2.0;");
        TestUtils.ensure(exp.type() == TypeSystem.FLOAT);
        Scope ctxt = new Scope();
        Value val = exp.eval(ctxt);
        TestUtils.ensure(val instanceof FloatValue);
        TestUtils.ensure(val.toFloat() == 3.0f);
    }

    public static void test08a() throws CalculatorException {
        Expression exp = (Expression) parse("- 6.5 2;");
        TestUtils.ensure(exp.type() == TypeSystem.FLOAT);
        Scope ctxt = new Scope();
        Value val = exp.eval(ctxt);
        TestUtils.ensure(val instanceof FloatValue);
        TestUtils.ensure(val.toFloat() == 4.5f);
    }

    public static void test08b() throws CalculatorException {
        Expression exp = (Expression) parse("- 6 2.1;");
        TestUtils.ensure(exp.type() == TypeSystem.FLOAT);
        Scope ctxt = new Scope();
        Value val = exp.eval(ctxt);
        TestUtils.ensure(val instanceof FloatValue);
        TestUtils.ensure(val.toFloat() == 3.9f);
    }

    public static void test08c() throws CalculatorException {
        // A single parenthesised operand after "-" is unary negation, and the result keeps the
        // operand's type: 6.2 gives FLOAT -6.2f here, and 6 gives INT -6 in test08e.
        Expression exp = (Expression) parse("- (6.2);");
        TestUtils.ensure(exp.type() == TypeSystem.FLOAT);
        Scope ctxt = new Scope();
        Value val = exp.eval(ctxt);
        TestUtils.ensure(val instanceof FloatValue);
        TestUtils.ensure(val.toFloat() == -6.2f);
    }

    public static void test08d() throws CalculatorException {
        // The operand may be a whole expression: + 4 2.2 is FLOAT 6.2, which is negated to -6.2f
        // and must match the literal exactly.
        Expression exp = (Expression) parse("- (+ 4 2.2);");
        TestUtils.ensure(exp.type() == TypeSystem.FLOAT);
        Scope ctxt = new Scope();
        Value val = exp.eval(ctxt);
        TestUtils.ensure(val instanceof FloatValue);
        TestUtils.ensure(val.toFloat() == -6.2f);
    }

    public static void test08e() throws CalculatorException {
        Expression exp = (Expression) parse("- (6);");
        TestUtils.ensure(exp.type() == TypeSystem.INT);
        Scope ctxt = new Scope();
        Value val = exp.eval(ctxt);
        TestUtils.ensure(val instanceof IntValue);
        TestUtils.ensure(val.toInt() == -6);
    }

    public static void test08f() throws CalculatorException {
        // An all-int inner sum keeps negation INT: + 4 2 is 6, negated to IntValue -6.
        Expression exp = (Expression) parse("- (+ 4 2);");
        TestUtils.ensure(exp.type() == TypeSystem.INT);
        Scope ctxt = new Scope();
        Value val = exp.eval(ctxt);
        TestUtils.ensure(val instanceof IntValue);
        TestUtils.ensure(val.toInt() == -6);
    }

    public static void test09() throws CalculatorException {
        // "&", "|" and "!" take BOOL operands and yield a BoolValue; true & true is true.
        Expression exp = (Expression) parse("& true true;");
        TestUtils.ensure(exp.type() == TypeSystem.BOOL);
        Scope ctxt = new Scope();
        Value val = exp.eval(ctxt);
        TestUtils.ensure(val instanceof BoolValue);
        TestUtils.ensure(val.toBool());
    }

    public static void test10() throws CalculatorException {
        // true | false is true, so a single true operand is enough.
        Expression exp = (Expression) parse("| true false;");
        TestUtils.ensure(exp.type() == TypeSystem.BOOL);
        Scope ctxt = new Scope();
        Value val = exp.eval(ctxt);
        TestUtils.ensure(val instanceof BoolValue);
        TestUtils.ensure(val.toBool());
    }

    public static void test11() throws CalculatorException {
        // ! true yields false, which is why the check negates toBool.
        Expression exp = (Expression) parse("! true;");
        TestUtils.ensure(exp.type() == TypeSystem.BOOL);
        Scope ctxt = new Scope();
        Value val = exp.eval(ctxt);
        TestUtils.ensure(val instanceof BoolValue);
        TestUtils.ensure(!val.toBool());
    }

    // test below should fail with a CastException
    public static void test12() throws CalculatorException {
        try {
            // Applying "!" to an int must raise CastException while the statement is parsed, since
            // eval is never called. If parse returns normally, TestUtils.failed is called instead.
            parse("! 2;");
            TestUtils.failed("expected LiftException");
        } catch (CastException exc) {
        }
    }

    // test below should fail with a CastException
    public static void test13() throws CalculatorException {
        try {
            // Arithmetic negation of a boolean is rejected the same way, at parse time.
            parse("- (false);");
            TestUtils.failed("expected LiftException");
        } catch (CastException exc) {
        }
    }

}
