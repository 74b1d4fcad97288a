package cctp;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.PriorityQueue;

/**
 * A partial solution: assignments and relaxations applied on top of the shared sourceCCTP.
 * Candidates are ranked by utility plus heuristic.
 */
public class Candidate {
	/**
	 * A PriorityQueue only hands elements out in sequence order through remove(), not through
	 * iteration. That is why the methods below drain this queue whenever order matters.
	 */
	public PriorityQueue<Assignment> assignments = new PriorityQueue<Assignment>(10, new AssignmentSequenceComparator());
	public ArrayList<TemporalRelaxation> temporal_relaxations = new ArrayList<TemporalRelaxation>();
	public HashMap<DecisionVariable, SemanticRelaxation> semantic_relaxations = new HashMap<DecisionVariable, SemanticRelaxation>();
	public HashMap<Assignment, HashSet<Assignment>> assignmentsToAvoid = new HashMap<Assignment, HashSet<Assignment>>();
	public HashMap<Assignment, HashSet<Assignment>> assignmentsToMake = new HashMap<Assignment, HashSet<Assignment>>();
	public HashMap<DecisionVariable, HashSet<Assignment>> prunedDomainAssignments = new HashMap<DecisionVariable, HashSet<Assignment>>();
	
	public PriorityQueue<DecisionVariable> childDecisionVariables = new PriorityQueue<DecisionVariable>(10, new DecisionVariableComparator());
	
	
	/**
	 * -1 means no conflict index has been recorded yet.
	 */
	public int resolvedConflictsIdx = -1;
	public HashSet<Integer> contResolvedConflictsIndices = new HashSet<Integer>();
	public HashSet<Integer> semaResolvedConflictsIndices = new HashSet<Integer>();
	public HashSet<NegativeCycle> contResolvedNCycles = new HashSet<NegativeCycle>();
	public CCTP sourceCCTP;
	
	public double utility = 0.0;
	public double heuristic = 0.0;
	public int index = 0;
	public int greedyRelaxationCount = 0;
	public boolean isComplete = false;
	public String name = "";
	public String description = "";
	public StringBuilder properties = new StringBuilder();
	public boolean debugMode = false;
	
	public Candidate() {
		
	}
	
	/*
	 * Default constructor that takes an CCTP input and creates a single candidate solution (no assignments and relaxations),
	 * then calls the getChildren method, which generates the children of this candidate. 
	 */
	public Candidate(CCTP newCTPP) {
		this.sourceCCTP = newCTPP;
		initialize();
	}
	
	/*
	 * Constructor that creates a candidate solution from an existing partial solution plus any additional assignment.
	 * Gets all children of this candidate after generating the candidate.
	 */
	public Candidate(Candidate sourceCandidate, Assignment new_assignment) {
		// The copy and the edits must come before initialize(), so utility and children reflect
		// the final assignment set.
		copyCandidate(sourceCandidate);
		addAssignment(new_assignment);
		initialize();
	}
	
	/*
	 * Constructor that creates a candidate solution from an existing partial solution plus a new assignment 
	 * minus an old assignment.
	 * Gets all children of this candidate after generating the candidate.
	 */
	public Candidate(Candidate sourceCandidate, Assignment new_assignment, Assignment old_assignment) {
		copyCandidate(sourceCandidate);
		addAssignment(new_assignment);
		// The removal runs after the addition, so if both arguments are the same assignment it
		// ends up absent.
		removeAssignment(old_assignment);
		initialize();
	}
	

	/*
	 * Constructor that creates a candidate solution from an existing partial solution plus a set of assignments.
	 * Gets all children of this candidate after generating the candidate.
	 */
	public Candidate(Candidate sourceCandidate, Collection<Assignment> new_assignments) {
		copyCandidate(sourceCandidate);
		addAssignments(new_assignments);
		initialize();
	}
	
