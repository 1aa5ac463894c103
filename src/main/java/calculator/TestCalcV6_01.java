/*
 * Checks version 6 scoping directly through the scope objects rather than through parsed text.
 * reInit gets a fresh GlobalScope from the calculator and a Builder bound to it. Every test starts
 * with reInit, so no test depends on another. Scopes nest by parent, and getRoot leads back to the
 * global scope. A second declaration of a name in the same scope raises CalculatorException and
 * keeps the first, while a child scope may declare a name its parent already has without
 * disturbing it.
 */
package calculator;

import cursus.tests.ITest;
import cursus.tests.TestHarness;
import cursus.tests.TestUtils;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.PrintStream;

import oop.calculator.CalculatorException;
import oop.calculator.Function;
import oop.calculator.GlobalScope;
import oop.calculator.Scope;
import oop.calculator.Variable;
import oop.calculator.ast.Statement;
import oop.calculator.parser.Parser;
import oop.calculator.types.TypeSystem;
import oop.calculator.v6.Builder;
import oop.calculator.v6.Calculator;

public class TestCalcV6_01 implements ITest {

    // the calculator object.
    static Calculator cal;
    // the context
    static GlobalScope root;
    // the builder
    static Builder builder;

    public static void main(String[] args) {
        ITest test = new TestCalcV6_01();
        TestHarness.run(test);
    }

    static Statement parse(String s) throws CalculatorException {
        InputStream is = new ByteArrayInputStream(s.getBytes());
        Parser parser = new Parser(is);
        parser.setBuilder(builder);
        return parser.parse();
    }

    // Re-initialize the context and the builder.
    private static void reInit() throws CalculatorException {
        // Re-initialize the context and the builder
        root = cal.resetContext();
        builder = new Builder(root);
    }

    @Override
    public void run(PrintStream ps) {
        try {
            // create a calculator.
            cal = new Calculator(System.out);

            // run the tests
            test1();
            test2();
            test3();
            test4();
            test5();

        } catch (TestUtils.FailedException ex) {
            // rethrow first exception raised by calls to fail and ensure
            throw ex;
        } catch (Throwable th) {
            TestUtils.failed(th, "Something went wrong:");
        }
        TestUtils.passed();
    }

    public void test1() throws CalculatorException {
        // initial context
        reInit();
        Scope ctxt = new Scope(root);
        // A scope made directly on root has root as both parent and root, and root is its own
        // root.
        TestUtils.ensure(root == ctxt.getParent());
        TestUtils.ensure(root == ctxt.getRoot());
        TestUtils.ensure(root == root.getRoot());

        // do it again, with the previous scope as the parent.
        ctxt = new Scope(ctxt);
        // A scope two levels down still reports the global scope as its root, so getRoot goes past
        // the immediate parent.
        TestUtils.ensure(root == ctxt.getRoot());

        TestUtils.ensure(root == root.getRoot());
    }

    public void test2() throws CalculatorException {
        // initial context
        reInit();

        Variable v1 = new Variable(TypeSystem.INT, "x");
        root.declare(v1);
        TestUtils.ensure(v1 == root.lookup("x"));

        Variable v2 = new Variable(TypeSystem.FLOAT, "x");
        try {
            // Redeclaring x with a different type (FLOAT) in the same scope still fails, so names
            // clash whatever their types.
            root.declare(v2);
            TestUtils.failed("Missing exception");
        } catch (CalculatorException e) {
            // expected
        }
        // The failed declaration left v1 bound to x, and declaring the different name y afterwards
        // succeeds without affecting x.
        TestUtils.ensure(v1 == root.lookup("x"));
        v2 = new Variable(TypeSystem.FLOAT, "y");
        root.declare(v2);
        TestUtils.ensure(v1 == root.lookup("x"));
        TestUtils.ensure(v2 == root.lookup("y"));
    }

    public void test3() throws CalculatorException {
        // initial context
        reInit();

        Variable v1 = new Variable(TypeSystem.INT, "x");
        root.declare(v1);
        TestUtils.ensure(v1 == root.lookup("x"));

        Scope ctxt = new Scope(root);
        Variable v2 = new Variable(TypeSystem.INT, "x");
        // A child scope may declare its own x although root already has one. Each scope's lookup
        // returns its own variable, so the inner x shadows the outer one without replacing it.
        ctxt.declare(v2);
        TestUtils.ensure(v1 == root.lookup("x"));
        TestUtils.ensure(v2 == ctxt.lookup("x"));

        try {
            Variable v3 = new Variable(TypeSystem.FLOAT, "x");
            // A second x in the same child scope is rejected, just as in root.
            ctxt.declare(v3);
            TestUtils.failed("Missing exception");
        } catch (CalculatorException e) {
            // expected
        }
    }

    public void test4() throws CalculatorException {
        // initial context
        reInit();

        Variable v1 = new Variable(TypeSystem.INT, "x");
        root.declare(v1);
        TestUtils.ensure(v1 == root.lookup("x"));

        Scope s1 = new Scope(root);
        Variable v2 = new Variable(TypeSystem.INT, "x");
        s1.declare(v2);
        TestUtils.ensure(v2 == s1.lookup("x"));
        TestUtils.ensure(v1 == root.lookup("x"));

        // Sibling scopes under root each hold their own x; declaring x in s2 changes neither what
        // s1 returns nor what root returns.
        Scope s2 = new Scope(root);
        Variable v3 = new Variable(TypeSystem.INT, "x");
        s2.declare(v3);
        TestUtils.ensure(v1 == root.lookup("x"));
        TestUtils.ensure(v2 == s1.lookup("x"));
        TestUtils.ensure(v3 == s2.lookup("x"));
    }

    public void test5() throws CalculatorException {
        // initial context
        reInit();

        // Functions are declared in the same root and retrieved with find rather than lookup.
        Function f1 = new Function("foo", TypeSystem.INT);
        root.declare(f1);
        TestUtils.ensure(f1 == root.find("foo"));

        Function f2 = new Function("foo", TypeSystem.BOOL);
        try {
            // A second "foo" is rejected even with a different type argument, and find still
            // returns the first one.
            root.declare(f2);
            TestUtils.failed("Missing exception");
        } catch (CalculatorException e) {
            // expected
        }
        TestUtils.ensure(f1 == root.find("foo"));
    }
}
