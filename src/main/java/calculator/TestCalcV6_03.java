/*
 * Tests function definitions and calls in the v6 calculator by feeding source text through
 * Harness. reInit resets the calculator context and stores the new root and builder both here and
 * in Harness's static ctxt and builder fields, so Harness.eval and Harness.testExpr work on the
 * same fresh context in each test. Each test evaluates declarations, then checks call results for
 * plain returns, parameters, nested calls, int-to-float arguments, casts, shadowing of globals by
 * parameters and locals, and recursion.
 */
package calculator;

import cursus.tests.ITest;
import cursus.tests.TestHarness;
import cursus.tests.TestUtils;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.PrintStream;

import oop.calculator.CalculatorException;
import oop.calculator.GlobalScope;
import oop.calculator.ast.Statement;
import oop.calculator.parser.Parser;
import oop.calculator.v6.Builder;
import oop.calculator.v6.Calculator;

public class TestCalcV6_03 implements ITest {
	
	static Calculator cal;
	static GlobalScope    root;
	static Builder        builder;
	
	public static void main( String[] args ) {
		ITest        test = new TestCalcV6_03();
		TestHarness.run( test );
	}
	
	static Statement parse( String s ) throws CalculatorException {
		InputStream      is     = new ByteArrayInputStream( s.getBytes() );
		Parser           parser = new Parser( is );

		parser.setBuilder( builder );
		return( parser.parse() );
	}
	
	private static void reInit() throws CalculatorException {
		// Chained assignments keep Harness and this class pointing at the same root and builder.
		Harness.ctxt = root = cal.resetContext();
		Harness.builder = builder = new Builder( root );
	}
	

	@Override
	public void run( PrintStream ps ) {
		try {
			cal = new Calculator( System.out );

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
		} catch ( TestUtils.FailedException ex  ) {
			throw( ex );
		} catch ( Throwable th ) {
			TestUtils.failed( th, "Something went wrong:" );
		}
		TestUtils.passed();
	}
	
	public void test1() throws CalculatorException {
		// Only parsed, never evaluated; the test passes if parsing throws nothing.
		String line = "void f(){ return; };";
		reInit();
		parse( line );
	}
	

	public void test2() throws CalculatorException {
		String[] lines = {
				"int f(){" + "return 3;" + "};",
		};
		reInit();
		Harness.eval( lines );
		Harness.testExpr( "f();", 3 );
	}
	
	public void test3() throws CalculatorException {
		String[] src = {
				"int f(int x){" + "return x;" + "};",
		};
		
		reInit();
		Harness.eval( src );
		Harness.testExpr( "f(1);", 1 );
		Harness.testExpr( "f(2);", 2 );
	}
	
	public void test4() throws CalculatorException {
		// Operators are prefix, so "* 2 x" is 2*x: g(1) = 2*1+3 = 5 and g(2) = 2*2+3 = 7.
		String[] src = {
				"int f(int x){" + "return * 2 x;" + "};",
				"int g(int y){" + "return + f(y) 3;" + "};",
		};
		
		reInit();
		Harness.eval( src );
		Harness.testExpr( "g(1);", 5 );
		Harness.testExpr( "g(2);", 7 );
	}

	
	public void test5() throws CalculatorException {
		// Same as test4, but both functions name their parameter x, so each call's frame must hold
		// its own x.
		String[] src = {
				"int f(int x){" + "return * 2 x;" + "};",
				"int g(int x){" + "return + f(x) 3;" + "};",
		};
		
		reInit();
		Harness.eval( src );
		Harness.testExpr( "g(1);", 5 );
		Harness.testExpr( "g(2);", 7 );
	}

	public void test6() throws CalculatorException {
		String[] src = {
				"float addf(float x, float y){ return (+ x y);};",
				
		};
		
		reInit();
		Harness.eval( src );
		Harness.testExpr( "addf(2.2,3.3);", 5.5f );
	}

