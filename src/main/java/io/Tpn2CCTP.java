/*
 * Translates between the JAXB-bound TPN model (tpn package) and the CCTP model, in both
 * directions. convertCCTP2TPN works in stages: it builds the events first, under keys of the form
 * "ID-" plus the CCTP id, then creates the decision variables and their domains, then makes a
 * second pass over the variables to add guards, and finally sorts each episode into an activity or
 * a temporal constraint. convertTPN2CCTP goes the other way. It keeps a map from event id to CCTP
 * event, and a map from "variableId--value" to Assignment, so that guards on variables and
 * episodes can point at the shared domain Assignment objects. main loads a file, prints counts for
 * the first TPN and converts it.
 */
package io;

import cctp.Assignment;
import cctp.CCTP;
import cctp.Episode;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import javax.xml.bind.JAXBException;

import tpn.DecisionVariable;
import tpn.DecisionVariableEquals;
import tpn.DecisionVariableType;
import tpn.Duration;
import tpn.Event;
import tpn.Guard;
import tpn.GuardList;
import tpn.StateConstraint;
import tpn.TemporalConstraint;
import tpn.Tpn;
import tpn.Tpns;
import tpn.Wff;

/**
 * Holds only static methods, and no state survives between conversions: each call builds its own
 * lookup maps from scratch.
 */
public class Tpn2CCTP {
	
