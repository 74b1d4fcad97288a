/*
 * Checks candidate search over plan.xml: the root candidate, children made from one or several
 * assignments, temporal relaxations and their cost, assignments to avoid, the order in which
 * assignments are applied, guard activation and the display of conflicts. Candidates change the
 * loaded plan itself, marking episodes activated, values visited and bounds relaxed. For that
 * reason the plan and its Route? and Stop? values are loaded again before every test.
 */
package cctp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import io.IO_CCTP;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.PriorityQueue;

import org.junit.Before;
import org.junit.Test;

public class CandidateTest {

	CCTP plan;
	Assignment fast;
	Assignment scenic;
	Assignment cafe;

	/**
	 * Runs before each test so that activations, isVisited flags and applied relaxations from one
	 * test do not reach the next.
	 */
	@Before
	public void load() {
		plan = IO_CCTP.loadCCTPFromFile("src/test/resources/plan.xml");
		for (Assignment value : plan.decisionVariables.get("route").domainAssignments) {
			// Every value that is not fast is taken as scenic, so Route? is expected to hold just
			// these two values.
			if (value.value.equals("fast")) fast = value; else scenic = value;
		}
		for (Assignment value : plan.decisionVariables.get("stop").domainAssignments) {
			if (value.value.equals("cafe")) cafe = value;
		}
	}

	@Test
	public void childrenActivateWhatTheirAssignmentGuards() throws Exception {
		Candidate root = new Candidate(plan);
		assertEquals(1, root.childDecisionVariables.size());
		assertSame(plan.decisionVariables.get("route"), root.childDecisionVariables.peek());
		// Route? can reach 3 for scenic plus 2 for the cafe it opens.
		assertEquals(5, root.heuristic, 0);
		assertSame(scenic, plan.decisionVariables.get("route").getBestAvailableAssignment());

		// Choosing fast opens no further variable, so the child is complete with utility 1.
		Candidate viaFast = new Candidate(root, fast);
		assertTrue(viaFast.isComplete);
		assertEquals(1, viaFast.utility, 0);
		Candidate viaScenic = new Candidate(root, scenic);
		// Choosing scenic activates the scenic episode, but coffee still waits for its own guard,
		// Stop?=cafe.
		assertTrue(plan.episodes.get("scenic").isActivated);
		assertFalse(plan.episodes.get("coffee").isActivated);
		assertSame(plan.decisionVariables.get("stop"), viaScenic.childDecisionVariables.peek());
		assertEquals(3, viaScenic.utility, 0);

		Candidate withCafe = new Candidate(viaScenic, cafe);
		assertTrue(plan.episodes.get("coffee").isActivated);
		// Once cafe is applied, the relaxable scenic episode is offered for relaxation.
		assertTrue(plan.availableRelaxableEpisodes.contains(plan.episodes.get("scenic")));
		assertEquals(5, withCafe.utility, 0);

		PriorityQueue<Candidate> queue = new PriorityQueue<Candidate>(10, new CandidateComparator());
		queue.addAll(Arrays.asList(viaFast, withCafe, viaScenic));
		// The first two removals take withCafe and viaScenic, with utilities 5 and 3, so viaFast,
		// with utility 1, is ranked last.
		queue.remove();
		queue.remove();
		assertSame(viaFast, queue.remove());

		// With scenic marked as visited, the best remaining Route? value falls back to fast.
		scenic.isVisited = true;
		assertSame(fast, plan.decisionVariables.get("route").getBestAvailableAssignment());
	}

	@Test
	public void relaxationCostsUtilityAndShowsNewBounds() {
		Candidate viaScenic = new Candidate(new Candidate(plan), scenic);
		Episode drive = plan.episodes.get("drive");
		ArrayList<TemporalRelaxation> relaxations = new ArrayList<TemporalRelaxation>();
		// Lower bound 10 to 5 at ratio 1, upper bound 20 to 30 at ratio 2.
		relaxations.add(new TemporalRelaxation(drive, true, true, 5, 30));
		Candidate relaxed = new Candidate(viaScenic, relaxations);
		// The cost is 5 for lowering the lower bound 10 to 5 at ratio 1, plus 20 for raising the
		// upper bound 20 to 30 at ratio 2. This makes 25, taken from scenic's utility of 3.
		assertEquals(3 - 25, relaxed.utility, 0);
		relaxed.semantic_relaxations.put(plan.decisionVariables.get("stop"), new SemanticRelaxation() {
			public String getDescription() {
				return "Stop? may be anywhere";
			}
		});
		String shown = relaxed.showCandidate();
		// Each relaxed bound is listed on its own, with a blank for the side it leaves alone.
		assertTrue(shown.contains("Drive [10.0,20.0] -- [5.0, ] Drive [10.0,20.0] -- [ ,30.0]"));
		assertTrue(shown.contains("Stop? may be anywhere"));
		// Only implement moves the relaxed bounds onto the episode, so getLB and getUB read 5 and
		// 30 afterwards.
		relaxed.implement();
		assertEquals(5, drive.getLB(), 0);
		assertEquals(30, drive.getUB(), 0);
	}

