/*
 * Holds one plan as a graph of events joined by episodes, plus decision variables, global
 * constraints and asset and location tables, all keyed by id. Guards link the parts: an assignment
 * lists the constraints and variables it enables, and initialize resets that web to its starting
 * state, marking unguarded items always active and filling the sets of available variables and
 * relaxable episodes. The remove methods also detach guard and event links, and the find methods
 * pick endpoints from the graph's shape.
 */
package cctp;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;

import vrp.GoalGroup;

public class CCTP {
	
	public String id;
	public String name;
	public HashMap<String, Event> events = new HashMap<String, Event>();
	public HashMap<String, Episode> episodes = new HashMap<String, Episode>();
	public HashMap<String, GlobalConstraint> globalConstraints = new HashMap<String, GlobalConstraint>();
	public HashMap<String, DecisionVariable> decisionVariables = new HashMap<String, DecisionVariable>();
	public HashSet<Conflict> initialConflicts = new HashSet<Conflict>();
	public Event startEvent;
	public Event endEvent;
	/**
	 * initialize refills this with the unguarded variables, and computeAssignmentDepth starts from
	 * it.
	 */
	public HashSet<DecisionVariable> availableDecisionVariables = new HashSet<DecisionVariable>();
	/**
	 * Unguarded episodes with a relaxable bound, refilled by initialize.
	 */
	public HashSet<Constraint> availableRelaxableEpisodes = new HashSet<Constraint>();
	public HashMap<String, String> assetTypeMap = new HashMap<String, String>();
	public HashMap<String, double[]> locationMap = new HashMap<String, double[]>();
	public HashMap<String, double[]> vehiclePerformanceMap = new HashMap<String, double[]>();
	public HashMap<String, String[]> vehicleLocationMap = new HashMap<String, String[]>();
	public double riskBound = 1.0;
	public double riskBoundRelaxCost = 0;
	public String log = "";
	public String eventUnit = "millisecond";
	public String durationUnit = "minute";
	
	public HashSet<Constraint> aux_constraints = new HashSet<Constraint> ();
	public HashSet<DecisionVariable> aux_variables = new HashSet<DecisionVariable>();
	public HashSet<Event> aux_events = new HashSet<Event>();
	public HashMap<Assignment, GoalGroup[]> assignmentTraversalMap = new HashMap<Assignment, GoalGroup[]>();
	public HashMap<GoalGroup, HashMap<Assignment, String>> goalGroupAssetAssignmentMap = new HashMap<GoalGroup, HashMap<Assignment, String>>();
	public HashMap<Assignment, String> assignmentAssetMap = new HashMap<Assignment, String>();
	public HashMap<String, Event[]> assetEventMap = new HashMap<String, Event[]>();
	
	public CCTP(String cctpName) {
		this.name = cctpName;
	}
	
	/**
	 * Resets search state: clears visited flags, recomputes which items are active from their
	 * guards, refills the available sets, then recomputes depths from them. Guarded episodes and
	 * global constraints restart at a guard count of zero.
	 */
	public void initialize() {
		// need to reset all the planning variables here
		for (DecisionVariable dv : decisionVariables.values()) {
			for (Assignment available_assignment : dv.domainAssignments) {
				available_assignment.isVisited = false;
			}
		}
		
		availableRelaxableEpisodes.clear();
		availableDecisionVariables.clear();
		
		for (Episode episode : episodes.values()) {
			if (episode.guards.isEmpty()) {// if guard is empty, this is always available;
				episode.activate();
				episode.alwaysActive = true;
				if (episode.lbRelaxable || episode.ubRelaxable) {
					availableRelaxableEpisodes.add(episode);
				}
			}else {
				episode.deactivate();
				episode.alwaysActive = false;
				episode.currentGuardValue = 0;
			}
			// Every episode's relaxation is undone, whether active or not.
			episode.unrelax();
		}
		
		for (GlobalConstraint gc : globalConstraints.values()) {
			if (gc.guards.isEmpty()) {// if guard is empty, this is always available;
				gc.activate();
				gc.alwaysActive = true;
			}else {
				gc.deactivate();
				gc.alwaysActive = false;
				gc.currentGuardValue = 0;
			}
		}
		
		// Unguarded variables are available at once; guarded ones wait for their guards. Both are
		// unassigned so that no choice from an earlier search remains.
		for (DecisionVariable dv : decisionVariables.values()) {
			if (dv.guards.isEmpty()) {
				dv.activate();
				dv.alwaysActive = true;
				dv.unassign(); // need to do this.
				availableDecisionVariables.add(dv);
			}else {
				dv.deactivate();
				dv.alwaysActive = false;
				dv.unassign(); // need to do this.
			}
			
			// When any source constraint is relaxable, the variable gets one dummy SemanticRelax
			// choice with utility -10000, which ranks it far below choices of ordinary utility;
			// the break stops at the first relaxable source.
			if (dv.source!=null) {
				for (SemanticConstraint constraint: dv.source) {
					if (constraint.isRelaxable()) {
						if (!dv.domainValues.contains("SemanticRelax")) {
							Assignment SemanticRelaxationAssignment = new Assignment(dv, "SemanticRelax", -10000.0);
							SemanticRelaxationAssignment.isDummy = true;
							dv.addDomainAssignment(SemanticRelaxationAssignment);	
						}
						break;
					}
				}
			}
		}
		
		// Depths start from the available set filled just above, so this must stay last.
		computeAssignmentDepth();
	}
	