	/**
	 * Takes only the first TPN of the loaded collection, so an empty list makes get(0) throw
	 * IndexOutOfBoundsException. A JAXBException from loading is printed rather than rethrown.
	 */
	public static void main(String[] args) {
		
		try {
		// testing jaxb binding
			Tpns newTPNs = IO_TPN.loadTPNsFromFile("E:/Dropbox/Code/Algorithms/Kirk/tests/ResourceTest.cctp.tpn");
			
			List<Tpn> listTPN = newTPNs.getTpn();
			Tpn firstTPN = listTPN.get(0);
		
			System.out.println("TPN: " + firstTPN.getName() + " of ID " + firstTPN.getId());
			System.out.println("Events: " + firstTPN.getEvents().getEvent().size());
			System.out.println("TCs: " + firstTPN.getTemporalConstraints().getTemporalConstraint().size());
			System.out.println("Episodes: " + firstTPN.getEpisodes().getEpisode().size());
			System.out.println("DVs: " + firstTPN.getDecisionVariables().getDecisionVariable().size());
			
			// The returned CCTP is discarded, so this call only exercises the conversion.
			convertTPN2CCTP(firstTPN);
			
		} catch (JAXBException e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Converts a CCTP instance to a TPN instance
	 * 
	 * @param sourceCCTP
	 * @return the converted TPN
	 */
	public static Tpn convertCCTP2TPN(CCTP sourceCCTP){
		
		// initialize a new TPN instance
		Tpn outTpn = new Tpn();
		
		// With no CCTP id, the TPN id is the name with spaces removed; for example "Rover Plan"
		// becomes "RoverPlan".
		if(sourceCCTP.id == null){
			outTpn.setId(sourceCCTP.name.replace(" ",""));
		}else{
			outTpn.setId(sourceCCTP.id); //TODO: use CCTP properties instead
		}
		
		// The TPN name is always "run()", whatever the CCTP is called, and features, chance
		// constraints and state variables are set to empty containers.
		outTpn.setName("run()");
		outTpn.setFeatures(new Tpn.Features());
		outTpn.setChanceConstraints(new Tpn.ChanceConstraints());
		outTpn.setStateVariables(new Tpn.StateVariables());
		
		// first convert events
		HashMap<String,Event> idEventMap = new HashMap<String,Event>();
		// Both maps are keyed by "ID-" plus the CCTP id, so every later lookup must build its key
		// the same way. A key that is absent returns null and leaves that reference unset in the
		// output.
		HashMap<String,DecisionVariable> idVariableMap = new HashMap<String,DecisionVariable>();
		Tpn.Events events = new Tpn.Events();
		
		// initiate all events
		for(cctp.Event event: sourceCCTP.events.values()){
			
			Event newEvent = new Event();
			// An event with id "e1" becomes "ID-e1". Each event gets a guard that is constant
			// true.
			newEvent.setId("ID-" + event.id);
			newEvent.setName(event.name);
			Guard guard = new Guard();
			guard.setBooleanConstant(true);
			newEvent.setGuard(guard);
			
			events.getEvent().add(newEvent);
			
			idEventMap.put("ID-" + event.id, newEvent);
		}
		
		outTpn.setEvents(events);
		
		// set start and end events
		outTpn.setStartEvent(idEventMap.get("ID-" + sourceCCTP.startEvent.id));
		// Start and end are looked up in the event map, so the CCTP's start and end events must
		// also be among its events; otherwise the TPN receives null references.
		outTpn.setEndEvent(idEventMap.get("ID-" + sourceCCTP.endEvent.id));
		
		// first create all the variables
		Tpn.DecisionVariables variables = new Tpn.DecisionVariables();
		// All variables are created before any guard is built, because a guard may name a variable
		// that comes later in the iteration order of the values collection.
		for(cctp.DecisionVariable dv: sourceCCTP.decisionVariables.values()){
			DecisionVariable newDv = new DecisionVariable();
			newDv.setId("ID-" + dv.id);
			newDv.setName(dv.name);
			// The type defaults to CONTROLLABLE, and a non-null CCTP type string replaces it
			// through DecisionVariableType.fromValue.
			newDv.setType(DecisionVariableType.CONTROLLABLE); // default
			if(dv.type != null){
				newDv.setType(DecisionVariableType.fromValue(dv.type));
			}
			DecisionVariable.Domain domain = new DecisionVariable.Domain();
			// Each domain assignment becomes one domain value, which carries both the value and
			// its utility.
			for(Assignment assignment: dv.domainAssignments){
				DecisionVariable.Domain.Domainval value = new DecisionVariable.Domain.Domainval();
				value.setValue(assignment.value);
				value.setUtility(assignment.utility);
				domain.getDomainval().add(value);
			}
			newDv.setDomain(domain);
			// Variables are registered here but added to the output list only in the guard pass
			// below.
			idVariableMap.put("ID-" + dv.id, newDv);
		}
		
		// then add guards
		for(cctp.DecisionVariable dv: sourceCCTP.decisionVariables.values()){
			
			// look up the previously generated decision variable
			DecisionVariable newDv = idVariableMap.get("ID-" + dv.id);
			
			GuardList newGuardList = new GuardList();
			
			for(Assignment guard: dv.guards){
				// create a new decision variable assignment
				DecisionVariableEquals
					guard_assignment = new DecisionVariableEquals();
					// Guard variables resolve through idVariableMap, so they reference the TPN
					// variable objects created above, not copies.
					guard_assignment.setVariable(idVariableMap.get("ID-" + guard.variable.id));
					guard_assignment.setValue(guard.value);
				
				// make assignment a guard
				Guard newGuard = new Guard();
				newGuard.setDecisionVariableEquals(guard_assignment);
				
				// add guard to list
				newGuardList.getGuard().add(newGuard);
			}
			
			// No guards gives a true constant. One or more guards give an And over the equality
			// guards, even when there is only one.
			if(dv.guards.isEmpty()){
				Guard newGuard = new Guard();
				newGuard.setBooleanConstant(true);
				
				newDv.setGuard(newGuard);
			}else{
				Guard newGuard = new Guard();
				newGuard.setAnd(newGuardList);
				
				newDv.setGuard(newGuard);
			}
			
			// Each variable joins the output list only after its guard has been set.
			variables.getDecisionVariable().add(newDv);
		}
		
		outTpn.setDecisionVariables(variables);
		
		// convert episodes
		Tpn.Episodes episodes = new Tpn.Episodes();
		Tpn.TemporalConstraints constraints = new Tpn.TemporalConstraints();
		
		// An episode becomes a tpn.Episode when isActivity() is true and a TemporalConstraint
		// otherwise. Both kinds reuse the "ID-" event keys and the variable map.
		for(Episode episode: sourceCCTP.episodes.values()){
			
			if(episode.isActivity()){
				tpn.Episode newEpisode = new tpn.Episode();
				newEpisode.setId("ID-" + episode.id);
				newEpisode.setName(episode.name);
				// An empty dispatch string falls back to the episode name.
				if(episode.dispatch.isEmpty()){
					newEpisode.setDispatch(episode.name);
				}else{
					newEpisode.setDispatch(episode.dispatch);
				}
				
				// Activities always get a state constraint whose formula is the constant true.
				StateConstraint state_constraint = new StateConstraint();
				Wff wff = new Wff();
				wff.setBooleanConstant(true);
				state_constraint.setWff(wff);
				newEpisode.setStateConstraint(state_constraint);
				
				Duration newDuration = new Duration();
				// Controllable episodes get a plain bounded duration. All others get a set-bounded
				// uncertain duration with the same lower and upper bounds.
				if(episode.isControllable()){
					Duration.BoundedDuration
						newBoundedDuration = new Duration.BoundedDuration();
					newBoundedDuration.setLowerBound(episode.getLB());
					newBoundedDuration.setUpperBound(episode.getUB());
					newDuration.setBoundedDuration(newBoundedDuration);
				}else{
					Duration.SetBoundedUncertainDuration
						newSetBoundedDuration = new Duration.SetBoundedUncertainDuration();
					newSetBoundedDuration.setLowerBound(episode.getLB());
					newSetBoundedDuration.setUpperBound(episode.getUB());
					newDuration.setSetBoundedUncertainDuration(newSetBoundedDuration);
				}
				newEpisode.setDuration(newDuration);
				
				// The endpoints come from the event map built earlier, under the same "ID-" keys.
				newEpisode.setFromEvent(idEventMap.get("ID-" + episode.startEvent.id));
				newEpisode.setToEvent(idEventMap.get("ID-" + episode.endEvent.id));
				
				GuardList newGuardList = new GuardList();
				
				for(Assignment guard: episode.guards){
					// create a new decision variable assignment
					DecisionVariableEquals
						guard_assignment = new DecisionVariableEquals();
						guard_assignment.setVariable(idVariableMap.get("ID-" + guard.variable.id));
						guard_assignment.setValue(guard.value);
					
					// make assignment a guard
					Guard newGuard = new Guard();
					newGuard.setDecisionVariableEquals(guard_assignment);
					
					// add guard to list
					newGuardList.getGuard().add(newGuard);
				}
				
				// Same rule as for variables: true when there are no guards, otherwise an And over
				// the equality guards.
				if(episode.guards.isEmpty()){
					Guard newGuard = new Guard();
					newGuard.setBooleanConstant(true);
					
					newEpisode.setGuard(newGuard);
				}else{
					Guard newGuard = new Guard();
					newGuard.setAnd(newGuardList);
					
					newEpisode.setGuard(newGuard);
				}
				
				episodes.getEpisode().add(newEpisode);
				
			
			}else{
				// A temporal constraint carries only id, name, duration, endpoints and guard; it
				// has no dispatch and no state constraint.
				TemporalConstraint newConstraint = new TemporalConstraint();
				newConstraint.setId("ID-" + episode.id);
				newConstraint.setName(episode.name);
				
				Duration newDuration = new Duration();
				if(episode.isControllable()){
					Duration.BoundedDuration
						newBoundedDuration = new Duration.BoundedDuration();
					newBoundedDuration.setLowerBound(episode.getLB());
					newBoundedDuration.setUpperBound(episode.getUB());
					newDuration.setBoundedDuration(newBoundedDuration);
				}else{
					Duration.SetBoundedUncertainDuration
						newSetBoundedDuration = new Duration.SetBoundedUncertainDuration();
					newSetBoundedDuration.setLowerBound(episode.getLB());
					newSetBoundedDuration.setUpperBound(episode.getUB());
					newDuration.setSetBoundedUncertainDuration(newSetBoundedDuration);
				}
				newConstraint.setDuration(newDuration);
				
				newConstraint.setFromEvent(idEventMap.get("ID-" + episode.startEvent.id));
				newConstraint.setToEvent(idEventMap.get("ID-" + episode.endEvent.id));
				
				GuardList newGuardList = new GuardList();
				
				for(Assignment guard: episode.guards){
					// create a new decision variable assignment
					DecisionVariableEquals
						guard_assignment = new DecisionVariableEquals();
						guard_assignment.setVariable(idVariableMap.get("ID-" + guard.variable.id));
						guard_assignment.setValue(guard.value);
					
					// make assignment a guard
					Guard newGuard = new Guard();
					newGuard.setDecisionVariableEquals(guard_assignment);
					
					// add guard to list
					newGuardList.getGuard().add(newGuard);
				}
				
				if(episode.guards.isEmpty()){
					Guard newGuard = new Guard();
					newGuard.setBooleanConstant(true);
					
					newConstraint.setGuard(newGuard);
				}else{
					Guard newGuard = new Guard();
					newGuard.setAnd(newGuardList);
					
					newConstraint.setGuard(newGuard);
				}
				
				constraints.getTemporalConstraint().add(newConstraint);
			}
			
		}
		
		// add episodes and constraints to TPN instance
		outTpn.setEpisodes(episodes);
		outTpn.setTemporalConstraints(constraints);
		
		// The output is a new Tpn; the CCTP is only read.
		return(outTpn);
	}
	
	/**
	 * Converts a TPN instance to a CCTP instance
	 * 
	 * @param sourceTPN
	 * @return the converted CCTP
	 */
	public static CCTP convertTPN2CCTP(Tpn sourceTPN){
		
		// TPN ids are copied unchanged, so a TPN produced by convertCCTP2TPN keeps its "ID-"
		// prefix on the CCTP side.
		HashMap<String,cctp.Event> EventMap = new HashMap<String,cctp.Event>();
		// Keys are the variable id, "--", then the value; for example variable "ID-x" with value
		// "on" gives "ID-x--on". A later domain value with the same key overwrites the earlier
		// entry.
		HashMap<String,Assignment> AssignmentMap = new HashMap<String,Assignment>();
		
		// initialize a new CCTP instance
		CCTP outCCTP = new CCTP(sourceTPN.getName());
		outCCTP.id = sourceTPN.getId();
		
		// first convert events
		for(Event tpn_event: sourceTPN.getEvents().getEvent()){
			cctp.Event newEvent = new cctp.Event(tpn_event.getId(),tpn_event.getName());
			outCCTP.addEvent(newEvent);
			
			EventMap.put(newEvent.id, newEvent);
		}
		
		// first turn all the variables, then worry about guards
		for(DecisionVariable tpn_dv: sourceTPN.getDecisionVariables().getDecisionVariable()){
			cctp.DecisionVariable dv = new cctp.DecisionVariable(tpn_dv.getId(),tpn_dv.getName());
			
			// add all the associated assignments
			for(DecisionVariable.Domain.Domainval value: tpn_dv.getDomain().getDomainval()){
				// The Assignment starts with utility 0.0, which is then replaced by the domain
				// value's utility.
				Assignment newAssignment = new Assignment(dv,value.getValue(),0.0);
				newAssignment.utility = value.getUtility();
				
				// This registration is what lets the guard passes below find the shared Assignment
				// for a variable and value.
				AssignmentMap.put(dv.id + "--" + newAssignment.value,newAssignment);
				
				dv.addDomainAssignment(newAssignment);
			}
			
			// guard is an and-guard, a dv equals guard, or otherwise ignored
			if(tpn_dv.getGuard().getDecisionVariableEquals() != null){
				
				// get guard information
				DecisionVariable guard_dv =
					(DecisionVariable) tpn_dv.getGuard().getDecisionVariableEquals().getVariable();
				
				// make that into an assignment
				Assignment newGuard = 
					new Assignment(new cctp.DecisionVariable(guard_dv.getId(), guard_dv.getName()), 
							tpn_dv.getGuard().getDecisionVariableEquals().getValue(), 
							0.0);
				
				// add guard
				dv.addGuard(newGuard);
				
			}else if(tpn_dv.getGuard().getAnd()!=null){
				
				// add each guard
				for(Guard guard: tpn_dv.getGuard().getAnd().getGuard()){
					
					// get guard information
					DecisionVariable guard_dv = 
						(DecisionVariable) guard.getDecisionVariableEquals().getVariable();
					
					// make that into an assignment
					Assignment newGuard = 
						new Assignment(new cctp.DecisionVariable(guard_dv.getId(), guard_dv.getName()), 
								guard.getDecisionVariableEquals().getValue(), 
								0.0);
					
					// add guard
					dv.addGuard(newGuard);
					
				}
			}
			
			// Guards added above wrap a fresh cctp.DecisionVariable that holds only an id and a
			// name. They act as placeholders until the second pass swaps them for the shared
			// domain assignments.
			outCCTP.addDecisionVariable(dv);
		}
		
		// second pass to add all the guards
		for(cctp.DecisionVariable dv: outCCTP.decisionVariables.values()){
			// get copy of guards
			HashSet<Assignment> guards = new HashSet<Assignment>(dv.guards);
			
			// clear all the current guards
			dv.guards.clear();
			// The guards were copied into a HashSet before the clear, since clearing the list
			// would otherwise lose them. Copying into a set also drops entries that compare equal.
			// guardThreshold is zeroed together with the list so that the guards can be re-added
			// through addGuard from an empty state.
			dv.guardThreshold = 0;
			
			// add them all back
			for(Assignment guard: guards){
				// A placeholder is matched by variable id and value. If no domain assignment has
				// that key, for example because the guard value is outside the variable's domain,
				// the guard is dropped without notice.
				String key = guard.variable.id + "--" + guard.value;
				if(AssignmentMap.containsKey(key)){
					dv.addGuard(AssignmentMap.get(key));
				}
			}
			
		}
		
		// now create temporal episodes (activities and temporal constraints/requirements)
		for(TemporalConstraint tc: sourceTPN.getTemporalConstraints().getTemporalConstraint()){
			// get event part
			String startID = ((Event)tc.getFromEvent()).getId();
			// The endpoint objects are cast to Event to read their ids, and those ids select the
			// CCTP events created in the first loop.
			String endID = ((Event)tc.getToEvent()).getId();
			
			// create new episode
			Episode newEpisode = new Episode("",0,0,0,0);
			
			// set start and end times
			cctp.Event start = EventMap.get(startID);
			// An id missing from EventMap passes null to setStartEvent or setEndEvent.
			newEpisode.setStartEvent(start);
			cctp.Event end = EventMap.get(endID);
			newEpisode.setEndEvent(end);
			
			// set other general features
			newEpisode.id = tc.getId();
			newEpisode.name = tc.getName();
			
			// set durations
			if(tc.getDuration().getBoundedDuration() != null){
				// A bounded duration maps to "Controllable;Constraint" and a set-bounded uncertain
				// one to "Uncontrollable;Constraint". With no recognised duration kind, the
				// episode keeps the constructor's zero values.
				newEpisode.lb = tc.getDuration().getBoundedDuration().getLowerBound();
				newEpisode.ub = tc.getDuration().getBoundedDuration().getUpperBound();
				newEpisode.type = "Controllable;Constraint";
			}else if(tc.getDuration().getSetBoundedUncertainDuration() != null){
				newEpisode.lb = tc.getDuration().getSetBoundedUncertainDuration().getLowerBound();
				newEpisode.ub = tc.getDuration().getSetBoundedUncertainDuration().getUpperBound();
				newEpisode.type = "Uncontrollable;Constraint";
			}else if(tc.getDuration().getProbabilisticUncertainDuration() != null){
				newEpisode.lb = tc.getDuration().getProbabilisticUncertainDuration().getParameters().getParameter().get(0);
				newEpisode.ub = tc.getDuration().getProbabilisticUncertainDuration().getParameters().getParameter().get(0);
				newEpisode.type = "Uncontrollable;Constraint";
			}
			
			// set guards
			if(tc.getGuard().getDecisionVariableEquals() != null){
				// get guard information
				DecisionVariable guard_dv =
					(DecisionVariable) tc.getGuard().getDecisionVariableEquals().getVariable();
				
				// find the appropriate key
				String key = guard_dv.getId() + "--" + tc.getGuard().getDecisionVariableEquals().getValue();
				
				// make that into an assignment
				if(AssignmentMap.containsKey(key)){
					// Episode guards skip the placeholder step and look up the shared domain
					// assignment directly by "id--value". Guards that match nothing are dropped.
					newEpisode.addGuard(AssignmentMap.get(key));
				}
			}else if(tc.getGuard().getAnd()!=null){
				// add each guard
				for(Guard guard: tc.getGuard().getAnd().getGuard()){
					// get guard information
					DecisionVariable guard_dv = 
						(DecisionVariable) guard.getDecisionVariableEquals().getVariable();
					
					// find the appropriate key
					String key = guard_dv.getId() + "--" + guard.getDecisionVariableEquals().getValue();
					
					// make that into an assignment
					if(AssignmentMap.containsKey(key)){
						// Each conjunct of an And guard is looked up the same way, so a partly
						// matched And keeps only its matched assignments.
						newEpisode.addGuard(AssignmentMap.get(key));
					}
				}
			}
			
			// add full episode
			outCCTP.addEpisode(newEpisode);
		}
		
		// now create tpn episodes (activities and temporal constraints/requirements)
		for(tpn.Episode ep: sourceTPN.getEpisodes().getEpisode()){
			// get event part
			String startID = ((Event)ep.getFromEvent()).getId();
			// Activities follow the same path as constraints, but they also copy dispatch and use
			// type strings that end in ";Activity".
			String endID = ((Event)ep.getToEvent()).getId();
			
			// create new episode
			Episode newEpisode = new Episode("",0,0,0,0);
			
			// set start and end times
			cctp.Event start = EventMap.get(startID);
			newEpisode.setStartEvent(start);
			cctp.Event end = EventMap.get(endID);
			newEpisode.setEndEvent(end);
			
			// set other general features
			newEpisode.id = ep.getId();
			newEpisode.name = ep.getName();
			
			// Dispatch is copied as it is, with no fallback to the name, unlike the empty-dispatch
			// rule in convertCCTP2TPN.
			newEpisode.dispatch = ep.getDispatch();
			
			// set durations
			if(ep.getDuration().getBoundedDuration() != null){
				// Bounded maps to "Controllable;Activity" and set-bounded uncertain to
				// "Uncontrollable;Activity".
				newEpisode.lb = ep.getDuration().getBoundedDuration().getLowerBound();
				newEpisode.ub = ep.getDuration().getBoundedDuration().getUpperBound();
				newEpisode.type = "Controllable;Activity";
			}else if(ep.getDuration().getSetBoundedUncertainDuration() != null){
				newEpisode.lb = ep.getDuration().getSetBoundedUncertainDuration().getLowerBound();
				newEpisode.ub = ep.getDuration().getSetBoundedUncertainDuration().getUpperBound();
				newEpisode.type = "Uncontrollable;Activity";
			}else if(ep.getDuration().getProbabilisticUncertainDuration() != null){
				newEpisode.lb = ep.getDuration().getProbabilisticUncertainDuration().getParameters().getParameter().get(0);
				newEpisode.ub = ep.getDuration().getProbabilisticUncertainDuration().getParameters().getParameter().get(0);
				newEpisode.type = "Uncontrollable;Activity";
			}
			
			// set guards
			if(ep.getGuard().getDecisionVariableEquals() != null){
				// get guard information
				DecisionVariable guard_dv =
					(DecisionVariable) ep.getGuard().getDecisionVariableEquals().getVariable();
				
				// find the appropriate key
				String key = guard_dv.getId() + "--" + ep.getGuard().getDecisionVariableEquals().getValue();
				
				// make that into an assignment
				if(AssignmentMap.containsKey(key)){
					// The lookup matches on variable id and value alone, so several episodes
					// guarded on the same value share one Assignment object.
					newEpisode.addGuard(AssignmentMap.get(key));
				}
			}else if(ep.getGuard().getAnd()!=null){
				// add each guard
				for(Guard guard: ep.getGuard().getAnd().getGuard()){
					// get guard information
					DecisionVariable guard_dv = 
						(DecisionVariable) guard.getDecisionVariableEquals().getVariable();
					
					// find the appropriate key
					String key = guard_dv.getId() + "--" + guard.getDecisionVariableEquals().getValue();
					
					// make that into an assignment
					if(AssignmentMap.containsKey(key)){
						// Unmatched conjuncts are skipped, the same as for temporal constraints.
						newEpisode.addGuard(AssignmentMap.get(key));
					}
				}
			}
			
			// add full episode
			outCCTP.addEpisode(newEpisode);
		}
		
		// set start and end events
		String startID = ((Event)sourceTPN.getStartEvent()).getId();
		// Start and end are resolved last, through the same EventMap; an id that is not among the
		// converted events yields null.
		String endID = ((Event)sourceTPN.getEndEvent()).getId();
		cctp.Event startEvent = EventMap.get(startID);
		cctp.Event endEvent = EventMap.get(endID);
		outCCTP.setStartEvent(startEvent);
		outCCTP.setEndEvent(endEvent);
		
		// The returned CCTP's guards reference the Assignment objects held in each variable's
		// domain.
		return(outCCTP);
	}
	
}
