/*
 * Checks IO_CCTP reading and writing. The tests cover loading plan.xml with all its links, a save
 * and reload compared through describe, saving only the active part, and assembling several plans
 * into one. They also cover converting bounds given without a unit, resolving events in any block
 * order, skipping unknown elements and printing.
 */
package io;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import cctp.AllDiffConstraint;
import cctp.Assignment;
import cctp.CCTP;
import cctp.Conflict;
import cctp.DecisionVariable;
import cctp.Episode;
import cctp.Event;
import cctp.PathConstraint;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.TreeSet;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class IO_CCTPTest {

	static final String PLAN = "src/test/resources/plan.xml";

	// A main plan whose "Shop" episode, guarded by Go?=yes, names the second plan.
	static final String MACRO_PLANS = "<CCTPS><CCTP><NAME>Main plan</NAME><START>m1</START><END>m2</END>"
			+ "<DURATION-UNIT>second</DURATION-UNIT><RISK-BOUND>0.2</RISK-BOUND><ASSET><NAME>Car</NAME><TYPE>SCIENCE</TYPE></ASSET>"
			+ "<DECISION-VARIABLE><ID>go</ID><DECISION-NAME>Go?</DECISION-NAME>"
			+ "<VALUE><VALUE-NAME>yes</VALUE-NAME></VALUE><VALUE><VALUE-NAME>no</VALUE-NAME></VALUE></DECISION-VARIABLE>"
			+ "<ALLDIFF-CONSTRAINT><ID>goes</ID><VARIABLE>go</VARIABLE></ALLDIFF-CONSTRAINT>"
			+ "<CONSTRAINT><START>m1</START><END>m2</END><ID>shop</ID><NAME>Shop</NAME><LOWERBOUND>0</LOWERBOUND>"
			+ "<UPPERBOUND>100</UPPERBOUND><GUARD><GUARD-VARIABLE>go</GUARD-VARIABLE><GUARD-VALUE>yes</GUARD-VALUE></GUARD></CONSTRAINT>"
			+ "<EVENT><ID>m1</ID><NAME>begin</NAME></EVENT><EVENT><ID>m2</ID><NAME>finish</NAME></EVENT></CCTP>"
			+ "<CCTP><NAME>Shop</NAME><START>s1</START><END>s3</END><DURATION-UNIT>second</DURATION-UNIT>"
			+ "<DECISION-VARIABLE><ID>bag</ID><DECISION-NAME>Bag?</DECISION-NAME><VALUE><VALUE-NAME>paper</VALUE-NAME></VALUE></DECISION-VARIABLE>"
			+ "<PATH-CONSTRAINT><ID>bags</ID><START-VARIABLE>bag</START-VARIABLE><VARIABLE>bag</VARIABLE></PATH-CONSTRAINT>"
			+ "<CONSTRAINT><START>s1</START><END>s2</END><NAME>Pay</NAME><LOWERBOUND>1</LOWERBOUND><UPPERBOUND>2</UPPERBOUND></CONSTRAINT>"
			+ "<CONSTRAINT><START>s2</START><END>s3</END><NAME>Pack</NAME><LOWERBOUND>3</LOWERBOUND><UPPERBOUND>4</UPPERBOUND></CONSTRAINT>"
			+ "<EVENT><ID>s1</ID><NAME>in</NAME></EVENT><EVENT><ID>s2</ID><NAME>paid</NAME></EVENT>"
			+ "<EVENT><ID>s3</ID><NAME>out</NAME></EVENT></CCTP></CCTPS>";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * The TreeSet sorts the shown assignments and drops repeats, so the text does not depend on
	 * set order, as in "[Route?:scenic, Stop?:cafe]".
	 */
	static String guardsOf(Collection<Assignment> guards) {
		TreeSet<String> names = new TreeSet<String>();
		for (Assignment guard : guards) {
			names.add(guard.showAssignment());
		}
		return names.toString();
	}

	/**
	 * Searches by name because the macro plan's Pay and Pack constraints have no ID; a missing
	 * name fails the test with that name.
	 */
	static Episode named(CCTP plan, String name) {
		for (Episode episode : plan.episodes.values()) {
			if (episode.name.equals(name)) {
				return episode;
			}
		}
		throw new AssertionError("no episode " + name);
	}

	/**
	 * Everything the writer keeps, in a fixed order, so two plans can be compared as text.
	 */
	static String describe(CCTP plan) {
		List<String> lines = new ArrayList<String>();
		for (Episode e : plan.episodes.values()) {
			lines.add("episode " + e.id + " " + e.name + " [" + e.lb + "," + e.ub + "] " + e.lbRelaxable + e.ubRelaxable
					+ " " + e.lbRelaxRatio + "/" + e.ubRelaxRatio + " " + e.type + " " + e.asset + " " + e.isExecuting
					+ e.isDisabled + " " + e.startEvent.id + "->" + e.endEvent.id + " " + guardsOf(e.guards)
					+ (e.goal == null ? "" : " goal " + e.goal.name + " " + e.goal.utility + " " + e.goal.startLocation + " " + e.goal.endLocation)
					+ (e.resource == null ? "" : " resources " + e.resource.keySet()));
		}
		for (DecisionVariable dv : plan.decisionVariables.values()) {
			TreeSet<String> values = new TreeSet<String>();
			for (Assignment value : dv.domainAssignments) {
				values.add(value.value + "=" + value.utility);
			}
			lines.add("variable " + dv.id + " " + dv.name + " " + dv.isControllable + " " + values + " " + guardsOf(dv.guards));
		}
		for (Event event : plan.events.values()) {
			lines.add("event " + event.id + " " + event.name + " " + event.location + " " + event.isExecuted + " " + event.executedTime);
		}
		for (String asset : plan.assetTypeMap.keySet()) {
			// An asset without a performance or location entry prints "null" for it.
			lines.add("asset " + asset + " " + plan.assetTypeMap.get(asset) + " " + Arrays.toString(plan.vehiclePerformanceMap.get(asset))
					+ Arrays.toString(plan.vehicleLocationMap.get(asset)));
		}
		for (String location : plan.locationMap.keySet()) {
			lines.add("location " + location + Arrays.toString(plan.locationMap.get(location)));
		}
		for (Conflict conflict : plan.initialConflicts) {
			lines.add("conflict " + guardsOf(conflict.assignments));
		}
		// The three aux counts are joined as digits with no separator.
		lines.add("global " + new TreeSet<String>(plan.globalConstraints.keySet()) + " aux " + plan.aux_constraints.size()
				+ plan.aux_events.size() + plan.aux_variables.size() + " units " + plan.eventUnit + " " + plan.durationUnit
				+ " start " + plan.startEvent.id + " end " + plan.endEvent.id);
		// Sorting removes any dependence on map iteration order, so equal plans give equal text.
		Collections.sort(lines);
		return String.join("\n", lines);
	}

	@Test
	public void loadsAPlanWithEveryElementLinked() {
		CCTP plan = IO_CCTP.loadCCTPFromFile(PLAN);

		// Events are keyed by their ID.
		Event start = plan.events.get("S");
		assertSame(start, plan.startEvent);
		assertSame(plan.events.get("E"), plan.endEvent);
		assertEquals(4, plan.events.size());
		assertTrue(start.isExecuted);
		assertEquals(12.5, start.latestTime, 0);
		assertEquals("Office", start.location);
		assertEquals(20, plan.events.get("A").latestTime, 0);

		Episode drive = plan.episodes.get("drive");
		assertSame(start, drive.startEvent);
		assertTrue(start.outgoingEpisodes.contains(drive));
		assertTrue(plan.events.get("A").incomingEpisodes.contains(drive));
		assertEquals(10, drive.lb, 0);
		assertEquals(20, drive.ub, 0);
		assertTrue(drive.lbRelaxable && drive.ubRelaxable && drive.isRelaxable);
		assertEquals(2, drive.ubRelaxRatio, 0);
		assertEquals("Car", drive.asset);
		assertTrue(drive.isExecuting);
		assertEquals("Visit", drive.goal.name);
		assertEquals(5, drive.goal.utility, 0);
		assertEquals("Home", drive.goal.endLocation);
		assertEquals(60, drive.goal.ub, 0);
		assertEquals(2, drive.resource.get("fuel").ub, 0);
		// The wait episode's upper bound is expected to be unbounded.
		assertEquals(Double.POSITIVE_INFINITY, plan.episodes.get("wait").ub, 0);
		assertTrue(plan.episodes.get("scenic").isDisabled);

		DecisionVariable route = plan.decisionVariables.get("route");
		DecisionVariable stop = plan.decisionVariables.get("stop");
		Assignment scenic = null;
		Assignment fast = null;
		for (Assignment value : route.domainAssignments) {
			// As in the candidate tests, any value other than scenic is taken as fast.
			if (value.value.equals("scenic")) scenic = value; else fast = value;
		}
		assertEquals(3, scenic.utility, 0);
		assertFalse(stop.isControllable);
		// Guards point at the variables' own domain values, by id or by name.
		assertTrue(stop.guards.contains(scenic));
		assertTrue(plan.episodes.get("scenic").guards.contains(scenic));
		assertEquals("[Stop?:cafe]", guardsOf(plan.episodes.get("coffee").guards));
		// Stop? has a single guard, Route?:scenic, and its threshold is expected to be 1.
		assertEquals(1, stop.guardThreshold);

		// A global constraint of another class would throw here and fail the test.
		AllDiffConstraint alldiff = (AllDiffConstraint) plan.globalConstraints.get("alldiff");
		assertTrue(alldiff.variables.contains(route) && alldiff.variables.contains(stop));
		PathConstraint path = (PathConstraint) plan.globalConstraints.get("path");
		assertSame(route, path.start_variable);
		assertSame(stop, path.assignment_variable_map.get(scenic));
		// Stop? carries fast as an extra path guard, while scenic leads to Stop? through the
		// assignment map.
		assertSame(fast, path.additional_guard_map.get(stop));

		assertEquals("SCIENCE", plan.assetTypeMap.get("Car"));
		assertArrayEquals(new double[] {1, 2}, plan.vehiclePerformanceMap.get("Car"), 0);
		assertArrayEquals(new String[] {"Office", "Home"}, plan.vehicleLocationMap.get("Car"));
		assertEquals(12, plan.locationMap.get("Home")[2], 0);

		// The conflict on Stop?=cafe also holds the guard it depends on.
		assertEquals("[Route?:scenic, Stop?:cafe]", guardsOf(plan.initialConflicts.iterator().next().assignments));
		assertTrue(plan.aux_constraints.contains(alldiff));
		assertTrue(plan.aux_events.contains(plan.events.get("B")));
		assertEquals("second", plan.eventUnit);
		// The plan's risk bound is expected to be 0.1.
		assertEquals(0.1, plan.riskBound, 0);
	}

	@Test
	public void savedPlanReloadsTheSame() throws Exception {
		CCTP plan = IO_CCTP.loadCCTPFromFile(PLAN);
		String file = folder.newFile("saved.xml").getPath();
		assertTrue(IO_CCTP.saveCCTP(plan, file));
		// The reloaded plan must describe exactly like the original.
		assertEquals(describe(plan), describe(IO_CCTP.loadCCTPFromFile(file)));

		// As-is keeps only the active episodes, with their current bounds.
		plan.episodes.get("drive").isLBRelaxed = true;
		plan.episodes.get("drive").relaxedLB = 7;
		assertTrue(IO_CCTP.saveCCTP(plan, file, true));
		CCTP active = IO_CCTP.loadCCTPFromFile(file);
		// Only drive and wait are written, and no decision variables are.
		assertEquals(new TreeSet<String>(Arrays.asList("drive", "wait")), new TreeSet<String>(active.episodes.keySet()));
		assertEquals(7, active.episodes.get("drive").lb, 0);
		assertTrue(active.decisionVariables.isEmpty());
	}

	@Test
	public void severalPlansAreAssembledAndSavedTogether() throws Exception {
		CCTP plan = IO_CCTP.loadCCTPFromString(MACRO_PLANS);
		// The assembled plan is named "main", which is neither plan's NAME.
		assertEquals("main", plan.name);
		Episode shop = named(plan, "Shop");
		Episode pay = named(plan, "Pay");
		Episode pack = named(plan, "Pack");
		assertTrue(shop.isExpanded);
		// The macro plan hangs between the episode's events and takes over its guard.
		assertSame(shop.startEvent, pay.startEvent);
		assertSame(shop.endEvent, pack.endEvent);
		assertSame(pay.endEvent, pack.startEvent);
		assertEquals("[Go?:yes]", guardsOf(pay.guards));
		// Expanding Shop adds only the paid event: in and out take the places of begin and finish,
		// giving 3 events.
		assertEquals(3, plan.events.size());
		// The plans' settings, assets and global constraints come along, over the plan's own variables.
		assertEquals(0.2, plan.riskBound, 0);
		assertEquals("second", plan.durationUnit);
		assertEquals("SCIENCE", plan.assetTypeMap.get("Car"));
		// goes and bags both come along, each over the assembled plan's own variables.
		assertEquals(2, plan.globalConstraints.size());
		for (cctp.GlobalConstraint constraint : plan.globalConstraints.values()) {
			assertTrue(plan.decisionVariables.values().containsAll(constraint.variables));
		}

		// getCCTPsFromString keeps the plans separate; saveCCTPs writes them together, and
		// reloading assembles Shop, Pay and Pack again.
		HashMap<String, CCTP> plans = IO_CCTP.getCCTPsFromString(MACRO_PLANS);
		String file = folder.newFile("plans.xml").getPath();
		assertTrue(IO_CCTP.saveCCTPs(plans, file));
		CCTP reloaded = IO_CCTP.loadCCTPFromFile(file);
		assertEquals(3, reloaded.episodes.size());
		assertEquals("[Go?:yes]", guardsOf(named(reloaded, "Pack").guards));
	}

	@Test
	public void boundsWithoutUnitAreMillisecondsTurnedIntoMinutes() throws Exception {
		// With no duration unit, 90000 becomes 90000/60000 = 1.5 and the ratio 2 becomes 2*60000 =
		// 120000; "inf" gives positive infinity.
		String episode = "<CONSTRAINT><START>a</START><END>b</END><ID>x</ID><LOWERBOUND>90000</LOWERBOUND>"
				+ "<UPPERBOUND>inf</UPPERBOUND><LB-RELAX-COST-RATIO>2</LB-RELAX-COST-RATIO></CONSTRAINT>";
		Episode converted = IO_CCTP.loadCCTPFromString("<CCTP><START>a</START><END>b</END>" + episode + "</CCTP>").episodes.get("x");
		assertEquals(1.5, converted.lb, 1e-9);
		assertEquals(Double.POSITIVE_INFINITY, converted.ub, 0);
		assertEquals(120000, converted.lbRelaxRatio, 1e-6);

		// With the second unit no conversion occurs, and the saved unit keeps 90000 on reload.
		CCTP seconds = IO_CCTP.loadCCTPFromString("<CCTP><START>a</START><END>b</END><DURATION-UNIT>second</DURATION-UNIT>" + episode + "</CCTP>");
		assertEquals(90000, seconds.episodes.get("x").lb, 0);
		String file = folder.newFile("seconds.xml").getPath();
		IO_CCTP.saveCCTP(seconds, file);
		CCTP reloaded = IO_CCTP.loadCCTPFromFile(file);
		assertEquals("second", reloaded.durationUnit);
		assertEquals(90000, reloaded.episodes.get("x").lb, 0);
	}

	@Test
	public void anEventIsOneObjectWhicheverBlockComesFirst() {
		// Event a is declared before its constraints and b after them; either way each id maps to
		// a single object.
		CCTP plan = IO_CCTP.loadCCTPFromString("<CCTP><START>a</START><END>c</END><DURATION-UNIT>minute</DURATION-UNIT>"
				+ "<EVENT><ID>a</ID><NAME>first</NAME></EVENT>"
				+ "<CONSTRAINT><START>a</START><END>b</END><ID>x</ID></CONSTRAINT>"
				+ "<CONSTRAINT><START>b</START><END>c</END><ID>y</ID></CONSTRAINT>"
				+ "<EVENT><ID>b</ID><NAME>middle</NAME><LOCATION>Home</LOCATION></EVENT></CCTP>");
		Episode x = plan.episodes.get("x");
		Episode y = plan.episodes.get("y");
		assertEquals("first", x.startEvent.name);
		assertSame(x.endEvent, y.startEvent);
		assertEquals("middle", y.startEvent.name);
		assertEquals("Home", y.startEvent.location);
		assertEquals(3, plan.events.size());
		assertEquals("Controllable;Constraint", x.type);
	}

	@Test
	public void unknownElementsAreSkippedWhole() {
		// CHANCE_CONSTRAINT is unknown and is skipped with its child, yet the CONFLICT after it is
		// still read.
		CCTP plan = IO_CCTP.loadCCTPFromString("<CCTP><START>a</START><END>b</END><DURATION-UNIT>minute</DURATION-UNIT>"
				+ "<CHANCE_CONSTRAINT><RISKBOUND>0.2</RISKBOUND></CHANCE_CONSTRAINT>"
				+ "<DECISION-VARIABLE><ID>v</ID><DECISION-NAME>V</DECISION-NAME><VALUE><VALUE-NAME>x</VALUE-NAME></VALUE></DECISION-VARIABLE>"
				+ "<CONFLICT><ID>c</ID><ASSIGNMENT><VARIABLE>v</VARIABLE><VALUE>x</VALUE></ASSIGNMENT></CONFLICT>"
				+ "<CONSTRAINT><START>a</START><END>b</END><ID>x</ID></CONSTRAINT></CCTP>");
		assertEquals("[V:x]", guardsOf(plan.initialConflicts.iterator().next().assignments));
		assertTrue(plan.episodes.containsKey("x"));
	}

	@Test
	public void printingShowsThePlan() {
		CCTP plan = IO_CCTP.loadCCTPFromFile(PLAN);
		// System.out is captured and restored in finally, so later output goes to the console even
		// if printing throws.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		try {
			plan.print();
			plan.printSummary();
		} finally {
			System.setOut(out);
		}
		String text = printed.toString();
		assertTrue(text.contains("Drive [10.0,20.0] Start -> Arrive"));
		assertTrue(text.contains("Coffee [5.0,15.0] Bend -> End Stop?:cafe"));
		assertTrue(text.contains("Domain assignment: Route?:scenic  Activating: Scenic drive [30.0,40.0]"));
		// The summary counts variables, episodes, events and global constraints, one per line.
		assertTrue(text.contains("Variables: 2\nEpisodes: 4\nEvents: 4\nGlobal Constraints: 2"));
		assertTrue(plan.decisionVariables.get("stop").showVariable().startsWith("Stop?\nGUARDS: Route?:scenic\nDOMAIN:\n"));
	}
}
