/*
 * Runs the listed calculator test classes as one batch and turns the outcome into the process exit
 * code.
 */
package tests;

import cursus.tests.TestHarness;

public class AllTests {

	public static void main( String[] args ) {
		// Fully qualified names of the test classes handed to TestHarness.exec.
		String tests1[] = {
			"calculator.TestCalcV1_01",
			"calculator.TestCalcV2_01",

			"calculator.TestCalcV3_01",
			"calculator.TestCalcV3_02",
			"calculator.TestCalcV3_03",

			"calculator.TestCalcV4_01",
			"calculator.TestCalcV4_02",
			"calculator.TestCalcV4_03",

			"calculator.TestCalcV5_01",
			
			"calculator.TestCalcV6_01",
			"calculator.TestCalcV6_02",
			"calculator.TestCalcV6_03",
			};

		// Classpath entries are joined with colons, the Unix separator.
		String cp = "bin:tests.jar:parser.jar:../object.collections/edu-polytech-oop-collections.jar";
		// Any failed batch exits with -1; success exits with 0.
		if ( !TestHarness.exec( "object.calculator", tests1, System.out, cp ) )  
			System.exit( -1 );

		System.exit( 0 );
	}

}
