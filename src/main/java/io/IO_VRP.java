package io;

import cctp.AllDiffConstraint;
import cctp.Assignment;
import cctp.CCTP;
import cctp.Constraint;
import cctp.DecisionVariable;
import cctp.Episode;
import cctp.Event;
import cctp.GlobalConstraint;
import cctp.PathConstraint;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;

import utils.Routing;

import vrp.GoalGroup;

public class IO_VRP {
	
	public static CCTP loadVRPFromFile(String filename) {
		// Loads a plain CCTP and then adds the VRP auxiliary encoding, with asset start events
		// anchored to the problem's start event.
		CCTP cctp = IO_CCTP.loadCCTPFromFile(filename);
		initializeCCTPVRP(cctp,null);
		return cctp;
	}
	
	/**
	 * Save a VRP
	 * @param cctp
	 * @param filename
	 * @return
	 */
	public static boolean saveVRP(CCTP cctp, String filename) {
		return saveVRP(cctp,filename,false,false);
	}
	
	/**
	 * Save a VRP
	 * @param cctp
	 * @param filename
	 * @return
	 */
	public static boolean saveVRP(CCTP cctp, String filename, boolean asIs, boolean expanded) {
		
		// The writer is closed whether or not writeVRP throws, and any IOException results in a
		// return value of false.
		try (BufferedWriter writer = new BufferedWriter(new FileWriter(filename))) {
			return IO_VRP.writeVRP(cctp, writer,asIs, expanded);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return false;
	}
	
	public static boolean writeVRP(CCTP cctp, BufferedWriter writer, boolean asIs, boolean expanded) throws IOException {
		
		// In expanded mode everything is written, including auxiliary items. Otherwise only the
		// user-defined items are written, so reloading rebuilds the auxiliary encoding.
		if(expanded) {
			return IO_CCTP.writeCCTP(cctp, writer,asIs);
		}
		
		writer.write("<CCTP>\n");	
		
		
		WriterUtils.writeCCTPHeader(cctp, writer);
		
		HashSet<DecisionVariable> original_variables = new HashSet<>(cctp.decisionVariables.values());
		original_variables.removeAll(cctp.aux_variables);
		WriterUtils.writeDecisionVariables(original_variables,writer);
		
		HashSet<GlobalConstraint> original_gcs = new HashSet<>(cctp.globalConstraints.values());
		original_gcs.removeAll(cctp.aux_constraints);
		WriterUtils.writeGlobalConstraints(original_gcs, writer);
		
		HashSet<Episode> original_episodes = new HashSet<>(cctp.episodes.values());
		// Auxiliary episodes are stored in aux_constraints, so they are filtered out using that
		// set.
		original_episodes.removeAll(cctp.aux_constraints);
		HashSet<Event> activeEvents = WriterUtils.writeEpisodes(original_episodes,writer,asIs);

		HashSet<Event> original_events = new HashSet<>(cctp.events.values());
		original_events.removeAll(cctp.aux_events);
		WriterUtils.writeEvents(original_events,activeEvents, writer,asIs);
		
		WriterUtils.writeAsset(cctp.assetTypeMap, cctp.vehiclePerformanceMap,cctp.vehicleLocationMap,writer);
		
		WriterUtils.writeLocations(cctp.locationMap, writer);
		
		WriterUtils.writeConflicts(cctp.initialConflicts, writer);
		
		writer.write("</CCTP>");
		return true;
		
	}
	
	/**
	 * This initializes a CCTP for VRP solving.
	 * A number of aux variables and constraints are created.
	 */
	public static void initializeCCTPVRP(CCTP problem, Event tripStart) {
	
		//clean up
		for(DecisionVariable variable : problem.aux_variables) {
			problem.removeDecisionVariable(variable);
		}
		for(Constraint constraint : problem.aux_constraints) {
			if(constraint instanceof Episode) {
				problem.removeEpisode((Episode) constraint);
			} else if(constraint instanceof GlobalConstraint) {
				problem.globalConstraints.remove(constraint.id);
			}
		}
		problem.aux_variables.clear();
		problem.aux_constraints.clear();
		problem.aux_events.clear();
		
		// Events are only cleared after the episodes that referenced them have been removed.
		problem.clearUnusedEvents();
		
		//Reinitialize
		problem.initialize();
		
		// -------------- Group Goals -----------------//
		// A number of goals can be grouped together by "competing" (i.e. mutex) on the same decision variables
		HashSet<Episode> goal_episodes = new HashSet<Episode>();
		for(Episode episode : problem.episodes.values()){
			if(episode.goal != null){
				goal_episodes.add(episode);
			}
		}
		HashMap<GoalGroup, DecisionVariable> competingGoalGroups = new HashMap<>();
		HashMap<GoalGroup, String> goalGroupNames = new HashMap<>();
		HashMap<GoalGroup, HashSet<Assignment>> goalGroupGuards = new HashMap<>();
		for (Episode goal : goal_episodes){
			boolean grouped = false;
			goalgroup_loop:
			for (GoalGroup competingGoalGroup : competingGoalGroups.keySet()){
				DecisionVariable groupVariable = competingGoalGroups.get(competingGoalGroup);
				if (groupVariable!=null){ 
					// This is a group of goals over the same variable
					// Does the next goal exclude all goals in this group?
					// It does unless there is an assignment to the variable that is included in the guards of the next goal, and not in the guards of any goals in the group. 
					// In other words, if there is a consistent assignment it does not exclude all goals.
					Assignment competing_assignment = null;
					for (Assignment guard : goal.guards){ // go through the guards of the goal, check if there is an assignment to the group variable
						if (guard.variable.equals(groupVariable)){
							competing_assignment = guard;
							break;
						}
					}
					if (competing_assignment == null) continue goalgroup_loop;
					boolean consistent = false;
					for (Episode competingGoal : competingGoalGroup.getGoals()){ // go through all goals in the group
						// if they are consistent, i.e. if there is a goal that includes an assignment to the group variable which in turn is included in the new goal guards
						// then the new goal can be added to the group.
						if (competingGoal.guards.contains(competing_assignment)){ // is the assignment to the group variable also in the guards of any goals in the group
							consistent = true;
							break; //consistent with a competitive goal
						}
					}
					if (consistent){
						continue goalgroup_loop;
					} else{
						// goal needs to be added to the group as they are competing on the same variable
						// modify
						competingGoalGroups.remove(competingGoalGroup);
						goalGroupNames.remove(competingGoalGroup);
						goalGroupGuards.remove(competingGoalGroup);
						competingGoalGroup.addGoal(goal);
						competingGoalGroups.put(competingGoalGroup, groupVariable);
						goalGroupNames.put(competingGoalGroup, groupVariable.name);
						goalGroupGuards.put(competingGoalGroup, groupVariable.guards);
						grouped = true;
						// the goal joins only the first matching group
						break goalgroup_loop;
					}
				} 
				else{ // This group has no group variable yet
					// Again, we need to check whether there is a variable that separates these two groups, i.e. all consistent. This variable needs to be constrained to guards outside of the other goals.
					
					// first we need to see if the goal overlaps with a goal in the group
					for (Episode competingGoal : competingGoalGroup.getGoals()){ // only the first goal of the group is compared
						// Two guard sets share a variable only if the merged set holds two
						// distinct assignments to it, so the returned variable is one on which the
						// two goals pick different values. Identical assignments collapse in the
						// set and do not count.
						DecisionVariable competingVariable = consistentAssignments(goal.guards,competingGoal.guards);
						if (competingVariable!=null){
							groupVariable = competingVariable;
						}
						break;
					}
									
					// we can assume that if the current goal overlaps with one substantively it will overlap with all
					// because the group goals all overlap with each other and this one on the same variable
					if (groupVariable == null) continue goalgroup_loop;
								
					// modify
					competingGoalGroups.remove(competingGoalGroup);
					goalGroupNames.remove(competingGoalGroup);
					goalGroupGuards.remove(competingGoalGroup);
					competingGoalGroup.addGoal(goal);
					competingGoalGroups.put(competingGoalGroup, groupVariable);
					goalGroupNames.put(competingGoalGroup, groupVariable.name);
					goalGroupGuards.put(competingGoalGroup, groupVariable.guards);
					grouped = true;
					// the goal joins only the first matching group
					break goalgroup_loop;
				}
			}
			// This goal does not compete with any groups
			if (!grouped) {
				GoalGroup competingGoalGroup = new GoalGroup();
				competingGoalGroup.addGoal(goal);
				competingGoalGroups.put(competingGoalGroup, null);
				// A goal without guards names its group after itself and shares the goal's own
				// (empty) guard set. A guarded goal takes the name and guards of whichever guard
				// variable the set iterates first.
				if (goal.guards.isEmpty()){
					goalGroupNames.put(competingGoalGroup, goal.name);
					goalGroupGuards.put(competingGoalGroup, goal.guards);
				}else{
					//Auxiliary variable with name of the first guard's variable
					for (Assignment assignment : goal.guards){
						goalGroupNames.put(competingGoalGroup, assignment.variable.name);
						goalGroupGuards.put(competingGoalGroup, assignment.variable.guards);
						break;
					}
				}
			}
		}
		
		// -------------- Create variables for assets --------------------//
		HashMap<GoalGroup, HashMap<Assignment,String>> goalGroupAssetAssignmentMap = new HashMap<>();
		for (GoalGroup goalGroup : competingGoalGroups.keySet()){
			HashMap<Assignment,String> assetAssignmentMap = new HashMap<>();
			// One asset-choice variable per group, with one value per asset type. Its guards are
			// the group's guards, so it only exists when the group can be active.
			DecisionVariable goalAsset = IO_VRP.add_aux_variable(problem, new DecisionVariable("Asset-"+goalGroupNames.get(goalGroup)+"?"));
			for (String asset : problem.assetTypeMap.keySet()){
				Assignment assetAssignment = new Assignment(goalAsset, asset, 0.0);
				goalAsset.addDomainAssignment(assetAssignment);
				assetAssignmentMap.put(assetAssignment, asset);
			}
			goalAsset.addGuards(goalGroupGuards.get(goalGroup));
			goalGroupAssetAssignmentMap.put(goalGroup,assetAssignmentMap);
		}
					
		//-------------- Create start and end for assets -----------//
		HashMap<String, DecisionVariable> assetStartSuccessorVariableMap = new HashMap<>();
		HashMap<String, Event> assetStartEventMap = new HashMap<>();
		HashMap<String, Event> assetEndEventMap = new HashMap<>();
		HashMap<Assignment,GoalGroup[]> assignmentTraversalMap = new HashMap<>();
		for (String asset : problem.assetTypeMap.keySet()){
			
			// Each asset gets a FirstVisit variable whose domain is "go straight to my end
			// location" plus one value per goal group. An asset with no goals can therefore still
			// pick a value.
			DecisionVariable afterStart = IO_VRP.add_aux_variable(problem, new DecisionVariable(asset+"-FirstVisit?"));
			assetStartSuccessorVariableMap.put(asset,afterStart);
					
			Event assetStart = IO_VRP.create_aux_event(problem, new Event(asset+"-Start"));
			Event assetEnd = IO_VRP.create_aux_event(problem, new Event(asset+"-End"));
			problem.assetEventMap.put(asset,new Event[] {assetStart,assetEnd});
			
			// vehicleLocationMap must hold a two-element array for every asset: index 0 is the
			// start location and index 1 is the end location. A missing asset throws a
			// NullPointerException here.
			String[] locations = problem.vehicleLocationMap.get(asset);	
			assetStart.setLocation(locations[0]);
			assetEnd.setLocation(locations[1]);
					
			// Asset start events hang off tripStart when one is given, otherwise off the problem's
			// start event. Both use an unbounded, controllable, non-negative delay.
			if (tripStart != null) {
				IO_VRP.add_aux_episode(problem, new Episode("Start Reference-"+asset,0.0,Double.POSITIVE_INFINITY,false,false,tripStart,assetStart,"Controllable;Constraint"));
			} else {
				IO_VRP.add_aux_episode(problem, new Episode("Start Reference-"+asset, 0.0, Double.POSITIVE_INFINITY, false, false, problem.startEvent, assetStart, "Controllable;Constraint"));
			}
			IO_VRP.add_aux_episode(problem, new Episode("Reference connector-"+asset, 0.0, Double.POSITIVE_INFINITY, false, false, assetStart, assetEnd, "Controllable;Constraint"));
			IO_VRP.add_aux_episode(problem, new Episode("End Reference-"+asset, 0.0, Double.POSITIVE_INFINITY, false, false, assetEnd, problem.endEvent, "Controllable;Constraint"));
			assetStartEventMap.put(asset,assetStart);
			assetEndEventMap.put(asset,assetEnd);
	
			Assignment startToEnd = new Assignment(afterStart,asset+"-"+locations[1],0.0);
			afterStart.addDomainAssignment(startToEnd);
			// A two-element array of nulls marks a direct start-to-end trip: it has neither
			// predecessor nor successor group.
			assignmentTraversalMap.put(startToEnd, new GoalGroup[2]);
			problem.assignmentAssetMap.put(startToEnd, asset);
		
		}
		
		//-------------- Create variables for goals -------------------//
		HashMap<GoalGroup, HashSet<Assignment>> goalIncomingAssignmentMap = new HashMap<>();
		HashMap<GoalGroup, DecisionVariable> goalSuccessorVariableMap = new HashMap<>();
		for (GoalGroup goalGroup : competingGoalGroups.keySet()){		
		
			// one successor variable needed for each competing goal group
			DecisionVariable afterThisGoalGroup = IO_VRP.add_aux_variable(problem, new DecisionVariable("Successor-"+goalGroupNames.get(goalGroup)+"?"));
			afterThisGoalGroup.addGuards(goalGroupGuards.get(goalGroup));
			goalSuccessorVariableMap.put(goalGroup,afterThisGoalGroup);
			
			HashMap<Assignment,String> assetAssignmentMap = goalGroupAssetAssignmentMap.get(goalGroup);
			for (Assignment assetAssignment : assetAssignmentMap.keySet()){
				String asset = assetAssignmentMap.get(assetAssignment);
				String[] locations = problem.vehicleLocationMap.get(asset);					
				DecisionVariable assetStart = assetStartSuccessorVariableMap.get(asset);		
						
				Event assetStartEvent = assetStartEventMap.get(asset);
				Event assetEndEvent = assetEndEventMap.get(asset);
									
				// The assignment value is the group name, so two groups with the same name produce
				// equal-looking values in the FirstVisit domain.
				Assignment fromAssetStart2Goal = new Assignment(assetStart,goalGroupNames.get(goalGroup),0.0);
				assetStart.addDomainAssignment(fromAssetStart2Goal);
				
				Assignment goToAssetEnd = new Assignment(afterThisGoalGroup,asset+"-"+locations[1],0.0);
				afterThisGoalGroup.addDomainAssignment(goToAssetEnd);
				
				problem.assignmentAssetMap.put(fromAssetStart2Goal, asset);
				problem.assignmentAssetMap.put(goToAssetEnd, asset);
			
				// A traversal map entry of {from, to} has null on the asset-start side and null on
				// the asset-end side. computeTraversals relies on this shape to choose the
				// location source.
				assignmentTraversalMap.put(fromAssetStart2Goal,new GoalGroup[] {null,goalGroup});
				assignmentTraversalMap.put(goToAssetEnd,new GoalGroup[] {goalGroup,null});
				
				if (goalIncomingAssignmentMap.containsKey(goalGroup)){
					goalIncomingAssignmentMap.get(goalGroup).add(fromAssetStart2Goal);
				} else{
					HashSet<Assignment> incomingAssignments = new HashSet<Assignment>();
					incomingAssignments.add(fromAssetStart2Goal);
					goalIncomingAssignmentMap.put(goalGroup, incomingAssignments);
				}
			}
			
			// Every ordered pair of distinct groups gets a successor value, so the number of
			// successor assignments grows quadratically with the number of groups.
			for (GoalGroup next_group : competingGoalGroups.keySet()){
				if (!next_group.equals(goalGroup)){
					Assignment nextGoalGroupAssignment = new Assignment(afterThisGoalGroup,goalGroupNames.get(next_group),0.0);
					afterThisGoalGroup.addDomainAssignment(nextGoalGroupAssignment);
					assignmentTraversalMap.put(nextGoalGroupAssignment,new GoalGroup[] {goalGroup,next_group});
					if (goalIncomingAssignmentMap.containsKey(next_group)){
						goalIncomingAssignmentMap.get(next_group).add(nextGoalGroupAssignment);
					} else{
						HashSet<Assignment> incomingAssignments = new HashSet<Assignment>();
						incomingAssignments.add(nextGoalGroupAssignment);
						goalIncomingAssignmentMap.put(next_group, incomingAssignments);
					}
				}
			}
			
		}
			
		//-------------- Add alldiff constraint - one per VRP problem ----------------------------//	
		AllDiffConstraint alldiff = (AllDiffConstraint) IO_VRP.add_aux_global_constraint(problem, new AllDiffConstraint());
		for (DecisionVariable asset_start : assetStartSuccessorVariableMap.values()){ // add asset start variables
			alldiff.addVariable(asset_start);
		}
		
		for (DecisionVariable successor_variable : goalSuccessorVariableMap.values()){ // add goal successor variables
			alldiff.addVariable(successor_variable);
		}
		// The helper above has already added alldiff to aux_constraints. Adding it again is
		// harmless only because aux_constraints is a set, so it must stay a set.
		problem.aux_constraints.add(alldiff);
			
		//--------------- Add path constraints --------------------------------------------//
		for (String asset : problem.assetTypeMap.keySet()){	
			PathConstraint path = (PathConstraint) IO_VRP.add_aux_global_constraint(problem, new PathConstraint());
			DecisionVariable source_variable = assetStartSuccessorVariableMap.get(asset);
			path.set_start_variable(source_variable);
			path.addVariable(source_variable);
			// Each asset's path constraint covers every group's successor variable. The path only
			// continues through a group when that group's asset variable takes this asset, which
			// the additional guard enforces.
			for (GoalGroup goalGroup : goalIncomingAssignmentMap.keySet()){
				HashSet<Assignment> incomingAssignments = goalIncomingAssignmentMap.get(goalGroup);
				DecisionVariable goalSuccessorVariable = goalSuccessorVariableMap.get(goalGroup);
				path.addVariable(goalSuccessorVariable);
				for (Assignment incomingAssignment : incomingAssignments){
					path.add_assignment_variable_mapping(incomingAssignment, goalSuccessorVariable);
				}
				HashMap<Assignment,String> assetAssignmentMap = goalGroupAssetAssignmentMap.get(goalGroup);
				for (Assignment assetAssignment : assetAssignmentMap.keySet()){
					if (assetAssignmentMap.get(assetAssignment).equals(asset)){
						path.add_additional_guard(goalSuccessorVariable, assetAssignment);
					}
				}
			}	
			problem.aux_constraints.add(path);
		}
		
		problem.assignmentTraversalMap.putAll(assignmentTraversalMap);
		problem.goalGroupAssetAssignmentMap.putAll(goalGroupAssetAssignmentMap);
		
		// The problem is initialized a second time so that the auxiliary variables and constraints
		// added above are taken into account.
		problem.initialize();
	}
	
	/**
	 * Compute Traversals creates additional "episodes" 
	 * representing the traversals between goals for different vehicles.
	 * 
	 * @param problem
	 * @param assignments
	 */
	public static void computeTraversals(CCTP problem, Collection<Assignment> assignments) {
	
		// Without vehicle performance data no travel times can be computed, so no traversals are
		// added at all.
		if (problem.vehiclePerformanceMap.isEmpty()){
			return;
		}
	
		// --------------------FOR ALL ASSIGNMENTS CHECK WHETHER TRAVERSAL REQUIRED AND ADD THE TRAVEL TIME--------------------//
		for (Assignment trip_asset_assgn : assignments){
	
			if (problem.assignmentTraversalMap.containsKey(trip_asset_assgn)){ // needs a traversal
	
				boolean activatingTraversal = false;
				activating_search:
				for (Constraint c : trip_asset_assgn.activatingConstraints){
					if (c instanceof Episode){
						if (c.isActivated){
							activatingTraversal = true;
							break activating_search;
						}
					}
				}
	
				// If an activated episode already requires this assignment, no further traversal
				// is added for it.
				if (activatingTraversal){ // ignore traversals that are already required
					continue;
				}
				
				GoalGroup[] goalGroups = problem.assignmentTraversalMap.get(trip_asset_assgn); //get the predecessor and successor of the assignment - only one of them may exist if the other is the start or end event
				HashMap<Assignment,String> sibling_assetAssignmentMap = null;
				Event startEvent = null;
				Event endEvent = null;
				String startLocation = null;
				String endLocation = null;
				HashSet<Assignment> guards = new HashSet<Assignment>();
				String asset = null;
	
				if (goalGroups[0] != null){ // This assignment has a driving predecessor condition
					sibling_assetAssignmentMap = problem.goalGroupAssetAssignmentMap.get(goalGroups[0]);
					// If several goals in the group are activated, the last one iterated provides
					// the start event and location, while the guards of all of them are merged.
					for (Episode fromGoalEpisode : goalGroups[0].getGoals()){
						if (fromGoalEpisode.isActivated){
							startEvent = fromGoalEpisode.endEvent;
							startLocation = fromGoalEpisode.goal.endLocation;
							guards.addAll(fromGoalEpisode.guards);
						}
					}
				} else{ // the start location is the start location of the asset
					if (problem.assignmentAssetMap.containsKey(trip_asset_assgn)){ // it should contain an asset assignment
						asset = problem.assignmentAssetMap.get(trip_asset_assgn);
						String[] locations = problem.vehicleLocationMap.get(asset);
						startLocation = locations[0];
						Event[] assetEvents = problem.assetEventMap.get(asset);
						startEvent = assetEvents[0];
					}
				}
	
				if (goalGroups[1] != null){ // This assignment has a driving successor condition
					sibling_assetAssignmentMap = problem.goalGroupAssetAssignmentMap.get(goalGroups[1]);
					for (Episode toGoalEpisode : goalGroups[1].getGoals()){
						if (toGoalEpisode.isActivated){
							endEvent = toGoalEpisode.startEvent;
							endLocation = toGoalEpisode.goal.startLocation;
							guards.addAll(toGoalEpisode.guards);
						}
					}
				} else{ // driving to the end location - i.e. it is to the asset
					if (problem.assignmentAssetMap.containsKey(trip_asset_assgn)){ // it should contain an asset assignment
						asset = problem.assignmentAssetMap.get(trip_asset_assgn);
						String[] locations = problem.vehicleLocationMap.get(asset);
						endLocation = locations[1];
						Event[] assetEvents = problem.assetEventMap.get(asset);
						endEvent = assetEvents[1];
					}
				}
				
				// A traversal needs both endpoints; without them the assignment is skipped
				// silently.
				if (startEvent == null || endEvent == null){
					continue; // e.g. in some cases the end of the episode doesn't exist
				}
				
				// This branch covers the direct asset start-to-end trip, where neither side is a
				// goal group. The episode is then guarded by the trip assignment alone.
				if ((sibling_assetAssignmentMap == null) && (asset!=null)){ // starting from Start event or to End event, there is no asset variable nor traversal
				
					double[] transitTime = getTransitTime(startLocation, endLocation, asset, problem);
					Event buffer_event = new Event("Buffer");
					String episodeName = "From "+startLocation+" to "+endLocation;
					
					startEvent.setLocation(startLocation);
					buffer_event.setLocation(endLocation);
					endEvent.setLocation(endLocation);
					
					// The travel itself is an uncontrollable episode. A controllable buffer of
					// zero to infinity lets the vehicle wait before the next event.
					Episode transitStartEnd = problem.addAuxEpisode(new Episode(episodeName,transitTime[0],transitTime[1],false,false,startEvent,buffer_event,"Uncontrollable;Activity"));
					Episode transitStartEndBuffer = problem.addAuxEpisode(new Episode(episodeName+" Buffer",0.0,Double.POSITIVE_INFINITY,false,false,buffer_event,endEvent,"Controllable;Constraint"));
					transitStartEnd.asset = asset;
					transitStartEnd.addGuard(trip_asset_assgn);
					transitStartEndBuffer.addGuard(trip_asset_assgn);
					
				} else if (sibling_assetAssignmentMap != null){ // a traversal is needed because there is a driving condition and therefore an asset variable is defined
					HashSet<Assignment> intersection = new HashSet<Assignment>(sibling_assetAssignmentMap.keySet());
					intersection.retainAll(assignments);
					// The asset must be fixed by exactly one chosen asset assignment of the group.
					// With zero or several, the assignment is skipped.
					if (intersection.size() != 1) continue;
																
					Assignment assetAssignment = intersection.iterator().next();
					asset = sibling_assetAssignmentMap.get(assetAssignment);
					
					// For goals at the same location, only an ordering constraint "seq" with no
					// travel time is added.
					if (!startLocation.equals(endLocation)) {
						double[] transitTime = getTransitTime(startLocation, endLocation, asset, problem);	
						Event buffer_event = new Event("Buffer");
						String episodeName = "From "+startLocation+" to "+endLocation;
						
						startEvent.setLocation(startLocation);
						buffer_event.setLocation(endLocation);
						endEvent.setLocation(endLocation);
						
						Episode transitEpisode = problem.addAuxEpisode(new Episode(episodeName,transitTime[0],transitTime[1],false,false,startEvent,buffer_event,"Uncontrollable;Activity"));
						Episode buffer = problem.addAuxEpisode(new Episode(episodeName+" Buffer",0.0,Double.POSITIVE_INFINITY,false,false,buffer_event,endEvent,"Controllable;Constraint"));
						transitEpisode.addGuard(trip_asset_assgn);
						transitEpisode.addGuard(assetAssignment);
						transitEpisode.addGuards(guards);
						
						buffer.addGuard(trip_asset_assgn);
						buffer.addGuard(assetAssignment);
						buffer.addGuards(guards);
						transitEpisode.asset = asset; 
					} else {
						Episode seq = problem.addAuxEpisode(new Episode("seq",0.0,Double.POSITIVE_INFINITY,false,false,startEvent,endEvent,"Controllable;Constraint"));
						seq.addGuard(trip_asset_assgn);
						seq.addGuard(assetAssignment);
						seq.addGuards(guards);
					}

				}
			}
		}
	}
	
	
	
	/** Add auxiliary variable to the CCTP problem and record it
	 * as auxiliary.
	 * @param variable
	 */
	public static DecisionVariable add_aux_variable(CCTP problem, DecisionVariable variable){
		problem.addDecisionVariable(variable);
		problem.aux_variables.add(variable);
		return variable;
	}
	
	public static Episode add_transit_episode(CCTP problem, Episode episode){
		problem.addEpisode(episode);
		problem.aux_constraints.add(episode);
		return episode;
	}
	
	public static Episode add_aux_episode(CCTP problem, Episode episode){
		problem.addEpisode(episode);
		problem.aux_constraints.add(episode);
		return episode;
	}
	
	public static GlobalConstraint add_aux_global_constraint(CCTP problem, GlobalConstraint constraint){
		problem.addGlobalConstraint(constraint);
		problem.aux_constraints.add(constraint);
		return constraint;
	}
	
	/**
	 * The event is only recorded as auxiliary here; it is not added to the problem's event map.
	 */
	public static Event create_aux_event(CCTP problem, Event event){
		problem.aux_events.add(event);
		return event;
	}
	
	/**
	 * Returns the first variable that appears in more than one distinct assignment across both
	 * collections, or null if every variable is assigned at most once. Which variable is returned
	 * among several depends on HashSet iteration order.
	 */
	public static DecisionVariable consistentAssignments(Collection<Assignment> assignments1, Collection<Assignment> assignments2) {
		HashSet<Assignment> allAssignments = new HashSet<Assignment>(assignments1);
		allAssignments.addAll(assignments2);
		HashSet<DecisionVariable> assignedVariables = new HashSet<DecisionVariable>();
		for(Assignment assignment : allAssignments){
			if(assignedVariables.contains(assignment.variable)){
				return assignment.variable;
			}
			assignedVariables.add(assignment.variable);
		}
		return null;
	}
	
	public static double[] getTransitTime(String startLocation, String endlocation, String asset, CCTP problem){
		// Default bounds of [0.0, 0.1] are used when speed data exists but a location is unknown,
		// and also when speed data is missing.
		double[] transitTime = new double[]{0.0,0.1};
		double[] speed = problem.vehiclePerformanceMap.get(asset);
		double[] startLoc = problem.locationMap.get(startLocation);
		double[] endLoc = problem.locationMap.get(endlocation);
		if (speed != null){
			if (startLoc == null) return transitTime;
			if (endLoc == null) return transitTime;
			transitTime = Routing.getDirectTransitTime(startLoc, endLoc, speed);
		} else{
			System.err.println("Cannot find speed data for asset " + asset);
		}
		return transitTime;
	}
	
}
