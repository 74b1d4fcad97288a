package cctp;

import java.util.HashMap;

/**
 * The constraints of a negative cycle, each with its coefficient in the cycle.
 */
public class NegativeCycle {
	public HashMap<ConstraintInConflict, Integer> constraints = new HashMap<ConstraintInConflict, Integer>();

	public void addConstraint(ConstraintInConflict constraint) {
		// The coefficient is always 1 here, and re-adding a constraint resets it to 1. Other
		// coefficients, such as -1, are put into constraints directly.
		constraints.put(constraint, 1);
	}
}
