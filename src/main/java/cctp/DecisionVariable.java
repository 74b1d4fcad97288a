/*
 * Models a discrete decision variable with a domain of assignments, the guard assignments that
 * activate it, and a heuristic. The heuristic is the best utility plus heuristic among its domain
 * entries. updateDVHeuristic and updateAssignmentHeuristic carry it upward: each guard is raised
 * to at least the heuristic of the variables it activates, and this in turn may raise the guard's
 * own variable. Adding or removing domain entries and guards keeps the links on both sides and
 * these values in step.
 */
package cctp;

import java.util.Collection;
import java.util.HashSet;
import java.util.PriorityQueue;
import java.util.UUID;

public class DecisionVariable {
	public String id;
	public String name;
	public String type;
	/**
	 * Stays null until addSource is first called.
	 */
	public HashSet<SemanticConstraint> source;
	public boolean isActivated = false;
	public boolean isAssigned = false;
	public boolean alwaysActive = false;
	public boolean isControllable = true;
	public HashSet<String> domainValues = new HashSet<String>();
	public PriorityQueue<Assignment> domainAssignments = new PriorityQueue<Assignment>(10, new AssignmentComparator());
	
	public Assignment currentAssignment;
	
	public HashSet<Assignment> guards = new HashSet<Assignment>();
	/**
	 * addGuard and removeGuard keep this equal to the number of guards.
	 */
	public int guardThreshold = 0;
	public int currentGuardValue = 0;
	
	public double heuristic = 0;
	
	public DecisionVariable(String _name) {
		id = UUID.randomUUID().toString();
		name = _name;
	}
	
	public DecisionVariable(String _id, String _name) {
		id = _id;
		name = _name;
	}
	
	public void addDomainAssignment(Assignment domainAssignment) {
		domainValues.add(domainAssignment.value);
		domainAssignments.add(domainAssignment);
		updateDVHeuristic(domainAssignment);
	}
	
	public void removeDomainAssignment(Assignment assignment) {
		domainValues.remove(assignment.value);
		domainAssignments.remove(assignment);
		// The loops iterate over copies because removeGuard on either side removes this assignment
		// from activatingDVs or activatingConstraints during the loop.
		for (DecisionVariable activated_variable : new HashSet<DecisionVariable>(assignment.activatingDVs)) {
			 activated_variable.removeGuard(assignment);
		}
		for (Constraint constraint : new HashSet<Constraint>(assignment.activatingConstraints)) {
			constraint.removeGuard(assignment);
		}
		// Recompute the heuristic from the remaining domain assignments
		heuristic = 0;
		// The zeroing above is required because updateDVHeuristic only ever raises a value, so a
		// removed high-scoring entry would otherwise leave a stale maximum.
		for (Assignment domainAssignment : domainAssignments) {
			updateDVHeuristic(domainAssignment);
		}
	}
	
	public void addDomainAssignments(Collection<Assignment> assignments) {
		for (Assignment assignment : assignments) {
			addDomainAssignment(assignment);
		}
	}
	
	public void removeDomainAssignments(Collection<Assignment> assignments) {
		for (Assignment assignment : assignments) {
			removeDomainAssignment(assignment);
		}
	}
	
	// Raise the heuristic of the assignment's variable and propagate it to its guards
	public void updateDVHeuristic(Assignment assignment) {
		// This acts on the assignment's own variable, not necessarily this one. It only raises,
		// and the propagation stops once no value grows. Example: utility 3 plus heuristic 2 lifts
		// a variable at 4 to 5, and then any of its guards below 5 also become 5.
		if (assignment.utility + assignment.heuristic > assignment.variable.heuristic) {
			assignment.variable.heuristic = assignment.utility + assignment.heuristic;
			updateAssignmentHeuristic(assignment.variable);
		}
	}
	
