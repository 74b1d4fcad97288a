/*
 * Tests loading a generated dialog file as a routing problem, choosing a route on it, saving it
 * two ways, grouping goals that exclude each other and removing a guarding variable. Before each
 * test, writeDialog generates the example into a fresh temporary folder and stores the path the
 * tests load. Loading adds an encoding made of Asset, Successor and FirstVisit variables, one
 * all-different and one path constraint. Choosing values for some of these variables lets
 * computeTraversals add guarded travel episodes. The helper value finds an assignment by variable
 * name and value, and auxEpisodes keeps only the episodes among the auxiliary constraints.
 */
package io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cctp.AllDiffConstraint;
import cctp.Assignment;
import cctp.CCTP;
import cctp.Candidate;
import cctp.Constraint;
import cctp.DecisionVariable;
import cctp.Episode;
import cctp.Event;
import cctp.GlobalConstraint;
import cctp.Goal;
import cctp.PathConstraint;

import example.DialogExample;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import vrp.GoalGroup;

public class IO_VRPTest {

	/**
	 * The folder and everything written into it exist only for one test, so files from one test
	 * cannot reach the next.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	String dialog;

	@Before
	public void writeDialog() {
		// The tests depend on generateDialogTest writing a file at this base path plus the
		// "-final.vrptw" suffix.
		String base = new File(folder.getRoot(), "dialog_test").getPath();
		DialogExample.generateDialogTest(base);
		dialog = base + "-final.vrptw";
	}

	/**
	 * Both the name and the value must match, so a value shared by two variables is never taken
	 * from the wrong one.
	 */
	static Assignment value(CCTP plan, String variable, String value) {
		for (DecisionVariable dv : plan.decisionVariables.values()) {
			for (Assignment assignment : dv.domainAssignments) {
				if (dv.name.equals(variable) && assignment.value.equals(value)) {
					return assignment;
				}
			}
		}
		// A missing pair fails the test here, with the variable name and value run together in the
		// message, such as "Car-FirstVisit?Meeting".
		throw new AssertionError(variable + value);
	}

	static List<Episode> auxEpisodes(CCTP plan) {
		List<Episode> episodes = new ArrayList<Episode>();
		// Other kinds of constraint can sit in aux_constraints, so only episodes are kept, in list
		// order.
		for (Constraint constraint : plan.aux_constraints) {
			if (constraint instanceof Episode) episodes.add((Episode) constraint);
		}
		return episodes;
	}

	@Test
	public void encodesTheDialogPlanAndTimesItsTraversals() throws Exception {
		CCTP plan = IO_VRP.loadVRPFromFile(dialog);
		// A sorted set makes the comparison below independent of the order of aux_variables.
		TreeSet<String> names = new TreeSet<String>();
		for (DecisionVariable dv : plan.aux_variables) {
			names.add(dv.name);
		}
		// Seven names: an Asset and a Successor variable for each of the three goal groups, plus
		// the single Car-FirstVisit? variable.
		assertEquals("[Asset-Dinner Restaurant??, Asset-Meeting?, Asset-Which Movie??, Car-FirstVisit?, "
				+ "Successor-Dinner Restaurant??, Successor-Meeting?, Successor-Which Movie??]", names.toString());
		assertEquals(3, plan.goalGroupAssetAssignmentMap.size());
		int alldiffs = 0;
		int paths = 0;
		for (GlobalConstraint constraint : plan.globalConstraints.values()) {
			if (constraint instanceof AllDiffConstraint) alldiffs++;
			if (constraint instanceof PathConstraint) paths++;
		}
		assertEquals(1, alldiffs);
		assertEquals(1, paths);

		// The car visits the meeting at the office first and then drives home.
		List<Assignment> chosen = Arrays.asList(value(plan, "Car-FirstVisit?", "Meeting"),
				value(plan, "Asset-Meeting?", "Car"), value(plan, "Successor-Meeting?", "Car-Home"));
		new Candidate(new Candidate(plan), chosen).implement();
		int before = plan.episodes.size();
		IO_VRP.computeTraversals(plan, chosen);
		// Three episodes are added for this route; the two checked below are also found among the
		// auxiliary constraints.
		assertEquals(before + 3, plan.episodes.size());
		Episode drive = null;
		Episode seq = null;
		for (Episode episode : auxEpisodes(plan)) {
			if (episode.name.equals("From Office to Home")) drive = episode;
			if (episode.name.equals("seq")) seq = episode;
		}
		// Office to Home is about 17.5 km, at 1 to 2 km per minute.
		assertEquals(8.76, drive.lb, 0.05);
		assertEquals(17.52, drive.ub, 0.05);
		assertEquals("Uncontrollable;Activity", drive.type);
		// The drive can start only once the meeting has ended.
		assertEquals("MEETING_END", drive.startEvent.name);
		// Both guards must hold, so the drive is active only when the car serves the meeting and
		// heads home next.
		assertTrue(drive.guards.contains(value(plan, "Successor-Meeting?", "Car-Home")));
		assertTrue(drive.guards.contains(value(plan, "Asset-Meeting?", "Car")));
		// Start and meeting are both at the office, so only the order is kept.
		assertEquals("Car-Start", seq.startEvent.name);
		assertEquals(0, seq.lb, 0);
	}

