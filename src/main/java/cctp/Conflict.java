/*
 * Records an infeasibility as one or more negative cycles of temporal constraints, each constraint
 * weighted by an integer coefficient, together with the assignments under which it arises.
 * Constructors seed a single cycle, and more cycles and assignments can be added afterwards.
 * computeDependentAssignments then closes the assignment set over the guards of the cycle
 * constraints and of the assigned variables. showConflict also sums each cycle's
 * coefficient-weighted bounds to report its negative value.
 */
package cctp;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;

public class Conflict {
	/**
	 * Each cycle maps its constraints to coefficients that showConflict multiplies with the chosen
	 * bounds.
	 */
	public ArrayList<NegativeCycle> ncycles = new ArrayList<NegativeCycle>();
	/**
	 * A set, so adding the same assignment twice has no effect; the recursion in
	 * addDependentAssignment relies on this to stop.
	 */
	public HashSet<Assignment> assignments = new HashSet<Assignment>();
	public HashSet<DecisionVariable> assignedDecisionVariables = new HashSet<DecisionVariable>();
	public boolean isMinimal = false;
	public boolean isPositive = false;
	
	public boolean continuousRelax = false;
	public boolean discreteRelax = false;
	public boolean isContConflict = true;
	public boolean isResolved = false;
	public int idx = -1;
	
	public Conflict() {
		
	}
	
	// Construct a new conflict with a negative cycle made of the given constraints
	public Conflict(HashMap<ConstraintInConflict, Integer> _constraints) {
		NegativeCycle newCycle = new NegativeCycle();
		newCycle.constraints.putAll(_constraints);
		ncycles.add(newCycle);
	}
	
	// Construct a new conflict with a negative cycle of the given constraint and the given assignments
	public Conflict(ConstraintInConflict constraint, ArrayList<Assignment> _assignments) {
		NegativeCycle newCycle = new NegativeCycle();
		newCycle.addConstraint(constraint);
		assignments.addAll(_assignments);
		ncycles.add(newCycle);
	}
	
	// Add one assignment to the Assignments
	public void addAssignment(Assignment assignment) {
		assignments.add(assignment);
	}
	
	// Add some assignments to the Assignments
	public void addAssignments(Collection<Assignment> assignments) {
		for (Assignment assignment : assignments) {
			addAssignment(assignment);
		}
	}
	
	public void addNCycle(NegativeCycle ncycle) {
		ncycles.add(ncycle);
	}
	
	// Add all assignments that the constraints and assignments of this conflict depend on to the set of Assignments 
	public void computeDependentAssignments() {
		for (NegativeCycle ncycle : ncycles) {
			for (ConstraintInConflict constraint : ncycle.constraints.keySet()) {
				for (Assignment guard : constraint.constraint.guards) {
					addDependentAssignment(guard);
				}
			}
		}
		// The assignments are copied before iterating because addDependentAssignment adds to the
		// same set, which would otherwise throw ConcurrentModificationException.
		HashSet<Assignment> existingAssignments = new HashSet<>(this.assignments);
		for (Assignment assignment : existingAssignments) {
			for (Assignment guard : assignment.variable.guards) {
				addDependentAssignment(guard);
			}
		}
	}
	
	// Recursively add dependent assignments
	public void addDependentAssignment(Assignment assignment) {
		// An assignment already present ends the recursion, so guard chains that loop back stop.
		// For example, if A guards B's variable and B guards A's variable, each is added once.
		if (!assignments.contains(assignment)) {
			assignments.add(assignment);
			for (Assignment guard : assignment.variable.guards) {
				addDependentAssignment(guard);
			}
		} else {
			return;
		}
	}
	
	// Print conflict to command line
	public void printConflict() {
		System.out.println("Conflict: ");
		System.out.print("Assignments: ");
		for (Assignment assignment : assignments) {
			System.out.print(assignment.variable.name + "<-" + assignment.value + "  ");
		}
		System.out.println("\nConstraints: ");
		for (NegativeCycle ncycle : ncycles) {
			for (ConstraintInConflict constraint : ncycle.constraints.keySet()) {
				System.out.print(constraint.constraint.showConstraint() + " ");
				if (constraint.isLB) {
					System.out.print("LB ");
				}
				if (constraint.isUB) {
					System.out.print("UB ");
				}
				System.out.print(ncycle.constraints.get(constraint));
				System.out.print("\n");
			}
		}
	}
	
	
	// Create a string display for a conflict
	public String showConflict() {
		StringBuilder ConflictString = new StringBuilder();
		ConflictString.append("Conflict: \n");

		ConflictString.append("Assignments: ");
		for (Assignment assignment : assignments) {
			ConflictString.append(assignment.variable.name + "<-" + assignment.value + "  ");
		}
		ConflictString.append("\nConstraints: ");
		for (NegativeCycle ncycle : ncycles) {
			double negativeValue = 0;
			for (ConstraintInConflict constraint : ncycle.constraints.keySet()) {
				ConflictString.append(constraint.constraint.name + " " + "[" 
										+ constraint.constraint.getLB() + "," + constraint.constraint.getUB() 
										+ "] ");
				// Unboxing the Integer needs a non-null coefficient for every constraint key in
				// the cycle.
				int coef = ncycle.constraints.get(constraint);
				if (constraint.isLB) {
					ConflictString.append("LB ");
					// A constraint flagged both LB and UB contributes both bounds. Example:
					// coefficient 1 on an upper bound of 5 plus coefficient -1 on a lower bound of
					// 8 gives 5 - 8 = -3.
					negativeValue += coef * constraint.constraint.getLB();
				}
				if (constraint.isUB) {
					ConflictString.append("UB ");
					negativeValue += coef * constraint.constraint.getUB();
				}
				ConflictString.append(coef);
				ConflictString.append("\n");
			}
			ConflictString.append("Negative Value: " + negativeValue);
			ConflictString.append("\n");
		}
		
		return ConflictString.toString();
	}
	
}
