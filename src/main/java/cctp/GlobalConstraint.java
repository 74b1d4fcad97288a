package cctp;

import java.util.HashSet;

/**
 * A constraint over a set of decision variables.
 */
public class GlobalConstraint extends Constraint {
	/**
	 * This is a set, so adding a variable twice keeps one entry, and removing an absent variable
	 * does nothing.
	 */
	public HashSet<DecisionVariable> variables = new HashSet<DecisionVariable>();

	public void addVariable(DecisionVariable variable) {
		variables.add(variable);
	}

	public void removeVariable(DecisionVariable variable) {
		variables.remove(variable);
	}
}