	public void addDecisionVariable(DecisionVariable _dv) {
		this.decisionVariables.put(_dv.id, _dv);
	}
	
	public void addDecisionVariables(Collection<DecisionVariable> dvs) {
		for (DecisionVariable dv : dvs) {
			this.addDecisionVariable(dv);
		}
	}
	
	public void removeDecisionVariable(DecisionVariable variable) {
		// The two-argument remove deletes the entry only if the id still maps to this very
		// variable.
		decisionVariables.remove(variable.id, variable);
		// The variable is then detached from the assignments that guard it, from every global
		// constraint, and through removeGuard from everything its own assignments enable.
		for (Assignment guard : variable.guards) {
			guard.activatingDVs.remove(variable);
		}
		for (GlobalConstraint constraint : globalConstraints.values()) {
			constraint.removeVariable(variable);
		}
		for (Assignment assignment: variable.domainAssignments) {
			// Iterates copies so removeGuard can change activatingDVs and activatingConstraints
			// during the loops.
			for (DecisionVariable activated_variable : new HashSet<DecisionVariable>(assignment.activatingDVs)) {
				activated_variable.removeGuard(assignment);
			}
			for (Constraint constraint : new HashSet<Constraint>(assignment.activatingConstraints)) {
				constraint.removeGuard(assignment);
			}
		}
	}
	
	/**
	 * Endpoints are registered by id only if absent, so an event already in the map is kept.
	 */
	public Episode addEpisode(Episode newEpisode) {
		this.episodes.put(newEpisode.id, newEpisode);
		if (!this.events.containsKey(newEpisode.startEvent.id)) {
			this.events.put(newEpisode.startEvent.id, newEpisode.startEvent);
		}
		if (!this.events.containsKey(newEpisode.endEvent.id)) {
			this.events.put(newEpisode.endEvent.id, newEpisode.endEvent);
		}
		return newEpisode;
	}
	
	/**
	 * Same as addEpisode, also tagging the episode with its asset.
	 */
	public Episode addEpisode(Episode newEpisode, String asset) {
		this.episodes.put(newEpisode.id, newEpisode);
		if (!this.events.containsKey(newEpisode.startEvent.id)) {
			this.events.put(newEpisode.startEvent.id, newEpisode.startEvent);
		}
		if (!this.events.containsKey(newEpisode.endEvent.id)) {
			this.events.put(newEpisode.endEvent.id, newEpisode.endEvent);
		}
		newEpisode.asset = asset;
		return newEpisode;
	}
	
	public void addEpisodes(Collection<Episode> NewConstraints) {
		for (Episode constraint : NewConstraints) {
			addEpisode(constraint);
		}
	}
	
	/**
	 * Unlinks the episode from its guards and its two events; the events stay, so
	 * clearUnusedEvents can drop any left with no episodes.
	 */
	public void removeEpisode(Episode episode) {
		episodes.remove(episode.id, episode);
		for (Assignment guard : episode.guards) {
			guard.activatingConstraints.remove(episode);
		}
		episode.startEvent.outgoingEpisodes.remove(episode);
		episode.endEvent.incomingEpisodes.remove(episode);
	}
	
