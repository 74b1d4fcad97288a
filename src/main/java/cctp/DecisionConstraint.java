package cctp;

import java.util.ArrayList;

/**
 * The constructors fill only one of the four lists, chosen by their arguments.
 */
public class DecisionConstraint extends Constraint {
	public ArrayList<Assignment> SATAssignments = new ArrayList<Assignment>();
	public ArrayList<Assignment> UNSATAssignments = new ArrayList<Assignment>();
	public ArrayList<DecisionVariable> EqualVariables = new ArrayList<DecisionVariable>();
	public ArrayList<DecisionVariable> UnequalVariables = new ArrayList<DecisionVariable>();

	// Constructor based on constraint primitive
	public DecisionConstraint(String constraintPrimitive) {
		name = constraintPrimitive;
	}
	
	// Constructor based on list of assignments
	public DecisionConstraint(boolean SAT, ArrayList<Assignment> assignments) {
		// SAT picks which list receives the assignments; the other stays empty.
		if (SAT) {
			SATAssignments.clear();
			SATAssignments.addAll(assignments);
		} else {
			UNSATAssignments.clear();
			UNSATAssignments.addAll(assignments);
		}
	}
	
	
	// Constructor based on list of variables
	public DecisionConstraint(ArrayList<DecisionVariable> variables, boolean Equal) {
		if (Equal) {
			EqualVariables.clear();
			EqualVariables.addAll(variables);
		} else {
			UnequalVariables.clear();
			UnequalVariables.addAll(variables);
		}
	}
	
	/*
	 * Reset constraint to feasible (i.e. remove any relaxation)
	 */
	public void Unrelax() {
		// Only the flag changes; the constraint's lists stay as they are.
		isRelaxed = false;
	}
	
	/*
	 * Show the constraint name.
	 */
	public String showConstraint() {
		return name;
	}
	
	/*
	 * Show the complete constraint, i.e. its name.
	 */
	public String showCompleteConstraint() {
		return name;
	}


}
