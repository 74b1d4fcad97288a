/*
 * Loads a VRP test file as a CCTP and saves it to a second file with an "-expanded" suffix.
 */
package test;

import cctp.CCTP;

import io.IO_CCTP;
import io.IO_VRP;

public class VRPEncodingTest {

	public static void main(String[] args) {
		CCTP vrp = IO_VRP.loadVRPFromFile("tests/VRP/dialog_test-final.vrptw");
		IO_CCTP.saveCCTP(vrp, "tests/VRP/dialog_test-final-expanded.vrptw");
	}
}