	/*
	 * Constructor that creates a candidate solution from an existing partial solution with its relaxations
	 * replaced by the given relaxations.
	 * Gets all children of this candidate after generating the candidate.
	 */
	public Candidate(Candidate sourceCandidate, ArrayList<TemporalRelaxation> new_relaxations) {
		copyCandidate(sourceCandidate);
		// copyCandidate already copied the source's relaxations, so they are cleared before the
		// replacement list goes in.
		temporal_relaxations.clear();
		temporal_relaxations.addAll(new_relaxations);
		initialize();
	}
	
	/*
	 * Helper method to copy a candidate, called by the constructor methods.
	 */
	public void copyCandidate(Candidate sourceCandidate) {
		// The containers are new, but their elements, the sourceCCTP and the support sets are
		// shared with the source candidate. semaResolvedConflictsIndices, index, name and
		// isComplete are not carried over.
		this.sourceCCTP = sourceCandidate.sourceCCTP;
		addAssignments(sourceCandidate.assignments);
		temporal_relaxations.addAll(sourceCandidate.temporal_relaxations);
		semantic_relaxations.putAll(sourceCandidate.semantic_relaxations);
		resolvedConflictsIdx = sourceCandidate.resolvedConflictsIdx;
		contResolvedConflictsIndices.addAll(sourceCandidate.contResolvedConflictsIndices);
		// This goes through addAssignmentToAvoid so that prunedDomainAssignments is rebuilt for
		// this candidate too.
		addAssignmentsToAvoid(sourceCandidate.assignmentsToAvoid);
		assignmentsToMake.putAll(sourceCandidate.assignmentsToMake);
		debugMode = sourceCandidate.debugMode;
		contResolvedNCycles.addAll(sourceCandidate.contResolvedNCycles);
	}
	
	/*
	 * Helper method to initialize a candidate, called by the constructor methods.
	 */
	public void initialize() {
		// computeUtility needs only the stored assignments. getChildren then resets the shared
		// CCTP and sets heuristic.
		utility = 0;
		heuristic = 0;
		computeUtility();
		getChildren();
	}
	
	/*
	 * Implement the current set of assignments and relaxations in this candidate into the CCTP.
	 */
	public void implement() {
		// The CCTP is shared by all candidates, so it is reset before this candidate's state is
		// written into it.
		sourceCCTP.initialize();
		ArrayList<Assignment> TBAddedBack = new ArrayList<Assignment>();
		Assignment assignment;
		// Draining the queue applies assignments in sequence order. The drained items are re-added
		// afterwards so the candidate keeps them.
		while (assignments.size() > 0) {
			assignment = assignments.remove();
			TBAddedBack.add(assignment);
			assignment.applyAssignment(sourceCCTP.availableRelaxableEpisodes, sourceCCTP.availableDecisionVariables);
		}
		addAssignments(TBAddedBack);
		for (TemporalRelaxation relaxation : temporal_relaxations) {
			relaxation.applyRelaxation();
		}
	}
	
	
	/*
	 * Check whether an assignment or relaxation of this candidate cannot be applied,
	 * or whether the candidate contains an assignment to avoid.
	 */
	public boolean checkConflictAssignments() {
		sourceCCTP.initialize();
		ArrayList<Assignment> TBAddedBack = new ArrayList<Assignment>();
		Assignment assignment;
		while (assignments.size() > 0) {
			assignment = assignments.remove();
			TBAddedBack.add(assignment);
			// On the first failing assignment the drained items, including the failing one, are
			// restored and relaxations are skipped.
			if (!assignment.applyAssignment(sourceCCTP.availableRelaxableEpisodes, sourceCCTP.availableDecisionVariables)) {
				assignments.addAll(TBAddedBack);
				return true;
			}
		}
		addAssignments(TBAddedBack);
		for (TemporalRelaxation relaxation : temporal_relaxations) {
			if (!relaxation.applyRelaxation()) {
				return true;
			}
		}
		// This check runs after the queue has been refilled, so every assignment is checked.
		for (Assignment candidateAssignment : assignments) {
			if (assignmentsToAvoid.containsKey(candidateAssignment)) {
				return true;
			}
		}
		return false;
	}
	