	public Episode addAuxEpisode(Episode episode) {
		this.addEpisode(episode);
		this.aux_constraints.add(episode);
		return episode;
	}
	
	public void clearUnusedEvents() {
		// Iterates a copy so entries can be removed from events during the loop.
		for (Event event : new HashSet<Event>(events.values())) {
			if (event.incomingEpisodes.isEmpty() && event.outgoingEpisodes.isEmpty()) {
				this.events.remove(event.id, event);
			}
		}
	}
	
	/**
	 * Replaces any event already stored under the same id.
	 */
	public void addEvent(Event event) {
		this.events.put(event.id, event);
	}
	
	public void addEvents(Collection<Event> Events) {
		for (Event event: Events) {
			this.addEvent(event);
		}
	}

	/**
	 * Adds a global constraint to this CCTP
	 * @param constraint A built global constraint
	 */
	public void addGlobalConstraint(GlobalConstraint constraint) {
		this.globalConstraints.put(constraint.id, constraint);
	}
	
	/**
	 * Assignments of available variables get depth 0, those of the variables they enable depth 1,
	 * and so on: if A=x enables B and B=y enables C, A's assignments are 0, B's 1 and C's 2. A
	 * variable reached along several paths keeps the depth of its last visit.
	 */
	public void computeAssignmentDepth() {
		for (DecisionVariable DV : this.availableDecisionVariables) {
			for (Assignment assignment : DV.domainAssignments) {
				assignment.Depth = 0;
				computeChildAssignmentDepth(assignment.activatingDVs, 1);
			}
		}
	}
	
	public void computeChildAssignmentDepth(HashSet<DecisionVariable> DVs, int CurrentDepth) {
		for (DecisionVariable DV : DVs) {
			for (Assignment assignment : DV.domainAssignments) {
				assignment.Depth = CurrentDepth;
				computeChildAssignmentDepth(assignment.activatingDVs, CurrentDepth+1);
			}
		}
	}
	
	public void addInitialConflict(Conflict _conflict) {
		this.initialConflicts.add(_conflict);
	}
	
	/**
	 * Picks an event with outgoing but no incoming episodes; with several the last in HashMap
	 * order wins, and with none startEvent is left unchanged.
	 */
	public void findStartEvent(){
		for (Event start : this.events.values()) {
			if (start.incomingEpisodes.isEmpty() && !start.outgoingEpisodes.isEmpty()) {
				this.startEvent = start;
			}
		}
	}
	
	public void setStartEvent(Event start) {
		this.startEvent = start;
	}
	
	/**
	 * Mirror of findStartEvent: no outgoing episodes but some incoming.
	 */
	public void findEndEvent(){
		
		for (Event end : this.events.values()) {
			if (end.outgoingEpisodes.isEmpty() && !end.incomingEpisodes.isEmpty()) {
				this.endEvent = end;
			}
		}
	}

	public void setEndEvent(Event end) {
		this.endEvent = end;
	}
	
	public void printSummary() {
		System.out.println("Variables: " + this.decisionVariables.size());
		System.out.println("Episodes: " + this.episodes.size());
		System.out.println("Events: " + this.events.size());
		System.out.println("Global Constraints: " + this.globalConstraints.size());
		System.out.println("AUX Variables: " + this.aux_variables.size());
		System.out.println("AUX Constraints: " + this.aux_constraints.size());
	}
	
	/**
	 * Prints each episode, then each variable with its guard count and, per domain assignment, the
	 * episodes it enables.
	 */
	public void print() {
		// Constraints
		for (Episode constraint : this.episodes.values()) {
			System.out.println(constraint.showCompleteConstraint());
		}
		
		for (DecisionVariable dv : this.decisionVariables.values()) {
			System.out.println(dv.name);
			if (!dv.guards.isEmpty()) {
				System.out.println(" -- Conditional on " + dv.guards.size() + " assignments.");
			}
			for (Assignment assignment: dv.domainAssignments) {
				System.out.print("Domain assignment: " + assignment.showAssignment() + " ");
				for (Constraint constraint : assignment.activatingConstraints) {
					if (constraint instanceof Episode) {
						System.out.print(" Activating: " + ((Episode)constraint).showConstraint());
					}
				}
				System.out.print("\n");
			}
			
		}
		
	}
}