	@Test
	public void plainSaveKeepsTheUserPlanAndExpandedSaveTheEncoding() throws Exception {
		CCTP plan = IO_VRP.loadVRPFromFile(dialog);
		String plain = folder.newFile("plain.vrptw").getPath();
		String expanded = folder.newFile("expanded.vrptw").getPath();
		assertTrue(IO_VRP.saveVRP(plan, plain));
		// The two-argument save writes the plan as the user gave it, and the four-argument call
		// with these flags writes the encoding too.
		assertTrue(IO_VRP.saveVRP(plan, expanded, false, true));

		CCTP user = IO_CCTP.loadCCTPFromFile(plain);
		CCTP original = IO_CCTP.loadCCTPFromFile(dialog);
		// The plainly saved file describes exactly like the dialog file loaded without the routing
		// encoding.
		assertEquals(IO_CCTPTest.describe(original), IO_CCTPTest.describe(user));

		CCTP encoded = IO_CCTP.loadCCTPFromFile(expanded);
		// The counts match the first test: seven encoding variables and two global constraints,
		// the all-different and the path constraint.
		assertEquals(7, encoded.aux_variables.size());
		assertEquals(5, encoded.aux_constraints.size());
		assertEquals(2, encoded.globalConstraints.size());
		// Loading the expanded file as a routing problem builds the encoding once, not twice.
		assertEquals(9, IO_VRP.loadVRPFromFile(expanded).decisionVariables.size());
	}

	@Test
	public void goalsThatExcludeEachOtherShareAGroup() {
		CCTP problem = new CCTP("goals");
		problem.startEvent = new Event("start");
		problem.endEvent = new Event("end");
		problem.assetTypeMap.put("Car", "SCIENCE");
		problem.vehicleLocationMap.put("Car", new String[] {"Office", "Home"});
		DecisionVariable x = new DecisionVariable("X?");
		Assignment a = new Assignment(x, "a", 0.0);
		Assignment b = new Assignment(x, "b", 0.0);
		x.addDomainAssignment(a);
		x.addDomainAssignment(b);
		problem.addDecisionVariable(x);
		// G0 and G2 need a while G1 needs b, so each of them excludes G1 but not the other. G3 has
		// no guard and excludes no goal.
		Assignment[][] guards = {{a}, {b}, {a}, {}};
		for (int i = 0; i < guards.length; i++) {
			Episode goal = problem.addEpisode(new Episode("G" + i, 1, 2, false, false, problem.startEvent, problem.endEvent, "Controllable;Activity"));
			goal.goal = new Goal("G" + i);
			goal.addGuards(Arrays.asList(guards[i]));
		}
		IO_VRP.initializeCCTPVRP(problem, null);

		// G0 or G2 joins G1, which it excludes; the other, which can happen with it, and the
		// unguarded G3 stand alone.
		List<Integer> sizes = new ArrayList<Integer>();
		for (GoalGroup group : problem.goalGroupAssetAssignmentMap.keySet()) {
			sizes.add(group.getGoals().size());
		}
		Collections.sort(sizes);
		assertEquals(Arrays.asList(1, 1, 2), sizes);
		// One FirstVisit value per group and one for driving straight home.
		assertEquals(4, value(problem, "Car-FirstVisit?", "Car-Home").variable.domainAssignments.size());
	}

	@Test
	public void removingAVariableWhoseValueGuardsTwoOthers() {
		CCTP problem = new CCTP("remove");
		DecisionVariable x = new DecisionVariable("X?");
		Assignment a = new Assignment(x, "a", 0.0);
		x.addDomainAssignment(a);
		DecisionVariable y = new DecisionVariable("Y?");
		DecisionVariable z = new DecisionVariable("Z?");
		y.addGuard(a);
		z.addGuard(a);
		// y and z are both guarded by the same assignment a of x.
		problem.addDecisionVariables(Arrays.asList(x, y, z));
		problem.removeDecisionVariable(x);
		assertTrue(y.guards.isEmpty() && z.guards.isEmpty());
		// Three variables were added and one was removed, leaving two.
		assertEquals(2, problem.decisionVariables.size());
	}
}
