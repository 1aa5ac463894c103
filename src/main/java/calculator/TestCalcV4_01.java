/*
 * Tests the v4 Builder with the shared Parser. Each source string ends in ';' and is parsed into
 * one statement, and each test casts it to Expression and evaluates it in a new, empty Scope. The
 * checks cover the four integer operators, the four float operators, and &, | and ! on the true
 * and false literals. A ClassCastException from a non-expression statement, or any other
 * Throwable, reaches run and is reported as a failure.
 */
package calculator;

import cursus.tests.ITest;
import cursus.tests.TestHarness;
import cursus.tests.TestUtils;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.PrintStream;

import oop.calculator.CalculatorException;
import oop.calculator.Scope;
import oop.calculator.ast.BoolValue;
import oop.calculator.ast.Expression;
import oop.calculator.ast.FloatValue;
import oop.calculator.ast.IntValue;
import oop.calculator.ast.Statement;
import oop.calculator.ast.Value;
import oop.calculator.parser.Parser;
import oop.calculator.v4.Builder;

public class TestCalcV4_01 implements ITest {

  /**
   * Set from run's argument; the tests shown here never read it.
   */
  static PrintStream ps;
  
  public static void main(String[] args) {
    ITest test = new TestCalcV4_01();
    TestHarness.run(test);
  }
  
  /**
   * Parses the first statement of s with a new Builder each time; evaluation gets its own scope.
   */
  static Statement parse(String s) throws CalculatorException {
    Builder builder = new Builder();
    // getBytes encodes with the platform default charset before the parser reads the bytes.
    InputStream is = new ByteArrayInputStream(s.getBytes());
    Parser parser = new Parser(is);
    parser.setBuilder(builder);
    return parser.parse();
  }

  @Override
  public void run(PrintStream ps) {
    // Assigned before the tests run so that the static methods can reach the stream given to run.
    TestCalcV4_01.ps = ps;
    try {
      test01();
      test02();
      test03();
      test04();
      test05();
      test06();
      test07();
      test08();
      test09();
      test10();
      test11();
    } catch (TestUtils.FailedException ex) {
      throw ex;
    } catch (Throwable th) {
      // Catch all other exceptions and mark as a failed test.
      TestUtils.failed(th, "Something went wrong:");
    }
    TestUtils.passed();
  }
  
  public static void test01() 
    throws CalculatorException 
  {
    // Statements need a trailing ';' in this grammar; the cast to Expression throws if the parsed
    // statement is not an expression.
    Expression exp = (Expression) parse("+ 2 3;");
    Scope ctxt = new Scope();
    Value val = exp.eval(ctxt);
    TestUtils.ensure(val instanceof IntValue);
    TestUtils.ensure(val.toInt() == 5);
  }
  
  public static void test02() 
    throws CalculatorException 
  {
    Expression exp = (Expression) parse("* 2 3;");
    Scope ctxt = new Scope();
    Value val = exp.eval(ctxt);
    TestUtils.ensure(val instanceof IntValue);
    TestUtils.ensure(val.toInt() == 6);
  }
    
  public static void test03() 
    throws CalculatorException 
  {
    // 6 / 2 divides evenly to 3, so the result stays an IntValue.
    Expression exp = (Expression) parse("/ 6 2;");
    Scope ctxt = new Scope();
    Value val = exp.eval(ctxt);
    TestUtils.ensure(val instanceof IntValue);
    TestUtils.ensure(val.toInt() == 3);
  }
  
  public static void test04() 
    throws CalculatorException 
  {
    Expression exp = (Expression) parse("- 6 2;");
    Scope ctxt = new Scope();
    Value val = exp.eval(ctxt);
    TestUtils.ensure(val instanceof IntValue);
    TestUtils.ensure(val.toInt() == 4);
  }
  
  public static void test05() 
    throws CalculatorException 
  {
    // Both operands are floats, so the result is a FloatValue even though 2.2 + 3.8 equals the
    // whole number 6.0.
    Expression exp = (Expression) parse("+ 2.2 3.8;");
    Scope ctxt = new Scope();
    Value val = exp.eval(ctxt);
    TestUtils.ensure(val instanceof FloatValue);
    TestUtils.ensure(val.toFloat() == 6.0f);
  }
  
  public static void test06() 
    throws CalculatorException 
  {
    Expression exp = (Expression) parse("* 2.2 3.2;");
    Scope ctxt = new Scope();
    Value val = exp.eval(ctxt);
    TestUtils.ensure(val instanceof FloatValue);
    // The expected value is 7.0400004f, not 7.04f, because 2.2f * 3.2f in float arithmetic rounds
    // to the float just above the one nearest 7.04, and == needs that exact value.
    TestUtils.ensure(val.toFloat() == 7.0400004f);
  }
    
  public static void test07() 
    throws CalculatorException 
  {
    Expression exp = (Expression) parse("/ 6.8 2.4;");
    Scope ctxt = new Scope();
    Value val = exp.eval(ctxt);
    TestUtils.ensure(val instanceof FloatValue);
    // The expected value is computed as the float quotient 17f / 6f because 6.8 / 2.4 = 17/6 ≈
    // 2.8333 has no exact decimal literal.
    TestUtils.ensure(val.toFloat() == 17f/6f);
  }
  
  public static void test08() 
    throws CalculatorException 
  {
    Expression exp = (Expression) parse("- 6.5 2.1;");
    Scope ctxt = new Scope();
    Value val = exp.eval(ctxt);
    TestUtils.ensure(val instanceof FloatValue);
    TestUtils.ensure(val.toFloat() == 4.4f);
  }
    
  public static void test09() 
    throws CalculatorException
  {
    // This grammar uses the words true and false as boolean literals, not T and F.
    Expression exp = (Expression) parse("& true true;");
    Scope ctxt = new Scope();
    Value val = exp.eval(ctxt);
    TestUtils.ensure(val instanceof BoolValue);
    TestUtils.ensure(val.toBool());
  }
  
  public static void test10() 
    throws CalculatorException
  {
    Expression exp = (Expression) parse("| true false;");
    Scope ctxt = new Scope();
    Value val = exp.eval(ctxt);
    TestUtils.ensure(val instanceof BoolValue);
    TestUtils.ensure(val.toBool());
  }
  
  public static void test11() 
    throws CalculatorException
  {
    Expression exp = (Expression) parse("! true;");
    Scope ctxt = new Scope();
    Value val = exp.eval(ctxt);
    TestUtils.ensure(val instanceof BoolValue);
    TestUtils.ensure(!val.toBool());
  }
  
}
