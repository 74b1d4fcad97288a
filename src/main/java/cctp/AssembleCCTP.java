/*
 * Builds one plan from a set of named plans by inlining every episode whose name matches another
 * plan. Assemble picks the plan named main, getExpandedCCTP clones it, and ExpandCCTP puts a fresh
 * clone of each matching plan into the span of that episode, expanding the clone's own matches
 * first. getClonedCCTP rebuilds a plan by name, so expansion works on copies and the stored plans
 * stay unchanged. The result is initialized last so that activation state and available variables
 * match the merged graph.
 */
package cctp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public class AssembleCCTP {
	
	/**
	 * Three cases: main plus other plans is expanded; main alone is initialized and returned as
	 * stored, with no copy; with no main, whichever plan the HashMap yields first is used
	 * unexpanded, and an empty map gives null.
	 */
	public static CCTP Assemble(HashMap<String, CCTP> NamePlanMap) {
		CCTP expandedCCTP = new CCTP("main");
		if (NamePlanMap.containsKey("main") && NamePlanMap.size()>1) {
			CCTP startingCCTP = NamePlanMap.get("main");
			expandedCCTP = getExpandedCCTP(startingCCTP, NamePlanMap);
		}else if(NamePlanMap.containsKey("main")){
			CCTP startingCCTP = NamePlanMap.get("main");
			startingCCTP.initialize();
			return startingCCTP;
		}else {
			if (NamePlanMap.size()>0) {
				// HashMap order is unspecified, so with several plans and no main the choice is
				// arbitrary.
				expandedCCTP = NamePlanMap.values().iterator().next();
			}else {
				System.out.println("Cannot find any CCTP in the current plan file.");
				return null;
			}
		}
		
		expandedCCTP.initialize();

		return expandedCCTP;
	}
	
	public static CCTP getExpandedCCTP(CCTP startingCCTP, HashMap<String, CCTP> NamePlanMap) {
		CCTP expandedCCTP = getClonedCCTP(startingCCTP);
		// Iterates a snapshot because ExpandCCTP adds inlined episodes to expandedCCTP while this
		// loop runs; those were already expanded inside the call and are not revisited.
		for (Episode constraint : new ArrayList<Episode>(expandedCCTP.episodes.values())) {
			if (NamePlanMap.containsKey(constraint.name)) {
				ExpandCCTP(expandedCCTP, constraint, NamePlanMap);
			}
		}
		
		return expandedCCTP;
	}
	
	/**
	 * The sub-plan's first episodes are moved to start at the macro episode's start event and its
	 * last episodes to end at its end event, so the sub-plan fills the same span. The macro
	 * episode itself stays in the plan, only flagged isExpanded.
	 */
	public static void ExpandCCTP(CCTP startingCCTP, Episode macroConstraint, HashMap<String, CCTP> NamePlanMap) {
		System.out.println("Expanding: " + macroConstraint.name);
		macroConstraint.isExpanded = true;
		// clone so we don't alter the original CCTP
		if (NamePlanMap.containsKey(macroConstraint.name)) {
			// A fresh clone per call lets the same named plan be inlined at several episodes
			// without sharing objects.
			CCTP macroCCTP = getClonedCCTP(NamePlanMap.get(macroConstraint.name));
			// deal with recursively expanding episodes of macroCCTP first
			for (Episode constraint : new ArrayList<Episode>(macroCCTP.episodes.values())) {
				if (NamePlanMap.containsKey(constraint.name)) {
					ExpandCCTP(macroCCTP, constraint, NamePlanMap);
				}
			}
			
			// Each episode leaving the sub-plan's start event moves onto the macro start event,
			// and the old start event is dropped from the sub-plan's events so it is not merged;
			// repeating the removal on each pass is harmless. If nothing leaves that event, it is
			// kept and merged as an isolated event.
			for (Episode out : new ArrayList<Episode>(macroCCTP.startEvent.outgoingEpisodes)) {
				// update start events of outgoing episodes
				out.startEvent = macroConstraint.startEvent;
				macroConstraint.startEvent.addOutgoingEpisode(out);
				// remove the old start event.
				macroCCTP.startEvent.outgoingEpisodes.remove(out);
				macroCCTP.events.remove(macroCCTP.startEvent.id);
			}
			
			// Same rewiring at the end: sub-plan episode a from S to E, inlined for macro episode
			// X from P to Q, ends up running from P to Q.
			for (Episode in : new ArrayList<Episode>(macroCCTP.endEvent.incomingEpisodes)) {
				// update end events of incoming episodes
				in.endEvent = macroConstraint.endEvent;
				macroConstraint.endEvent.addIncomingEpisode(in);
				// remove the old end event.
				macroCCTP.endEvent.incomingEpisodes.remove(in);
				macroCCTP.events.remove(macroCCTP.endEvent.id);
			}
			
			// get guard of the macro Constraint;
			HashSet<Assignment> Guards = macroConstraint.guards;
			// add constraints
			for (Episode newConstraint : macroCCTP.episodes.values()) {
				// Only unguarded sub-plan episodes inherit the macro episode's guards, so they
				// depend on the same assignments as the macro episode; episodes with guards of
				// their own keep only those.
				if (newConstraint.guards.isEmpty()) {
					for (Assignment guard : Guards) {
						newConstraint.addGuard(guard);
					}
				}
			}
			// add variables
			for (DecisionVariable newDV : macroCCTP.decisionVariables.values()) {
				// Same rule for variables: unguarded ones become conditional on the macro
				// episode's guards.
				if (newDV.guards.isEmpty()) {
					for (Assignment guard : Guards) {
						newDV.addGuard(guard);
					}
				}
			}
			
			// pull information of the macro CCTP
			startingCCTP.addEvents(macroCCTP.events.values());
			startingCCTP.addEpisodes(macroCCTP.episodes.values());
			startingCCTP.addDecisionVariables(macroCCTP.decisionVariables.values());
			// putAll overwrites, so an entry whose key is already in startingCCTP is replaced by
			// the sub-plan's value.
			startingCCTP.globalConstraints.putAll(macroCCTP.globalConstraints);
			startingCCTP.assetTypeMap.putAll(macroCCTP.assetTypeMap);
			startingCCTP.locationMap.putAll(macroCCTP.locationMap);
			startingCCTP.vehiclePerformanceMap.putAll(macroCCTP.vehiclePerformanceMap);
			startingCCTP.vehicleLocationMap.putAll(macroCCTP.vehicleLocationMap);
		}
		
	}
	
	/**
	 * Copies by name: variables, assignments, episodes, events and global constraints are all
	 * recreated. Events with the same name in the original merge into one event.
	 */
	public static CCTP getClonedCCTP(CCTP originalCCTP) {
		CCTP clonedCCTP = new CCTP(originalCCTP.name);
		
		// Copies are tied to originals by name: events by event name, variables by variable name,
		// and assignments by variable name, "--" and value, so variable route with value A is
		// keyed route--A.
		HashMap<String, Event> EventMap = new HashMap<String, Event>();
		HashMap<String, Assignment> AssignmentMap = new HashMap<String, Assignment>();
		HashMap<String, DecisionVariable> DecisionVariableMap = new HashMap<String, DecisionVariable>();
		
		// All variables and their domain assignments are copied before any guard is resolved,
		// since a guard can point at an assignment of a variable copied later.
		for (DecisionVariable DV : originalCCTP.decisionVariables.values()) {
			DecisionVariable copyDV = new DecisionVariable(DV.name);
			DecisionVariableMap.put(copyDV.name, copyDV);
			for (Assignment assignment : DV.domainAssignments) {
				// Only variable, value and utility are carried; heuristic, Depth, isVisited and
				// isDummy keep their defaults in the copy.
				Assignment newAssignment =  new Assignment(copyDV, assignment.value, Double.valueOf(assignment.utility));
				AssignmentMap.put(copyDV.name + "--" + assignment.value, newAssignment);
				copyDV.addDomainAssignment(newAssignment);
			}
			clonedCCTP.addDecisionVariable(copyDV);
		}
		
		// Second pass: every copied assignment is now in AssignmentMap, so each guard can be
		// looked up.
		for (DecisionVariable DV : originalCCTP.decisionVariables.values()) {
			DecisionVariable copyDV = DecisionVariableMap.get(DV.name);
			for (Assignment guard : DV.guards) {
				Assignment newGuard = AssignmentMap.get(guard.variable.name + "--" + guard.value);
				copyDV.addGuard(newGuard);
			}
		}
		
		for (Episode constraint: originalCCTP.episodes.values()) {
			Episode newConstraint = new Episode(constraint.name, constraint.lb, constraint.ub,
					constraint.lbRelaxable, constraint.ubRelaxable, constraint.lbRelaxRatio, constraint.ubRelaxRatio);
			// Fields outside the constructor are copied one by one; events and guards are rebuilt
			// below rather than shared.
			newConstraint.type = constraint.type;
			newConstraint.distribution = constraint.distribution;
			newConstraint.isExecuting = constraint.isExecuting;
			newConstraint.isExecuted = constraint.isExecuted;
			newConstraint.isDisabled = constraint.isDisabled;
			newConstraint.mean = constraint.mean;
			newConstraint.variance = constraint.variance;
			String StartName = constraint.startEvent.name;
			String EndName = constraint.endEvent.name;
			// A later episode naming the same start or end event is linked to the Event already
			// created for that name.
			if (EventMap.containsKey(StartName)) {
				Event Start = EventMap.get(StartName);
				newConstraint.setStartEvent(Start);
				Start.addOutgoingEpisode(newConstraint);
			}else {
				Event Start = new Event(StartName);
				Start.addOutgoingEpisode(newConstraint);
				EventMap.put(StartName, Start);
				newConstraint.setStartEvent(Start);
			}
			
			if (EventMap.containsKey(EndName)) {
				Event End = EventMap.get(EndName);
				newConstraint.setEndEvent(End);
				End.addIncomingEpisode(newConstraint);
			}else {
				Event End = new Event(EndName);
				End.addIncomingEpisode(newConstraint);
				EventMap.put(EndName, End);
				newConstraint.setEndEvent(End);
			}
			
			for (Assignment guard : constraint.guards) {
				Assignment newGuard = AssignmentMap.get(guard.variable.name + "--" + guard.value);
				newConstraint.addGuard(newGuard);
			}
			clonedCCTP.addEpisode(newConstraint);
		}
		
		// Endpoints are found by name among the rebuilt events; an original endpoint with no
		// episodes has no copy here and yields null.
		clonedCCTP.startEvent = EventMap.get(originalCCTP.startEvent.name);
		clonedCCTP.endEvent = EventMap.get(originalCCTP.endEvent.name);
		
		clonedCCTP.addEvents(EventMap.values());
		
		// The plan's settings, assets and locations are kept. Global constraints are recreated over
		// the copied variables and assignments, with new ids like the episodes.
		clonedCCTP.riskBound = originalCCTP.riskBound;
		clonedCCTP.riskBoundRelaxCost = originalCCTP.riskBoundRelaxCost;
		clonedCCTP.eventUnit = originalCCTP.eventUnit;
		clonedCCTP.durationUnit = originalCCTP.durationUnit;
		clonedCCTP.assetTypeMap.putAll(originalCCTP.assetTypeMap);
		clonedCCTP.locationMap.putAll(originalCCTP.locationMap);
		clonedCCTP.vehiclePerformanceMap.putAll(originalCCTP.vehiclePerformanceMap);
		clonedCCTP.vehicleLocationMap.putAll(originalCCTP.vehicleLocationMap);
		for (GlobalConstraint constraint : originalCCTP.globalConstraints.values()) {
			// The copy starts as a plain GlobalConstraint and is replaced for the two known
			// subclasses; any other subclass is copied as the base type.
			GlobalConstraint newConstraint = new GlobalConstraint();
			if (constraint instanceof AllDiffConstraint) {
				// Its domain value union is rebuilt as addVariable runs on the variables added
				// below.
				newConstraint = new AllDiffConstraint();
			} else if (constraint instanceof PathConstraint) {
				PathConstraint path = (PathConstraint) constraint;
				PathConstraint newPath = new PathConstraint();
				// The start variable, each assignment-to-variable mapping and each extra guard are
				// remapped through the same name tables.
				newPath.set_start_variable(DecisionVariableMap.get(path.start_variable.name));
				for (Assignment assignment : path.assignment_variable_map.keySet()) {
					newPath.add_assignment_variable_mapping(AssignmentMap.get(assignment.variable.name + "--" + assignment.value),
							DecisionVariableMap.get(path.assignment_variable_map.get(assignment).name));
				}
				for (DecisionVariable variable : path.additional_guard_map.keySet()) {
					Assignment guard = path.additional_guard_map.get(variable);
					newPath.add_additional_guard(DecisionVariableMap.get(variable.name), AssignmentMap.get(guard.variable.name + "--" + guard.value));
				}
				newConstraint = newPath;
			}
			for (DecisionVariable variable : constraint.variables) {
				newConstraint.addVariable(DecisionVariableMap.get(variable.name));
			}
			for (Assignment guard : constraint.guards) {
				newConstraint.addGuard(AssignmentMap.get(guard.variable.name + "--" + guard.value));
			}
			clonedCCTP.addGlobalConstraint(newConstraint);
		}
		
		// Resets activation, availability and depths on the clone before it is merged or returned.
		clonedCCTP.initialize();
		
		return clonedCCTP;
	}
	
}
