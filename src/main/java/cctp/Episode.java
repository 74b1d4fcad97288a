/*
 * Holds one bounded duration between a start and an end event, together with its relaxation,
 * execution, goal, resource and display data. The constructors chain from the five-argument one,
 * which sets the relaxed bounds equal to the real ones. The seven-argument one adds the relaxable
 * flags through the setters so the inherited isRelaxable stays in step, and the event-taking one
 * also registers the episode on both events. getLB and getUB return the relaxed values only while
 * their flag is set, and unrelax drops back to lb and ub.
 */
package cctp;

import java.util.Collection;
import java.util.HashMap;

/**
 * A temporal constraint between two events. The relaxed bounds are used in place of lb and ub
 * while their flag is set.
 */
public class Episode extends Constraint {
	/**
	 * The episode's own bounds; setExecuted overwrites both with the measured duration.
	 */
	public double lb = 0;
	public double ub = 0;
	public boolean lbRelaxable = false;
	public boolean ubRelaxable = false;
	public double lbRelaxRatio = 0;
	public double ubRelaxRatio = 0;
	public double relaxedLB = 0;
	public double relaxedUB = 0;
	public boolean isLBRelaxed = false;
	public boolean isUBRelaxed = false;
	public double tightenLB = 0;
	public double tightenUB = 0;

	/**
	 * Read only by substring: "Activity" makes isActivity true and "Uncontrollable" makes
	 * isControllable false, so the default is a controllable non-activity.
	 */
	public String type = "Controllable;Constraint";
	public String distribution = "";
	public double mean = 0;
	public double variance = 0;
	public double cost = 0;

	public boolean isExecuting = false;
	public boolean isExecuted = false;
	public boolean isDisabled = false;
	public boolean isSelected = false;
	public boolean isExpanded = false;

	public String asset = "";
	public String path = "";
	public String notes = "";
	public String instruction = "";
	public String dispatch = "";

	public Goal goal;
	/**
	 * Resource name to profile; null until initializeResourceProfile.
	 */
	public HashMap<String, ResourceProfile> resource;

	public Event startEvent;
	public Event endEvent;

	/**
	 * Because relaxed bounds start equal to the real ones, setting isLBRelaxed without a new
	 * relaxedLB leaves getLB unchanged; the relaxable flags stay false here.
	 */
	public Episode(String _name, double _lb, double _ub, double _lbRelaxRatio, double _ubRelaxRatio) {
		name = _name;
		lb = _lb;
		ub = _ub;
		relaxedLB = _lb;
		relaxedUB = _ub;
		lbRelaxRatio = _lbRelaxRatio;
		ubRelaxRatio = _ubRelaxRatio;
	}

	public Episode(String _name, double _lb, double _ub, boolean _lbRelaxable, boolean _ubRelaxable,
			double _lbRelaxRatio, double _ubRelaxRatio) {
		// Each setter recomputes isRelaxable as the OR of both flags, so the order of these two
		// calls does not matter.
		this(_name, _lb, _ub, _lbRelaxRatio, _ubRelaxRatio);
		setLBRelaxable(_lbRelaxable);
		setUBRelaxable(_ubRelaxable);
	}

	public Episode(String _name, double _lb, double _ub, boolean _lbRelaxable, boolean _ubRelaxable,
			Event _startEvent, Event _endEvent, String _type) {
		this(_name, _lb, _ub, _lbRelaxable, _ubRelaxable, 0, 0);
		// The events must be non-null, because each setter calls a method on the event it is
		// given.
		setStartEvent(_startEvent);
		setEndEvent(_endEvent);
		type = _type;
	}

