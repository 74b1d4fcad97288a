/*
 * Checks the PPSTP reader and writer on the rover plan. Loading from a file and loading from a
 * string must both yield the same content, which checkRover verifies. A plan is then saved in both
 * the PPSTP and PSTP forms, its tags are counted and exact fragments are matched, and the saved
 * files must load back with the same episodes.
 */
package cctp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PPSTPIOTest {

	static final String FILE = "src/test/resources/ppstp.xml";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Finds the far value by scanning every variable's domain, so the check holds whatever ids the
	 * file uses.
	 */
	static void checkRover(CCTP plan) {
		assertEquals("Rover", plan.name);
		assertEquals("start", plan.startEvent.name);
		DecisionVariable drill = null;
		Assignment far = null;
		for (DecisionVariable dv : plan.decisionVariables.values()) {
			for (Assignment value : dv.domainAssignments) {
				if (value.value.equals("far")) far = value;
			}
			if (dv.name.equals("Drill?")) drill = dv;
		}
		assertEquals(4, far.utility, 0);
		assertTrue(drill.guards.contains(far));

		Episode warmup = plan.episodes.get("warmup");
		Episode traverse = plan.episodes.get("traverse");
		Episode sample = plan.episodes.get("sample");
		// Both ends executed, at 100 and 103.
		assertTrue(warmup.isExecuted);
		// The events were executed at 100 and 103, so the executed duration of 3 becomes both
		// bounds.
		assertEquals(3, warmup.lb, 0);
		assertEquals(3, warmup.ub, 0);
		assertTrue(traverse.isExecuting);
		assertTrue(traverse.lbRelaxable && traverse.ubRelaxable);
		assertEquals(3, traverse.lbRelaxRatio, 0);
		assertEquals("Uncontrollable;Activity", traverse.type);
		assertTrue(traverse.guards.contains(far));
		assertFalse(sample.lbRelaxable);
		assertTrue(sample.ubRelaxable && sample.isRelaxable);
		assertEquals(130, plan.endEvent.latestTime, 0);
	}

	@Test
	public void loadsFromFileAndFromText() throws Exception {
		checkRover(PPSTPIO.LoadCCTPFromFile(FILE));
		checkRover(PPSTPIO.LoadCCTPFromString(new String(Files.readAllBytes(Paths.get(FILE)))));
	}

	@Test
	public void savesEveryVariableArcAndEvent() throws Exception {
		CCTP plan = PPSTPIO.LoadCCTPFromFile(FILE);
		// The ampersand and angle bracket check that the writer escapes the name and the reader
		// restores it.
		plan.name = "R&D <Rover>";
		String ppstp = folder.newFile("plan.ppstp").getPath();
		String pstp = folder.newFile("plan.pstp").getPath();
		assertTrue(PPSTPIO.SavePPSTP(plan, ppstp));
		assertTrue(PPSTPIO.SavePSTP(plan, pstp));
		for (String file : new String[] {ppstp, pstp}) {
			String text = new String(Files.readAllBytes(Paths.get(file)));
			// The number of pieces after a split is the number of tags plus one; for example, two
			// tags give three pieces.
			assertEquals(2, text.split("<DECISION-VARIABLE>").length - 1);
			assertEquals(3, text.split("<ARC>").length - 1);
			assertEquals(3, text.split("<EVENT>").length - 1);
			// The expected text fixes the exact newline and tab layout that the writer produces.
			assertTrue(text.contains("<VALUE-NAME>far</VALUE-NAME>\n\t\t\t<VALUE-UTILITY>4.0</VALUE-UTILITY>"));
			assertTrue(text.contains("<ID>warmup</ID>\n\t\t<PRIMITIVE>Warm up</PRIMITIVE>\n\t\t<LOWERBOUND>3.0</LOWERBOUND>"));
			assertTrue(text.contains("<EXECUTED-TIME>103.0</EXECUTED-TIME>"));
			// The saved file loads again, arcs and all.
			CCTP reloaded = PPSTPIO.LoadCCTPFromFile(file);
			assertEquals("R&D <Rover>", reloaded.name);
			assertEquals(plan.episodes.keySet(), reloaded.episodes.keySet());
			assertEquals(20, reloaded.episodes.get("traverse").ub, 0);
		}
	}
}
