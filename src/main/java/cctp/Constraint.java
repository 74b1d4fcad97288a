/*
 * Holds a guarded constraint. addGuard and removeGuard keep guardThreshold equal to the number of
 * guards and register or unregister this constraint on the guard assignment, so both sides stay
 * linked.
 */
package cctp;

import java.util.HashSet;
import java.util.UUID;

public class Constraint {
	/**
	 * Each instance gets a random UUID unless a constructor supplies an id.
	 */
	public String id = UUID.randomUUID().toString();
	public String name = "";
	
	public boolean isActivated = false;
	public boolean alwaysActive = false;
	public boolean isRelaxable = false;
	public boolean isRelaxed = false;
	
	public HashSet<Assignment> guards = new HashSet<Assignment>();
	public int guardThreshold = 0;
	public int currentGuardValue = 0;
	
	public Constraint() { 
	}
	
	public Constraint(String _id) { 
		id = _id;
	}
	
	public Constraint(String _id, String _name) {
		id = _id;
		name = _name;
	}
	
	public void addGuard(Assignment GuardAssignment) {
		guards.add(GuardAssignment);
		guardThreshold = guards.size();
		GuardAssignment.addActivatingConstraint(this);
	}
	
	public void removeGuard(Assignment GuardAssignment) {
		guards.remove(GuardAssignment);
		guardThreshold = guards.size();
		GuardAssignment.removeActivatingConstraint(this);
	}
	
	public void activate() {
		isActivated = true;
	}
	
	public void deactivate() {
		isActivated = false;
	}


}
