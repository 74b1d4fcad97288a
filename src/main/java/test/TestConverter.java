package test;

import cctp.CCTP;

import io.IO_CCTP;
import io.IO_TPN;
import io.Tpn2CCTP;

import java.io.File;

import javax.xml.bind.JAXBException;

import tpn.Tpn;

/**
 * This test converter will read in a directory full of test files and convert them one file at a time.
 *
 */
public class TestConverter {

	/**
	 * Converts every file in one fixed directory; if the path is missing or unreadable, listFiles
	 * returns null and nothing happens.
	 */
	public static void main(String[] args) {
		File dir = new File("F:/Uhura Tests/ControllabilityTests-NoChoice/");
		File[] directoryListing = dir.listFiles();
		if (directoryListing != null) {
			for(File child: directoryListing) {
				// The match is a substring test on the whole path, so a directory name containing
				// ".cctp" also matches.
				if(child.getAbsolutePath().contains(".cctp")) {
					// replace changes every ".cctp" in the path, not only the extension, to build
					// the output name.
					convertCCTP2TPN(child.getAbsolutePath(), child.getAbsolutePath().replace(".cctp",".tpn"));
				}
			}
		}
	}
	
	/**
	 * Only JAXBException from saving is caught here; load or conversion failures propagate to the
	 * caller.
	 */
	public static void convertCCTP2TPN(String cctp_filename, String tpn_filename) {
		CCTP inCCTP = IO_CCTP.loadCCTPFromFile(cctp_filename);
		Tpn outTPN = Tpn2CCTP.convertCCTP2TPN(inCCTP);
		try {
			IO_TPN.saveTPN(outTPN, tpn_filename);
			System.out.println("Converted "+cctp_filename+" to "+tpn_filename);
		} catch (JAXBException e) {
			e.printStackTrace();
		}
	}

}