	public void test7() throws CalculatorException {
		String[] src = {
				"float addf(float x, float y){ return (+ x y);};",
		};
		
		reInit();
		Harness.eval( src );
		// The int argument 2 goes to a float parameter, giving 2 + 3.3 = 5.3.
		Harness.testExpr( "addf(2,3.3);", 5.3f );
	}

	/**
	 * Passing 3.3 to an int parameter is expected to raise CalculatorException; the empty catch
	 * counts that as success, and reaching Harness.fail means nothing was thrown.
	 */
	public void test8() throws CalculatorException {
		reInit();
		try {
			String[] src = {
					"int addi(int x, int y){ return (+ x y);};",
					};
			
			Harness.eval( src );
			Harness.testExpr( "addi(2,3.3);", 5.3f );
			Harness.fail( "Expected exception" );
		} catch ( CalculatorException e ) {
			
		}
	}

	public void test9() throws CalculatorException {
		// The global x = 3 is hidden by the parameter x, so add(2,3) gives 5.
		String[] src = {
				"int x = 3;",
				"float add(int x, int y){return (float) (+ x y);};",
		};
		
		reInit();
		Harness.eval( src );
		Harness.testExpr( "add(2,3);", 5f );
	}

	public void test10() throws CalculatorException {
		// Parameter a hides global a: foo((float) 2) returns 2 + 1 = 3, and the global stays -2.6.
		String[] src = {
				"float a = -2.6;",
				"int b = 2;",
				"float foo(float a){a = + a 1; return a;};",
		};
		
		reInit();
		Harness.eval( src );
		Harness.testExpr( "foo((float) b);", 3 );
		Harness.testExpr( "a;", -2.6f );
	}

	public void test11() throws CalculatorException {
		// g reads n while called from f with n = 2; the expected 1 means n resolves to the global,
		// not to the caller's frame.
		String[] src = {
				"int n=1;",
				"int g(int m) { return n; };",
				"int f(int n) { return g(n); };",
				"int x;",
				"x = f(2);"
		};
		
		reInit();
		Harness.eval( src );
		Harness.testExpr( "x==1;", true  );
	}

	public void test12() throws CalculatorException {
		// Each branch redeclares f in its own block scope; fact(4) = 4*3*2*1 = 24.
		String[] src = {
				"int fact(int n) { int f = 2; if (n==1) { int f = 1; return f; } else { int f = 1; return * n fact(- n 1); } };",
				};
		
		reInit();
		Harness.eval( src );
		Harness.testExpr( "1==fact(1);", true  );
		Harness.testExpr( "24==fact(4);", true  );
		Harness.testExpr( "120==fact(5);", true  );
	}

	public void test13() throws CalculatorException {
		// Both branches return, so the trailing return f is not reached.
		String[] src = {
				"int fact(int n) { int f = 2; if (n==1) { int f = 1; return f; } else { int f = 1; return * n fact(- n 1); } return f; };",
				};
		
		reInit();
		Harness.eval( src );
		Harness.testExpr( "1==fact(1);", true  );
		Harness.testExpr( "24==fact(4);", true  );
		Harness.testExpr( "120==fact(5);", true  );
	}

	public void test14() throws CalculatorException {
		// An early return inside the if ends the call; otherwise fact(5) = 5*fact(4) = 120.
		String[] src = {
				"int fact(int n) { if (n==1) { return n; } return * n fact(- n 1); }; "
				};
		
		reInit();
		Harness.eval( src );
		Harness.testExpr( "24==fact(4);", true  );
		Harness.testExpr( "120==fact(5);", true  );
	}

	public void test15() throws CalculatorException {
		// Loop trace for n = 4: f goes 4, 12, 24, 24 while n goes 3, 2, 1, 0, then returns 24.
		String[] src = {
				"int fact(int n) { int f = 1; while(n>=1) { f = * f n; n = (- n 1); } return f; }; "
				};
		
		reInit();
		Harness.eval( src );
		Harness.testExpr( "24==fact(4);", true  );
		Harness.testExpr( "120==fact(5);", true  );
	}
	
}
