/*
 * Checks how the v6 calculator resolves names across a global scope, a function call frame whose
 * parent is that root, and a block scope nested in the frame. Each test first calls reInit, which
 * asks the shared Calculator for a fresh global context and binds a new Builder to it, so
 * declarations from one test do not carry into the next. The assertions compare by reference
 * identity: a lookup must return the innermost declaration of a name, a shadowing declaration must
 * leave outer bindings untouched, and call arguments must become variables of the frame.
 */
package calculator;

import cursus.tests.ITest;
import cursus.tests.TestHarness;
import cursus.tests.TestUtils;

import edu.polytech.oop.collections.IList;
import edu.polytech.oop.collections.LinkedList;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.PrintStream;

import oop.calculator.Argument;
import oop.calculator.CalculatorException;
import oop.calculator.Frame;
import oop.calculator.Function;
import oop.calculator.GlobalScope;
import oop.calculator.Scope;
import oop.calculator.Variable;
import oop.calculator.ast.FloatValue;
import oop.calculator.ast.IntValue;
import oop.calculator.ast.Statement;
import oop.calculator.ast.Value;
import oop.calculator.parser.Parser;
import oop.calculator.types.TypeSystem;
import oop.calculator.v6.Builder;
import oop.calculator.v6.Calculator;

public class TestCalcV6_02 implements ITest {
	
	/**
	 * Shared by the static helpers; cal must be set in run before reInit can be called.
	 */
	static Calculator cal;
	static GlobalScope    root;
	static Builder        builder;
	
	public static void main( String[] args ) {
		ITest        test = new TestCalcV6_02();
		TestHarness.run( test );
	}
	
	/**
	 * Parses the text with whatever builder the latest reInit installed; getBytes uses the
	 * platform default charset.
	 */
	static Statement parse( String s ) throws CalculatorException {
		InputStream      is     = new ByteArrayInputStream( s.getBytes() );
		Parser           parser = new Parser( is );

		parser.setBuilder( builder );
		return( parser.parse() );
	}
	
	/**
	 * Root and builder are replaced together so the builder always targets the current global
	 * context.
	 */
	private static void reInit() throws CalculatorException {
		root = cal.resetContext();
		builder = new Builder( root );
	}
	

	@Override
	public void run( PrintStream ps ) {
		try {
			// One calculator serves all tests; each test resets its context instead of creating a
			// new calculator.
			cal = new Calculator( System.out );

			test1();
			test2();
			test3();
		} catch ( TestUtils.FailedException ex  ) {
			throw( ex );
		} catch ( Throwable th ) {
			TestUtils.failed( th, "Something went wrong:" );
		}
		TestUtils.passed();
	}
	
