// Stand-in for the cursus.tests test library (tests.jar), which no registry serves; written from its callers.
package cursus.tests;

/**
 * Reports the outcome of a test; a failure is printed, then thrown as FailedException.
 */
public class TestUtils {

	/**
	 * A failure that was already reported.
	 */
	public static class FailedException extends RuntimeException {

		public FailedException(String message) {
			super(message);
		}
	}

	public static void ensure(boolean condition) {
		if (!condition) failed("a condition does not hold");
	}

	public static void failed(String message) {
		System.out.println("FAILED: " + message);
		throw new FailedException(message);
	}

	public static void failed(Throwable th, String message) {
		th.printStackTrace(System.out);
		failed(message + " " + th);
	}

	public static void passed() {
		System.out.println("PASSED");
	}
}
