/*
 * Tests converting a sample plan to TPN and STN files. The TPN tests convert the file back and
 * compare plans with content. content renders episodes, variable values and an event summary as
 * sorted lines, so that two plans compare as one string regardless of map order. reload reads the
 * first TPN in a file and converts it into a plan. The STN test inspects the written text directly
 * and checks that a plan without episodes cannot be saved.
 */
package io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cctp.Assignment;
import cctp.CCTP;
import cctp.DecisionVariable;
import cctp.Episode;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.TreeSet;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import test.TestConverter;

public class TpnTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Episodes by name with bounds and guards, and variables with their values and utilities.
	 */
	static String content(CCTP plan) {
		// Sorting removes the dependence on map order, and identical lines are merged.
		TreeSet<String> lines = new TreeSet<String>();
		for (Episode e : plan.episodes.values()) {
			lines.add(e.name + " [" + e.getLB() + "," + e.getUB() + "] " + e.isActivity() + " " + e.isControllable() + " "
					+ IO_CCTPTest.guardsOf(e.guards) + " " + e.startEvent.name + "->" + e.endEvent.name);
		}
		for (DecisionVariable dv : plan.decisionVariables.values()) {
			for (Assignment value : dv.domainAssignments) {
				lines.add(dv.name + "=" + value.value + " " + value.utility + " " + IO_CCTPTest.guardsOf(dv.guards));
			}
		}
		// Events are compared only by their count and by the start and end names.
		lines.add(plan.events.size() + " events, start " + plan.startEvent.name + ", end " + plan.endEvent.name);
		return String.join("\n", lines);
	}

	static CCTP reload(String tpnFile) throws Exception {
		// Only the first TPN in the file is converted.
		return io.Tpn2CCTP.convertTPN2CCTP(IO_TPN.loadTPNsFromFile(tpnFile).getTpn().get(0));
	}

	@Test
	public void planGoesThroughATpnFileAndBack() throws Exception {
		String tpn = folder.newFile("plan.tpn").getPath();
		TestConverter.convertCCTP2TPN(IO_CCTPTest.PLAN, tpn);
		CCTP back = reload(tpn);
		assertEquals(content(IO_CCTP.loadCCTPFromFile(IO_CCTPTest.PLAN)), content(back));
		// Episode IDs survive the round trip as well as names.
		assertEquals("ID-drive", back.episodes.get("ID-drive").id);
	}

	@Test
	public void exportedTpnLoadsAndConverts() throws Exception {
		CCTP plan = IO_CCTP.loadCCTPFromFile(IO_CCTPTest.PLAN);
		String tpn = folder.newFile("export.tpn").getPath();
		assertTrue(IO_CCTP.saveCCTPasTPN(plan, tpn));
		// The export writes infinite bounds as 999999 on the plan itself.
		assertEquals(999999, plan.episodes.get("wait").ub, 0);
		// Both sides are rendered after the export has changed the bound, so the 999999 upper
		// bound is part of both strings.
		assertEquals(content(plan), content(reload(tpn)));
	}

	@Test
	public void stnHoldsEveryEpisodeWithItsBounds() throws Exception {
		CCTP plan = IO_CCTP.loadCCTPFromFile(IO_CCTPTest.PLAN);
		String stn = folder.newFile("plan.stn").getPath();
		assertTrue(IO_CCTP.saveCCTPasSTN(plan, stn));
		String text = new String(Files.readAllBytes(Paths.get(stn)));
		// Splitting on n ARC tags gives n+1 pieces, so 4 here means exactly four arcs.
		assertEquals(4, text.split("<ARC>").length - 1);
		assertTrue(text.contains("<PRIMITIVE> Drive </PRIMITIVE>\n\t\t<LOWERBOUND> 10.0 </LOWERBOUND>\n\t\t<UPPERBOUND> 20.0 </UPPERBOUND>"));
		assertTrue(text.contains("<PRIMITIVE> Wait </PRIMITIVE>\n\t\t<LOWERBOUND> 0.1 </LOWERBOUND>\n\t\t<UPPERBOUND> 100000 </UPPERBOUND>"));
		assertTrue(text.contains("<PRIMITIVE> Coffee </PRIMITIVE>\n\t\t<LOWERBOUND> 5.0 </LOWERBOUND>\n\t\t<UPPERBOUND> 15.0 </UPPERBOUND>"));
		// A plan without episodes has no start or end to write.
		assertFalse(IO_CCTP.saveCCTPasSTN(new CCTP("empty"), stn));
	}
}
