// Stand-in for the cursus.tests test library (tests.jar), which no registry serves; written from its callers.
package cursus.tests;

import java.io.PrintStream;

/**
 * A test program, run by TestHarness.
 */
public interface ITest {

	void run(PrintStream ps);
}