	public void test1() throws CalculatorException {
		reInit();
		Variable v1 = new Variable( TypeSystem.INT, "x" );
		v1.write( new IntValue( 2 ) );
		root.declare( v1 );
		TestUtils.ensure( v1 == root.lookup( "x" ) );
		
		Function func = new Function( "foo", TypeSystem.INT );
		root.declare( func );
		TestUtils.ensure( func == root.find( "foo" ) );
		
		// Params are null because foo is declared with no arguments here; the frame's parent and
		// root are both the global scope.
		Frame frame = new Frame( root, func, null );
		TestUtils.ensure( root == frame.getParent() );
		TestUtils.ensure( root == frame.getRoot() );
		TestUtils.ensure( v1 == frame.lookup( "x" ) );

		// v2 shadows v1 only inside the frame: the frame finds v2 while root still returns v1, so
		// declare writes only into the receiving scope.
		Variable v2 = new Variable( TypeSystem.INT, "x" );
		v2.write( new IntValue( 1 ) );
		frame.declare( v2 );
		TestUtils.ensure( v2 == frame.lookup( "x" ) );
		TestUtils.ensure( v1 == root.lookup( "x" ) );
		
		// The block scope sees the frame's x until it declares its own.
		Scope scope = new Scope( frame );
		TestUtils.ensure( v2 == scope.lookup( "x" ) );
	
		Variable v3 = new Variable( TypeSystem.INT, "x" );
		v3.write( new IntValue( 3 ) );
		scope.declare( v3 );
		TestUtils.ensure( v3 == scope.lookup( "x" ) );
		TestUtils.ensure( v2 == frame.lookup( "x" ) );
		TestUtils.ensure( v1 == root.lookup( "x" ) );
	}
	
	
	public void test2() throws CalculatorException {
		reInit();
		Function func = new Function( "foo", TypeSystem.INT );
		root.declare( func );
		TestUtils.ensure( func == root.find( "foo" ) );

		Frame   frame = new Frame( root, func, null );

		Scope   scope = new Scope( frame );
		TestUtils.ensure( frame == scope.getParent() );
		TestUtils.ensure( root == scope.getRoot() );
		
		// Declared only in the block scope, so the frame and root lookups must both return null,
		// and the function entry must still be found in root through find.
		Variable v1 = new Variable( TypeSystem.INT, "x" );
		scope.declare( v1 );
		TestUtils.ensure( v1 == scope.lookup( "x" ) );
		
		TestUtils.ensure( null == frame.lookup( "x" ) );
		TestUtils.ensure( null == root.lookup( "x" ) );
		TestUtils.ensure( func == root.find( "foo" ) );
	}

	public void test3() throws CalculatorException {
		reInit();
		// Arguments are attached before the function is declared in root.
		Function func = new Function( "foo", TypeSystem.INT );

		IList args   = new LinkedList();
		
		Argument arg = new Argument( TypeSystem.INT, "x" );
		args.insertAt( 0, arg );
		
		arg = new Argument( TypeSystem.FLOAT, "y" );
		args.insertAt( 1, arg );
		func.setArgs( args );
		
		root.declare( func );
		TestUtils.ensure( func == root.find( "foo" ) );

		// Values pair with arguments by position: index 0 (IntValue 1) binds to x of type INT,
		// index 1 (FloatValue 2.0) to y of type FLOAT.
		IList params = new LinkedList();
		params.insertAt( 0, new IntValue( 1 ) );
		params.insertAt( 1, new FloatValue( 2.0F ) );
		
		Frame   frame = new Frame( root, func, params );

		Variable arg1 = frame.lookup( "x" );
		Value    val  = arg1.read();
		TestUtils.ensure( val instanceof IntValue );
		TestUtils.ensure( val.toInt() == 1 );

		Variable arg2 = frame.lookup( "y" );
		val = arg2.read();
		TestUtils.ensure( val instanceof FloatValue );
		TestUtils.ensure( val.toFloat() == 2.0F );
		
		// The scope must reach the very same argument Variables through the frame, and reading
		// them again must still give 1 and 2.0.
		Scope   scope = new Scope( frame );
		TestUtils.ensure( frame == scope.getParent() );
		TestUtils.ensure( root == scope.getRoot() );

		TestUtils.ensure( arg1 == scope.lookup( "x" ) );
		TestUtils.ensure( arg2 == scope.lookup( "y" ) );
		
		
		val = arg1.read();
		TestUtils.ensure( val instanceof IntValue );
		TestUtils.ensure( val.toInt() == 1 );

		val = arg2.read();
		TestUtils.ensure( val instanceof FloatValue );
		TestUtils.ensure( val.toFloat() == 2.0F );

		// A local x in the scope hides argument x there, while the frame still returns the
		// argument and y still resolves to it.
		Variable var = new Variable( TypeSystem.INT, "x" );
		var.write( new IntValue( 3 ) );
		scope.declare( var );
		TestUtils.ensure( var == scope.lookup( "x" ) );
		TestUtils.ensure( arg1 == frame.lookup( "x" ) );
		TestUtils.ensure( arg2 == scope.lookup( "y" ) );
	}
	
}