	@Test
	public void relaxationCostSigns() {
		Episode controllable = plan.episodes.get("drive");
		// Drive has a lower bound of 10 at ratio 1 and an upper bound of 20 at ratio 2. Widening
		// to 6 costs 4, narrowing to 14 gives -4, and narrowing the upper bound to 15 gives 5
		// times 2 with a negative sign.
		assertEquals(4, new TemporalRelaxation(controllable, true, false, 6, 0).cost, 0);
		assertEquals(-4, new TemporalRelaxation(controllable, true, false, 14, 0).cost, 0);
		assertEquals(-10, new TemporalRelaxation(controllable, false, true, 0, 15).cost, 0);
		Episode uncontrollable = new Episode("u", 10, 20, true, true, 1, 2);
		uncontrollable.type = "Uncontrollable;Activity";
		// Shrinking an uncontrollable duration is what costs.
		assertEquals(4, new TemporalRelaxation(uncontrollable, true, false, 14, 0).cost, 0);
		// For the uncontrollable episode, narrowing the upper bound 20 to 15 at ratio 2 costs a
		// positive 10.
		assertEquals(10, new TemporalRelaxation(uncontrollable, false, true, 0, 15).cost, 0);

		// The episode is activated first; the two-argument relaxation then opens both bounds to
		// the infinities. The inactive coffee episode is refused.
		uncontrollable.activate();
		assertTrue(new TemporalRelaxation(uncontrollable, true).applyRelaxation());
		assertEquals(Double.NEGATIVE_INFINITY, uncontrollable.getLB(), 0);
		assertEquals(Double.POSITIVE_INFINITY, uncontrollable.getUB(), 0);
		assertFalse(new TemporalRelaxation(plan.episodes.get("coffee"), true).applyRelaxation());
	}

	@Test
	public void candidateHoldingAnAssignmentToAvoidIsReported() {
		Candidate root = new Candidate(plan);
		// Avoiding scenic with no companion assignments flags any child that takes scenic, but not
		// one that takes fast.
		root.addAssignmentToAvoid(scenic, new HashSet<Assignment>());
		assertTrue(new Candidate(root, scenic).checkConflictAssignments());
		assertFalse(new Candidate(root, fast).checkConflictAssignments());
		// cafe cannot be applied while Stop? is closed.
		assertTrue(new Candidate(new Candidate(plan), Arrays.asList(fast, cafe)).checkConflictAssignments());
	}

	@Test
	public void assignmentsApplyShallowestFirst() {
		// cafe sits one level deeper because its variable Stop? is guarded by scenic.
		assertEquals(0, scenic.Depth);
		assertEquals(1, cafe.Depth);
		// Added deepest first, cafe still finds Stop? opened by scenic.
		Candidate both = new Candidate(new Candidate(plan), Arrays.asList(cafe, scenic));
		// The list constructor applies scenic before cafe despite the given order, so no conflict
		// arises and both utilities count, 3 plus 2.
		assertFalse(both.checkConflictAssignments());
		assertTrue(plan.episodes.get("coffee").isActivated);
		assertEquals(5, both.utility, 0);
	}

	@Test
	public void guardedElementActivatesOnceEveryGuardIsApplied() {
		CCTP problem = new CCTP("guards");
		DecisionVariable x = new DecisionVariable("X?");
		DecisionVariable y = new DecisionVariable("Y?");
		Assignment a = new Assignment(x, "a", 0.0);
		Assignment b = new Assignment(y, "b", 0.0);
		x.addDomainAssignment(a);
		y.addDomainAssignment(b);
		problem.addDecisionVariables(Arrays.asList(x, y));
		// Both guards, X?=a and Y?=b, must hold for this episode; its lower bound is relaxable,
		// which lets it join the relaxable set.
		Episode both = problem.addEpisode(new Episode("both", 1, 2, true, false, new Event("s"), new Event("e"), "Controllable;Constraint"));
		both.addGuards(Arrays.asList(a, b));
		problem.initialize();

		// Applying a returns true the first time and false when it is repeated; the episode
		// activates only once b has also been applied.
		assertTrue(a.applyAssignment(problem.availableRelaxableEpisodes, problem.availableDecisionVariables));
		assertFalse(both.isActivated);
		assertFalse(a.applyAssignment(problem.availableRelaxableEpisodes, problem.availableDecisionVariables));
		assertTrue(b.applyAssignment(problem.availableRelaxableEpisodes, problem.availableDecisionVariables));
		assertTrue(both.isActivated);
		assertTrue(problem.availableRelaxableEpisodes.contains(both));
	}

	@Test
	public void conflictShowsItsCycleAndGuards() {
		NegativeCycle cycle = new NegativeCycle();
		// The two flags choose the bound: false,true marks coffee's upper bound, and true,false
		// marks scenic's lower bound.
		ConstraintInConflict upper = new ConstraintInConflict(plan.episodes.get("coffee"), false, true);
		ConstraintInConflict lower = new ConstraintInConflict(plan.episodes.get("scenic"), true, false);
		cycle.addConstraint(upper);
		// addConstraint always stores coefficient 1, so the lower bound's -1 is put into the map
		// directly.
		cycle.constraints.put(lower, -1);
		Conflict conflict = new Conflict();
		conflict.addNCycle(cycle);
		conflict.computeDependentAssignments();

		String shown = conflict.showConflict();
		assertTrue(shown.contains("Coffee [5.0,15.0] UB 1\n"));
		assertTrue(shown.contains("Scenic drive [30.0,40.0] LB -1\n"));
		// 15 - 30
		assertTrue(shown.contains("Negative Value: -15.0"));
		// cafe guards Coffee, and scenic guards both Scenic drive and cafe's variable.
		assertEquals(new HashSet<Assignment>(Arrays.asList(cafe, scenic)), conflict.assignments);
	}
}
