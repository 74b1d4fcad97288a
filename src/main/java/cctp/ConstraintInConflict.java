/*
 * Marks which bounds of an episode, lower, upper or both, a conflict uses.
 */
package cctp;

public class ConstraintInConflict {
	public Episode constraint = null;
	public boolean isLB = false;
	public boolean isUB = false;
	
	public ConstraintInConflict(Episode _constraint, boolean _isLB, boolean _isUB) {
		constraint = _constraint;
		isLB = _isLB;
		isUB = _isUB;
	}
}
