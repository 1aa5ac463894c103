// Stand-in for the cursus.tests test library (tests.jar), which no registry serves; written from its callers.
package cursus.tests;

import java.io.File;
import java.io.IOException;
import java.io.PrintStream;

/**
 * Runs one test in this JVM, or test programs each in a JVM of its own.
 */
public class TestHarness {

	/**
	 * Ends the JVM with a non-zero status when the test fails.
	 */
	public static void run(ITest test) {
		try {
			test.run(System.out);
		} catch (TestUtils.FailedException ex) {
			System.exit(1);
		}
	}

	/**
	 * Runs the main of each class in a child JVM from the current directory, copies its output to
	 * out, and returns true when every child exited with 0.
	 */
	public static boolean exec(String project, String[] classNames, PrintStream out, String classpath) {
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		int passed = 0;
		for (String className : classNames) {
			int status;
			try {
				Process child = new ProcessBuilder(java, "-cp", classpath, className).redirectErrorStream(true).start();
				child.getInputStream().transferTo(out);
				status = child.waitFor();
			} catch (IOException | InterruptedException ex) {
				ex.printStackTrace(out);
				status = -1;
			}
			out.println(project + " " + className + (status == 0 ? ": passed" : ": failed"));
			if (status == 0) passed++;
		}
		out.println(passed + " passed, " + (classNames.length - passed) + " failed");
		return passed == classNames.length;
	}
}