	/*
	 * Get all children of this candidate solution.
	 */
	public void getChildren() {
		// This replays the assignments and relaxations the same way implement() does, so
		// availableDecisionVariables reflects this candidate.
		sourceCCTP.initialize();
		ArrayList<Assignment> TBAddedBack = new ArrayList<Assignment>();
		Assignment assignment;
		while (assignments.size() > 0) {
			assignment = assignments.remove();
			TBAddedBack.add(assignment);
			assignment.applyAssignment(sourceCCTP.availableRelaxableEpisodes, sourceCCTP.availableDecisionVariables);
		}
		addAssignments(TBAddedBack);
		for (TemporalRelaxation relaxation : temporal_relaxations) {
			relaxation.applyRelaxation();
		}
		
		childDecisionVariables.clear();
		childDecisionVariables.addAll(sourceCCTP.availableDecisionVariables);
		// An empty set of decision variables still open means nothing is left to decide.
		if (childDecisionVariables.isEmpty()) {
			isComplete = true;
		}
		// The heuristic is the sum over the remaining variables; heuristics 3 and 5 give 8.
		heuristic = 0;
		if (!isComplete) {
			for (DecisionVariable DV : childDecisionVariables) {
				heuristic += DV.heuristic;
			}
		}
	}
	
	/*
	 * Compute the utility of all assignments and relaxations in this candidate.
	 */
	public void computeUtility() {
		// Assignment utilities are added and relaxation costs subtracted; utilities 4 and 6 with
		// cost 3 give 7.
		utility = 0;
		for (Assignment assignment : assignments) {
			utility += assignment.utility;
		}
		for (TemporalRelaxation relaxation : temporal_relaxations) {
			utility -= relaxation.cost;
		}

	}
	
	/*
	 * Compute dependent assignments of assignments and relaxations already in this candidate.
	 */
	public HashSet<Assignment> computeDependentAssignments() {
		// This snapshot is needed because addDependentAssignment adds to assignments during the
		// loop.
		HashSet<Assignment> existingAssignments = new HashSet<>(assignments);
		HashSet<Assignment> dependentAssignments = new HashSet<>();
		for (Assignment assignment : existingAssignments) {
			for (Assignment variable_guard : assignment.variable.guards) {
				dependentAssignments.addAll(addDependentAssignment(variable_guard));
			}
		}
		
		for (TemporalRelaxation relaxation : temporal_relaxations) {
			for (Assignment constraint_guard : relaxation.constraint.guards) {
				dependentAssignments.addAll(addDependentAssignment(constraint_guard));
			}
		}
		return dependentAssignments;

	}
	
	/**
	 * Adds the guard and, recursively, its own guards, and returns only the ones newly added.
	 * Assignments already present stop the recursion, which also ends guard cycles.
	 */
	public HashSet<Assignment> addDependentAssignment(Assignment assignment) {
		HashSet<Assignment> dependentAssignments = new HashSet<>();
		if (!assignments.contains(assignment)) {
			addAssignment(assignment);
			dependentAssignments.add(assignment);
			for (Assignment guard : assignment.variable.guards) {
				dependentAssignments.addAll(addDependentAssignment(guard));
			}
			return dependentAssignments;
		} else {
			return dependentAssignments;
		}
	}
	
	/*
	 * Add a resolved negative cycle to contResolvedNCycles.
	 */
	public void addContResolvedNCycle(NegativeCycle ncycle) {
		this.contResolvedNCycles.add(ncycle);
	}
	
	/*
	 * Add assignments to assignments.
	 */
	public void addAssignments(Collection<Assignment> assignments) {
		for (Assignment assignment : assignments) {
			addAssignment(assignment);
		}
	}
	
	/*
	 * Add an assignment to assignments.
	 */
	public void addAssignment(Assignment assignment) {
		// A PriorityQueue accepts duplicates, so this check keeps each assignment at most once.
		// contains() is a linear scan.
		if (!assignments.contains(assignment)) {
			assignments.add(assignment);
		}
	}
	