	// Copies the fields of another episode; the events and guards are shared, not linked again.
	public Episode(Episode other) {
		super(other.id, other.name);
		guards.addAll(other.guards);
		guardThreshold = other.guardThreshold;
		isRelaxable = other.isRelaxable;
		lb = other.lb;
		ub = other.ub;
		lbRelaxable = other.lbRelaxable;
		ubRelaxable = other.ubRelaxable;
		lbRelaxRatio = other.lbRelaxRatio;
		ubRelaxRatio = other.ubRelaxRatio;
		relaxedLB = other.relaxedLB;
		relaxedUB = other.relaxedUB;
		isLBRelaxed = other.isLBRelaxed;
		isUBRelaxed = other.isUBRelaxed;
		tightenLB = other.tightenLB;
		tightenUB = other.tightenUB;
		type = other.type;
		distribution = other.distribution;
		mean = other.mean;
		variance = other.variance;
		cost = other.cost;
		isExecuting = other.isExecuting;
		isExecuted = other.isExecuted;
		isDisabled = other.isDisabled;
		isSelected = other.isSelected;
		asset = other.asset;
		path = other.path;
		notes = other.notes;
		instruction = other.instruction;
		dispatch = other.dispatch;
		goal = other.goal;
		resource = other.resource;
		startEvent = other.startEvent;
		endEvent = other.endEvent;
	}

	// Also records this episode as leaving the event
	public void setStartEvent(Event event) {
		startEvent = event;
		event.addOutgoingEpisode(this);
	}

	// Also records this episode as entering the event
	public void setEndEvent(Event event) {
		endEvent = event;
		event.addIncomingEpisode(this);
	}

	public double getLB() {
		// For example lb 10 with relaxedLB 5 and isLBRelaxed set gives 5; with the flag clear it
		// gives 10.
		return isLBRelaxed ? relaxedLB : lb;
	}

	public double getUB() {
		return isUBRelaxed ? relaxedUB : ub;
	}

	/**
	 * Only lb changes, so an episode whose lower bound is relaxed keeps reporting relaxedLB until
	 * unrelax copies lb across.
	 */
	public void setLB(double _lb) {
		lb = _lb;
	}

	public void setUB(double _ub) {
		ub = _ub;
	}

	public void setLBRelaxable(boolean relaxable) {
		lbRelaxable = relaxable;
		// For example lbRelaxable false and ubRelaxable true still make the episode relaxable.
		isRelaxable = lbRelaxable || ubRelaxable;
	}

	public void setUBRelaxable(boolean relaxable) {
		ubRelaxable = relaxable;
		isRelaxable = lbRelaxable || ubRelaxable;
	}

	// Reset the episode to its own bounds
	public void unrelax() {
		// After this, getLB and getUB equal lb and ub again.
		isLBRelaxed = false;
		isUBRelaxed = false;
		relaxedLB = lb;
		relaxedUB = ub;
	}

	public boolean isActivity() {
		// Both checks use contains, so "Uncontrollable;Activity" is an activity and not
		// controllable.
		return type.contains("Activity");
	}

	public boolean isControllable() {
		return !type.contains("Uncontrollable");
	}

	// The executed duration becomes both bounds
	public void setExecuted(double duration) {
		// For example a duration of 3 gives bounds [3,3]; the relaxed fields are left as they are.
		isExecuted = true;
		isExecuting = false;
		lb = duration;
		ub = duration;
	}

	public void initializeResourceProfile() {
		// Replaces any earlier map, so resources added before this call are dropped.
		resource = new HashMap<String, ResourceProfile>();
	}

	public void addResource(String name, double lb, double ub) {
		// initializeResourceProfile must run first, or resource is null; a repeated name replaces
		// the earlier profile.
		resource.put(name, new ResourceProfile(name, lb, ub));
	}

	public void addGuards(Collection<Assignment> guardAssignments) {
		for (Assignment guard : guardAssignments) {
			addGuard(guard);
		}
	}

	public String showConstraint() {
		// Shows the effective bounds, such as "Drive [10.0,20.0]".
		return name + " [" + getLB() + "," + getUB() + "]";
	}

	public String showCompleteConstraint() {
		StringBuilder description = new StringBuilder(showConstraint());
		// Both events must be set; each guard follows, giving for example "Coffee [5.0,15.0] Bend
		// -> End Stop?:cafe".
		description.append(" " + startEvent.name + " -> " + endEvent.name);
		for (Assignment guard : guards) {
			description.append(" " + guard.showAssignment());
		}
		return description.toString();
	}
}
