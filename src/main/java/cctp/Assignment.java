/*
 * Represents one value choice for a decision variable and records which constraints and variables
 * it guards, so that applying it can switch those on once enough of their guards are chosen.
 */
package cctp;

import java.util.HashSet;
import java.util.UUID;

public class Assignment {
	public String id;
	public DecisionVariable variable;
	public String value;
	/**
	 * Constraints and variables that list this assignment as a guard; applyAssignment raises their
	 * guard counters.
	 */
	public HashSet<Constraint> activatingConstraints = new HashSet<Constraint>();
	public HashSet<DecisionVariable> activatingDVs = new HashSet<DecisionVariable>();
	public double utility = 0;
	public double heuristic = 0;
	/**
	 * Distance from an unguarded variable, filled by CCTP.computeAssignmentDepth.
	 */
	public int Depth = 0;
	public boolean isVisited = false;
	public boolean isDummy = false;
	 
	public Assignment(DecisionVariable _variable, String _value) {
		id = UUID.randomUUID().toString();
		variable = _variable;
		value = _value;
	}
	
	public Assignment(String _id, DecisionVariable _variable, String _value) {
		id = _id;
		variable = _variable;
		value = _value;
	}
	
	/**
	 * Unboxing a null _utility throws NullPointerException.
	 */
	public Assignment(DecisionVariable _variable, String _value, Double _utility) {
		id = UUID.randomUUID().toString();
		variable = _variable;
		value = _value;
		utility = _utility;
	}
	
	public Assignment(String _id, DecisionVariable _variable, String _value, Double _utility) {
		id = _id;
		variable = _variable;
		value = _value;
		utility = _utility;
	}
	
	public DecisionVariable getDecisionVariable() {
		return variable;
	}
	
	public String getDecisionValue() {
		return value;
	}
	
	public Double getUtility() {
		return utility;
	}
	
	public void addActivatingConstraint(Constraint constraint) {
		this.activatingConstraints.add(constraint);
	}
	
	public void removeActivatingConstraint(Constraint constraint) {
		this.activatingConstraints.remove(constraint);
	}
	
	public void addActivatingDV(DecisionVariable variable) {
		this.activatingDVs.add(variable);
	}
	
	public void removeActivatingDV(DecisionVariable variable) {
		this.activatingDVs.remove(variable);
	}
	
	/**
	 * Records this as the variable's current choice even when the variable is not available; the
	 * rest runs only if it is, and the return value reports which. Each guarded item gains one
	 * toward its threshold, e.g. a constraint with threshold 2 activates when the second of its
	 * guards is applied.
	 */
	public boolean applyAssignment(HashSet<Constraint> availableRelaxableConstraints, HashSet<DecisionVariable> availableDecisionVariables) {
		variable.setCurrentAssignment(this);
		
		if (availableDecisionVariables.contains(variable)) {
			// Removing the variable first means a second assignment to it returns false without
			// counting guards again.
			availableDecisionVariables.remove(variable);
			
			for (Constraint constraint : activatingConstraints) {
				constraint.currentGuardValue += 1;
				// activate a constraint.
				if (constraint.currentGuardValue >= constraint.guardThreshold) {
					constraint.activate();
					// Only relaxable constraints are offered for relaxation; newly active
					// variables become available to assign.
					if (constraint.isRelaxable) {
						availableRelaxableConstraints.add(constraint);
					}
				}
			}
			
			for (DecisionVariable dv: activatingDVs) {
				dv.currentGuardValue += 1;
				// activate a decision variable.
				if (dv.currentGuardValue >= dv.guardThreshold) {
					dv.activate();
					availableDecisionVariables.add(dv);
				}
			}
			return true;
		}else {
			return false;
		}
	}
	
	public String showAssignment() {
		return variable.name + ":" + value;
	}
}