	/*
	 * Remove the old assignment from assignments.
	 */
	public void removeAssignment(Assignment assignment) {
		// Removes at most one matching element; an absent assignment leaves the queue unchanged.
		assignments.remove(assignment);
	}
	
	/*
	 * Add an assignment to assignmentsToAvoid with corresponding supporting assignments.
	 */
	public void addAssignmentToAvoid(Assignment assignment, HashSet<Assignment> supports) {
		// A repeated assignment replaces its earlier supports. The pruned set is grouped by the
		// assignment's variable.
		assignmentsToAvoid.put(assignment, supports);
		if (!prunedDomainAssignments.containsKey(assignment.variable)) {
			prunedDomainAssignments.put(assignment.variable, new HashSet<Assignment>());
		}
		prunedDomainAssignments.get(assignment.variable).add(assignment);
	}
	
	/*
	 * Add an assignment to assignmentsToMake with corresponding supporting assignments.
	 */
	public void addAssignmentToMake(Assignment assignment, HashSet<Assignment> supports) {
		assignmentsToMake.put(assignment, supports);
	}
	
	/*
	 * Add assignments to assignmentsToAvoid.
	 */
	public void addAssignmentsToAvoid(HashMap<Assignment, HashSet<Assignment>> assignmentsToAvoid) {
		for (Assignment assignment : assignmentsToAvoid.keySet()) {
			addAssignmentToAvoid(assignment, assignmentsToAvoid.get(assignment));
		}
	}
	
	/*
	 * Add assignments to assignmentsToAvoid.
	 */
	public void addAssignmentsToAvoid(Collection<Assignment> assignmentsToAvoid, HashSet<Assignment> supports) {
		// Every assignment here shares the same supports set instance.
		for (Assignment assignment : assignmentsToAvoid) {
			addAssignmentToAvoid(assignment, supports);
		}
	}
	
	
	/*
	 * Generate a String description of the current candidate.
	 */
	public String getDescription() {
		// The format is "index. name", then "utility+heuristic:utility" on the next line.
		description = index + ". " + name + "\n" + 
						(utility + heuristic) + ":" + utility;
		return description;
	}
	
	/*
	 * Print the current candidate.
	 */
	public void print() {
		System.out.println("CANDIDATE (" + (utility + heuristic) + ")-(" + utility + ") Assignments: ");
		for (Assignment assignment : assignments) {
			System.out.println(assignment.showAssignment());
		}
		System.out.println("  Relaxations: ");
		for (TemporalRelaxation relaxation : temporal_relaxations) {
			System.out.println(relaxation.showRelaxation());
		}

		if (this.isComplete) {
			System.out.println(" COMPLETE!");
		}
		System.out.print("\n");
	}
	
	/*
	 * Generate a complete String description of the current candidate.
	 */
	public String showCandidate() {
		StringBuilder CandidateString = new StringBuilder();
		CandidateString.append("CANDIDATE " + index + " (" + (utility + heuristic) + "):(" + utility + ") \nAssignments: ");
		for (Assignment assignment : assignments) {
			CandidateString.append("\n" + assignment.showAssignment());
		}
		CandidateString.append("\nRelaxations: ");
		for (TemporalRelaxation relaxation : temporal_relaxations) {
			CandidateString.append("\n" + relaxation.showRelaxation());
		}
		for (SemanticRelaxation relaxation : semantic_relaxations.values()) {
			CandidateString.append("\n" + relaxation.getDescription());
		}

		if (this.isComplete) {
			CandidateString.append("\nCOMPLETE!");
		}
		CandidateString.append("\n");
		return CandidateString.toString();
	}

	/*
	 * Print all child decision variables of this candidate.
	 */
	public void printChildDecisionVariables() {
		System.out.print("CHILD DECISIONS: ");
		for (DecisionVariable child : childDecisionVariables) {
			System.out.print(child.name + "  ");
		}
		System.out.print("\n");
	}

}
