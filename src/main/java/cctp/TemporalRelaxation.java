/*
 * Describes one proposed loosening of an Episode's bounds, prices it at construction, and writes
 * it into or clears it from the Episode. applyRelaxation copies the chosen sides onto the Episode
 * only while it is activated, and undoRelaxation restores both sides to the original bounds.
 */
package cctp;

import utils.NumUtils;

public class TemporalRelaxation extends Relaxation {
	public Episode constraint;
	public double relaxedLB = 0.0;
	public double relaxedUB = 0.0;

	public boolean isLBRelaxed = false;
	public boolean isUBRelaxed = false;
	
	/**
	 * Set only by the five-argument constructor; the other two leave it at zero, so a suspension
	 * carries no cost.
	 */
	public double cost = 0.0;
	
	public TemporalRelaxation(Episode _constraint) {
		constraint = _constraint;		
	}

	public TemporalRelaxation(Episode _constraint, boolean _relaxedLB,boolean _relaxedUB, double new_lb, double new_ub) {
		constraint = _constraint;		
		isLBRelaxed = _relaxedLB;
		isUBRelaxed = _relaxedUB;
		
		if (isLBRelaxed) {
			relaxedLB = new_lb;
			// Uncontrollable episodes price a raised lower bound, others a lowered one; e.g. a
			// controllable lb of 60 relaxed to 50 with ratio 2 costs (60-50)*2 = 20.
			if (constraint.type.contains("Uncontrollable")) {
				cost += (relaxedLB - constraint.lb)*constraint.lbRelaxRatio;
			}
			else {
				cost += (constraint.lb - relaxedLB)*constraint.lbRelaxRatio;
			}
		}
		if (isUBRelaxed) {
			relaxedUB = new_ub;
			if (constraint.type.contains("Uncontrollable")) {
				cost += (constraint.ub-relaxedUB)*constraint.ubRelaxRatio;
			}
			else {
				cost += (relaxedUB-constraint.ub)*constraint.ubRelaxRatio;
			}
		}
	}

	// Suspending Constraint
	public TemporalRelaxation(Episode _constraint, boolean suspended) {
		// The suspended flag is not read: both sides are always opened to infinity.
		constraint = _constraint;
		isLBRelaxed = true;
		isUBRelaxed = true;
		relaxedLB = Double.NEGATIVE_INFINITY;
		relaxedUB = Double.POSITIVE_INFINITY;
	}
	
	public boolean applyRelaxation() {
		if (constraint.isActivated) {
			if (isLBRelaxed) {
				constraint.isLBRelaxed = true;	
				constraint.relaxedLB = relaxedLB;
			}
			if (isUBRelaxed) {
				constraint.isUBRelaxed = true;
				constraint.relaxedUB = relaxedUB;
			}
			return true;
		}
		return false;

	}
		
	/**
	 * Clears both sides even when only one was relaxed.
	 */
	public void undoRelaxation() {
		constraint.isLBRelaxed = false;
		constraint.isUBRelaxed = false;
		constraint.relaxedLB = constraint.lb;
		constraint.relaxedUB = constraint.ub;
		
	}
	
	public String showRelaxation() {
		StringBuilder relaxation = new StringBuilder();
		if (isLBRelaxed) {
			relaxation.append(constraint.name + " [" + NumUtils.roundFourDecimals(constraint.lb) + "," +NumUtils.roundFourDecimals(constraint.ub) + "] -- [" + NumUtils.roundFourDecimals(relaxedLB) + ", ] ");
		}
		if (isUBRelaxed) {
			relaxation.append(constraint.name + " [" + NumUtils.roundFourDecimals(constraint.lb) + "," +NumUtils.roundFourDecimals(constraint.ub) + "] -- [ ," + NumUtils.roundFourDecimals(relaxedUB) +  "] ");
		}
		return relaxation.toString();
	}
	

}
