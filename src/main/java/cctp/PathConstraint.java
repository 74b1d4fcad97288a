package cctp;

import java.util.HashMap;

/**
 * A path through variables: it begins at start_variable, and an assignment in
 * assignment_variable_map leads on to its variable. A variable in additional_guard_map is on the
 * path only under that assignment.
 */
public class PathConstraint extends GlobalConstraint {
	public DecisionVariable start_variable;
	public HashMap<Assignment, DecisionVariable> assignment_variable_map = new HashMap<Assignment, DecisionVariable>();
	public HashMap<DecisionVariable, Assignment> additional_guard_map = new HashMap<DecisionVariable, Assignment>();

	public void set_start_variable(DecisionVariable variable) {
		start_variable = variable;
	}

	public void add_assignment_variable_mapping(Assignment assignment, DecisionVariable variable) {
		// One variable per assignment: mapping the same assignment again replaces the earlier
		// variable.
		assignment_variable_map.put(assignment, variable);
	}

	public void add_additional_guard(DecisionVariable variable, Assignment assignment) {
		// One guard per variable: a second call for the same variable replaces the first.
		additional_guard_map.put(variable, assignment);
	}
}