	public void updateAssignmentHeuristic(DecisionVariable DV) {
		// Each guard below DV's heuristic is raised to it, and the guard's own variable is then
		// rechecked through updateDVHeuristic.
		for (Assignment guard : DV.guards) {
			if (DV.heuristic > guard.heuristic) {
				guard.heuristic = DV.heuristic;
				updateDVHeuristic(guard);
			}
		}
	}
	
	public void addGuard(Assignment guardAssignment) {
		guards.add(guardAssignment);
		guardThreshold = guards.size();
		guardAssignment.addActivatingDV(this);
		// The new guard may need to inherit this variable's current heuristic.
		updateAssignmentHeuristic(this);
	}
	
	public void removeGuard(Assignment guardAssignment) {
		guards.remove(guardAssignment);
		guardThreshold = guards.size();
		guardAssignment.removeActivatingDV(this);
		// The guard is zeroed because this variable no longer contributes to it, and is lifted
		// again by the variables it still guards.
		guardAssignment.heuristic = 0;
		for (DecisionVariable DV : guardAssignment.activatingDVs) {
			updateAssignmentHeuristic(DV);
		}
	}
	
	public void addGuards(Collection<Assignment> guardAssignments) {
		for (Assignment guard : guardAssignments) {
			addGuard(guard);
		}
	}
	
	public void setCurrentAssignment(Assignment newAssignment) {
		currentAssignment = newAssignment;
		isAssigned = true;
	}
	
	public void unassign() {
		isAssigned = false;
	}
	
	public void activate() {
		isActivated = true;
	}
	
	public void deactivate() {
		isActivated = false;
	}
	
	// Find the first assignment in the variable's domain that is not visited
	public Assignment getAvailableAssignment() throws Exception {
		// PriorityQueue iteration order is not the comparator's ranking, so this is the first
		// unvisited entry the iterator meets. Returns null when every entry has been visited.
		for (Assignment decision : domainAssignments) {
			if (!decision.isVisited) {
				return decision;
			}
		}
		return null;
	}
	
	// Find the unvisited assignment with the highest non-negative utility
	public Assignment getBestAvailableAssignment() throws Exception {
		// peek() gives null on an empty domain. Its value is returned only if some unvisited
		// assignment qualifies.
		Assignment BestAvailableAssignment = domainAssignments.peek();
		double MaxUtility = 0.0;
		boolean HasValidDecision = false;
		for (Assignment decision : domainAssignments) {
			// Because of >=, a later entry with equal utility replaces an earlier one. Negative
			// utilities never qualify since MaxUtility starts at 0. Example: unvisited utilities
			// 2, -1, 2 return the second entry with utility 2, in iteration order.
			if (!decision.isVisited && decision.utility >= MaxUtility) {
				BestAvailableAssignment = decision;
				MaxUtility = decision.utility;
				HasValidDecision = true;
			}
		}
		if (HasValidDecision) {
			return BestAvailableAssignment;
		} else {
			return null;
		}
	}
	
	
	// Add one semantic constraint source
	public void addSource(SemanticConstraint _source) {
		if(source == null){
			source = new HashSet<SemanticConstraint>();
		}
		source.add(_source);
	}
	
	// Add a set of semantic constraint sources
	public void addSource(HashSet<SemanticConstraint> _source) {
		// Creating the set here leaves source non-null even when the given set is empty.
		if (source == null) {
			source = new HashSet<SemanticConstraint>();
		}
		for (SemanticConstraint constraint : _source) {
			addSource(constraint);
		}
	}
	
    public String showVariable() {
        StringBuilder description = new StringBuilder();
        description.append(name + "\n" + "GUARDS:");
        for (Assignment guard : guards) {
            description.append(" " + guard.showAssignment());
        }
        description.append("\nDOMAIN:\n");
        for (Assignment assignment : domainAssignments) {
            description.append(assignment.showAssignment() + "(" + assignment.utility + ")" + "\n");
        }

        return description.toString();
    }
}
