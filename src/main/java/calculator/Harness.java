/*
 * Provides static helpers that parse calculator source from a file, a stream or a string and
 * evaluate it in a shared scope, throwing AssertionError when a check fails. Callers must assign
 * ctxt and builder before any helper runs, because every Parser gets that builder and every
 * evaluation uses that one scope. Statements evaluated through the shared scope can therefore see
 * each other's effects. The testExpr overloads parse with parseExpr, evaluate, check the runtime
 * value type, and then compare it with the expected result.
 */
package calculator;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;

import oop.calculator.CalculatorException;
import oop.calculator.ParseException;
import oop.calculator.Scope;
import oop.calculator.ast.ArithValue;
import oop.calculator.ast.BoolValue;
import oop.calculator.ast.Expression;
import oop.calculator.ast.Statement;
import oop.calculator.ast.Value;
import oop.calculator.parser.IBuilder;
import oop.calculator.parser.Parser;
import oop.calculator.parser.TokenMgrError;

/**
 * A simple test harness that knows how to read and parse a file.
 */
public class Harness {

	/**
	 * Single Scope given to every eval call here, so state left by one statement is visible to
	 * every later statement evaluated through this class.
	 */
	public static Scope ctxt;

	/**
	 * Handed to each Parser before parsing starts; a null here reaches setBuilder unchecked.
	 */
	public static IBuilder builder;

	public static void assertTrue(boolean cond) {
		if (!cond) throw new AssertionError();
	}

	public static void fail() {
		throw new AssertionError();
	}

	public static void fail(String msg) {
		throw new AssertionError(msg);
	}

    /**
     * The stream opened here is closed once the statements have run or one of them has failed.
     */
    public static void test(String filename) throws CalculatorException, IOException {
        File file = new File(filename);
        try (InputStream is = new FileInputStream(file)) {
            test(is);
        }
    }

    /**
     * Each statement is evaluated before the next one is parsed, so a later statement sees what
     * earlier ones did to ctxt; the loop ends when parse returns null at end of input.
     */
    public static void test(InputStream is) throws CalculatorException {
        Parser parser = new Parser(is);
        for (;;) {
            parser.setBuilder(builder);
            Statement any = parser.parse();
            if (any == null) {
                break; // hit the end
            }
            any.eval(ctxt);
        }
    }

	public static void testExpr(String src, int result) throws CalculatorException {
		Expression exp = parseExpr(src);
		Value value = exp.eval(ctxt);
		assertTrue(value instanceof ArithValue);
		ArithValue val = (ArithValue) value;
		assertTrue(val.toInt() == result);
	}

	/**
	 * The float result is compared with ==, so the expected value must be exactly the float the
	 * evaluator produces, not just close to it.
	 */
	public static void testExpr(String src, float result) throws CalculatorException {
		Expression exp = parseExpr(src);
		Value value = exp.eval(ctxt);
		assertTrue(value instanceof ArithValue);
		ArithValue val = (ArithValue) value;
		assertTrue(val.toFloat() == result);
	}

	public static void testExpr(String src, boolean result) throws CalculatorException {
		Expression exp = parseExpr(src);
		Value value = exp.eval(ctxt);
		assertTrue(value instanceof BoolValue);
		BoolValue val = (BoolValue) value;
		assertTrue(val.toBool() == result);
	}

	public static void eval(String src) throws CalculatorException {
		Statement any = parse(src);
		any.eval(ctxt);
	}

	public static void eval(String[] src) throws CalculatorException {
		for (int i = 0; i < src.length; i++) {
			Statement any = parse(src[i]);
			any.eval(ctxt);
		}
	}

	/**
	 * Writes src as bytes in the platform default charset, then parses only the first statement; a
	 * statement that is not an Expression becomes an IllegalArgumentException, while a null
	 * statement passes the cast and is returned as null.
	 */
	public static Expression parseExpr(String src) throws CalculatorException {
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		OutputStreamWriter osw = new OutputStreamWriter(os);
		try {
			osw.write(src);
			osw.flush();
			ByteArrayInputStream is = new ByteArrayInputStream(os.toByteArray());
			Parser parser = new Parser(is);
			parser.setBuilder(builder);
			Statement any = parser.parse();
			try {
				return (Expression) any;
			} catch (ClassCastException ex) {
				throw new IllegalArgumentException("Given source is not an expression: " + src);
			}
		} catch (IOException ex) {
			// fail always throws, so this return is never reached, but the compiler requires it.
			fail("This should definitely not happen. Ask for help.");
			return null;
		}
	}

	/**
	 * Parses with ANY() rather than parse(); parse and token errors are printed and turned into
	 * AssertionError, while CalculatorException is passed to the caller unchanged.
	 */
	public static Statement parse(String src) throws CalculatorException {
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		OutputStreamWriter osw = new OutputStreamWriter(os);
		try {
			osw.write(src);
			osw.flush();
			ByteArrayInputStream is = new ByteArrayInputStream(os.toByteArray());
			Parser parser = new Parser(is);
			parser.setBuilder(builder);
			return parser.ANY();
		} catch (ParseException ex) {
			ex.printStackTrace();
			fail("This should definitely not happen. Ask for help.");
		} catch (TokenMgrError ex) {
			ex.printStackTrace();
			fail("This should definitely not happen. Ask for help.");
		} catch (CalculatorException ex) {
			throw ex;
		} catch (Exception ex) {
			ex.printStackTrace();
			fail("This should definitely not happen. Ask for help.");
		}
		return null;
	}
}
