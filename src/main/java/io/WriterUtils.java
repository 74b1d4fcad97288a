/*
 * Writes the parts of a CCTP as tab-indented XML element text into a BufferedWriter supplied by
 * the caller, with one static method per section. None of the methods writes a root element, so
 * the caller wraps their output and chooses the section order. Free-text fields go through
 * legalizeString, while ids, numbers and booleans are concatenated as they are. writeEpisodes
 * returns the events of activated episodes, and writeEvents takes that set, so episodes must be
 * written first. writeEvents also changes the episodes attached to executed events, which affects
 * any later writeEpisodes call on those same objects.
 */
package io;

import cctp.AllDiffConstraint;
import cctp.Assignment;
import cctp.CCTP;
import cctp.Conflict;
import cctp.Constraint;
import cctp.DecisionVariable;
import cctp.Episode;
import cctp.Event;
import cctp.GlobalConstraint;
import cctp.PathConstraint;
import cctp.ResourceProfile;
import cctp.SemanticConstraint;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;

public class WriterUtils {
	//-----------------------------------------------------------------------------
	// Writer functions
	//-----------------------------------------------------------------------------
	
	//write the header part of a CCTP
	public static void writeCCTPHeader(CCTP cctp, BufferedWriter writer) throws IOException
	{
		// Only the name is escaped here; the remaining header values are ids, numbers and units
		// turned into text by string concatenation.
		writer.write("	<NAME>" + legalizeString(cctp.name) + "</NAME>" + "\n");
		writer.write("	<START>" + cctp.startEvent.id + "</START>" + "\n");
		writer.write("	<END>" + cctp.endEvent.id + "</END>" + "\n");
		writer.write("	<RISK-BOUND>" + cctp.riskBound + "</RISK-BOUND>" + "\n");
		writer.write("	<RISK-BOUND-RELAX-COST>" + cctp.riskBoundRelaxCost + "</RISK-BOUND-RELAX-COST>" + "\n");
		writer.write("	<EVENT-UNIT>" + cctp.eventUnit + "</EVENT-UNIT>" + "\n");
		writer.write("	<DURATION-UNIT>" + cctp.durationUnit + "</DURATION-UNIT>" + "\n");
	}
	
	//write auxiliary elements: events, constraints, and variables
	public static void writeAuxElements(CCTP cctp, BufferedWriter writer) throws IOException
	{
		writer.write("	<AUX-ELEMENTS>" + "\n");
		// Each group writes only ids, so these elements refer to events, constraints and variables
		// instead of repeating their details; empty lists still produce the enclosing AUX-ELEMENTS
		// pair.
		for(Event e: cctp.aux_events)
		{
			writer.write("		<EVENT>" + e.id + "</EVENT>" + "\n");
		}
		for(Constraint c: cctp.aux_constraints)
		{
			writer.write("		<CONSTRAINT>" + c.id + "</CONSTRAINT>" + "\n");
		}
		for(DecisionVariable dv: cctp.aux_variables)
		{
			writer.write("		<VARIABLE>" + dv.id + "</VARIABLE>" + "\n");
		}
		writer.write("	</AUX-ELEMENTS>" + "\n");
	}
	
	//write components of CCTP: decision variables
	public static void writeDecisionVariables(Collection<DecisionVariable> variables, BufferedWriter writer) throws IOException
	{
		// For each variable, guards are written before domain values, and a SOURCE block follows
		// only when source is non-null; an empty but non-null source still produces an empty
		// SOURCE pair.
		for(DecisionVariable dv: variables)
		{
			writer.write("	<DECISION-VARIABLE>" + "\n");
			writer.write("		<ID>" + dv.id + "</ID>" + "\n");
			writer.write("		<DECISION-NAME>" + legalizeString(dv.name) + "</DECISION-NAME>" + "\n");
			writer.write("		<CONTROLLABLE>" + dv.isControllable + "</CONTROLLABLE>" + "\n");
			//write guard assignments
			for(Assignment guard: dv.guards)
			{	
				writer.write("		<GUARD>" + "\n");
				writer.write("			<ID>" + guard.id + "</ID>" + "\n");
				writer.write("			<GUARD-VARIABLE>" + guard.variable.id + "</GUARD-VARIABLE>" + "\n");
				writer.write("			<GUARD-VALUE>" + legalizeString(guard.value) + "</GUARD-VALUE>" + "\n");
				writer.write("		</GUARD>" + "\n");
			}
			//write domain values
			for(Assignment domainAssignment: dv.domainAssignments)
			{	
				writer.write("		<VALUE>" + "\n");
				writer.write("			<ID>" + domainAssignment.id + "</ID>" + "\n");
				writer.write("			<VALUE-NAME>" + legalizeString(domainAssignment.value) + "</VALUE-NAME>" + "\n");
				writer.write("			<VALUE-UTILITY>" + domainAssignment.utility + "</VALUE-UTILITY>" + "\n");
				writer.write("			<IS-DUMMY>" + domainAssignment.isDummy + "</IS-DUMMY>" + "\n");
				writer.write("		</VALUE>" + "\n");
			}
			
			//add semantic source if any
			if(dv.source != null)
			{
				writer.write("		<SOURCE>" + "\n");
				for(SemanticConstraint constraint: dv.source)
				{
					// The indent prefix is passed in, and the returned string is written
					// unchanged, with no escaping applied here.
					writer.write(constraint.getXMLRepresentation("			"));
				}
				writer.write("		</SOURCE>" + "\n");
			}
			writer.write("	</DECISION-VARIABLE>" + "\n");				
		}
	}
	
	public static void writeGlobalConstraints(Collection<GlobalConstraint> constraints, BufferedWriter writer) throws IOException
	{
		for(GlobalConstraint constraint: constraints)
		{
			// The method dispatches on the runtime type; any other GlobalConstraint subtype writes
			// nothing, prints a message to standard error, and the loop moves on to the next
			// constraint.
			if(constraint instanceof AllDiffConstraint)
			{
				writer.write("	<ALLDIFF-CONSTRAINT>" + "\n");
				writer.write("		<ID>" + constraint.id + "</ID>" + "\n");			
				for(DecisionVariable variable: constraint.variables)
				{
					writer.write("		<VARIABLE>" + variable.id + "</VARIABLE>" + "\n");
				}
				writer.write("	</ALLDIFF-CONSTRAINT>" + "\n");
			}
			else if(constraint instanceof PathConstraint)
			{
				writer.write("	<PATH-CONSTRAINT>" + "\n");
				writer.write("		<ID>" + constraint.id + "</ID>" + "\n");
				//start variable
				writer.write("		<START-VARIABLE>" + ((PathConstraint) constraint).start_variable.id + "</START-VARIABLE>" + "\n");
				
				for(DecisionVariable variable: constraint.variables)
				{
					writer.write("		<VARIABLE>" + variable.id + "</VARIABLE>" + "\n");
				}
				//store the assignment - variable map
				for(Assignment assignment: ((PathConstraint) constraint).assignment_variable_map.keySet()) {
					writer.write("		<ASSIGNMENT-VARIABLE-PAIR>" + "\n");
					DecisionVariable target_variable = ((PathConstraint) constraint).assignment_variable_map.get(assignment);
					writer.write("			<ASSIGNMENT-VARIABLE>" + assignment.variable.id + "</ASSIGNMENT-VARIABLE>" + "\n");
					writer.write("			<ASSIGNMENT-VALUE>" + legalizeString(assignment.value) + "</ASSIGNMENT-VALUE>" + "\n");
					writer.write("			<TARGET-VARIABLE>" + target_variable.id + "</TARGET-VARIABLE>" + "\n");
					writer.write("		</ASSIGNMENT-VARIABLE-PAIR>" + "\n");
				}
				//store additional guards, if any
				for(DecisionVariable variable: ((PathConstraint) constraint).additional_guard_map.keySet())
				{
					writer.write("		<ADDITIONAL-GUARD>" + "\n");
					Assignment guard = ((PathConstraint) constraint).additional_guard_map.get(variable);
					writer.write("			<GUARD-VARIABLE>" + guard.variable.id + "</GUARD-VARIABLE>" + "\n");
					writer.write("			<GUARD-VALUE>" + legalizeString(guard.value) + "</GUARD-VALUE>" + "\n");
					writer.write("			<TARGET-VARIABLE>" + variable.id + "</TARGET-VARIABLE>" + "\n");
					writer.write("		</ADDITIONAL-GUARD>" + "\n");
				}
				writer.write("	</PATH-CONSTRAINT>" + "\n");
			}
			else
			{
				System.err.println("Unknown global constraint type");
			}
		}
	}
	
	/**
	 * With asIs true, only activated episodes are written, using getLB/getUB and leaving out
	 * guards; with asIs false, every episode is written with the lb/ub fields and its guards. In
	 * both modes the result holds the start and end events of activated episodes only.
	 */
	public static HashSet<Event> writeEpisodes(Collection<Episode> episodes, BufferedWriter writer, boolean asIs) throws IOException
	{
		HashSet<Event> activeEvents = new HashSet<Event>();
		for(Episode episode: episodes)
		{
			//process each constraint
			if(!episode.isActivated && asIs) //no relaxation, write only activated episodes
			{
				continue;
			}
			//write start and end events
			writer.write("	<CONSTRAINT>" + "\n");
			writer.write("		<START>" + episode.startEvent.id + "</START>" + "\n");
			writer.write("		<END>" + episode.endEvent.id + "</END>" + "\n");			
			writer.write("		<ID>" + episode.id + "</ID>" + "\n");
			writer.write("		<NAME>" + legalizeString(episode.name) + "</NAME>" + "\n");
			
			if(asIs)
			{
				//LOW-LEVEL INFORMATION
				//write the current lower/upper bounds
				writer.write("		<LOWERBOUND>" + episode.getLB() + "</LOWERBOUND>" + "\n");
				writer.write("		<UPPERBOUND>" + episode.getUB() + "</UPPERBOUND>" + "\n");
			}
			else
			{
				//HIGH-LEVEL INFORMATION				
				//write the bounds from source
				writer.write("		<LOWERBOUND>" + episode.lb + "</LOWERBOUND>" + "\n");
				writer.write("		<UPPERBOUND>" + episode.ub + "</UPPERBOUND>" + "\n");
			}
			
			//write goal information
			if(episode.goal != null)
			{
				writer.write("		<GOAL>" + "\n");
				writer.write("			<ID>" + episode.goal.id + "</ID>" + "\n");
				writer.write("			<NAME>" + legalizeString(episode.goal.name) + "</NAME>" + "\n");
				writer.write("			<REWARD>" + episode.goal.utility + "</REWARD>" + "\n");
				writer.write("			<STARTLOCATION>" + legalizeString(episode.goal.startLocation) + "</STARTLOCATION>" + "\n");
				writer.write("			<ENDLOCATION>" + legalizeString(episode.goal.endLocation) + "</ENDLOCATION>" + "\n");
				writer.write("			<LOWERBOUND>" + episode.goal.lb + "</LOWERBOUND>" + "\n");
				writer.write("			<UPPERBOUND>" + episode.goal.ub + "</UPPERBOUND>" + "\n");
				writer.write("			<ACHIEVED>" + episode.goal.isAchieved + "</ACHIEVED>" + "\n");
				writer.write("		</GOAL>" + "\n");
			}
			
			//write resource profiles
			if(episode.resource != null)
			{
				writer.write("		<RESOURCES>" + "\n");
				// The map key is not written; NAME comes from profile.resource, so an entry is
				// written under its profile's name even if its key differs.
				for(String resource_name: episode.resource.keySet())
				{
					ResourceProfile profile = episode.resource.get(resource_name);
					writer.write("			<RESOURCE>" + "\n");
					writer.write("				<NAME>" + legalizeString(profile.resource) + "</NAME>" + "\n");
					writer.write("				<LB>" + profile.lb + "</LB>" + "\n");
					writer.write("				<UB>" + profile.ub + "</UB>" + "\n");
					writer.write("			</RESOURCE>" + "\n");
				}
				writer.write("		</RESOURCES>" + "\n");
			}
			
			//write relaxability
			if(episode.lbRelaxable)
			{
				writer.write("		<LBRELAXABLE>T</LBRELAXABLE>" + "\n");
			}
			if(episode.ubRelaxable)
			{
				writer.write("		<UBRELAXABLE>T</UBRELAXABLE>" + "\n");
			}
			// Relaxed amounts appear only when the matching isLBRelaxed or isUBRelaxed flag is
			// set.
			if(episode.isLBRelaxed)
			{
				writer.write("		<LB-RELAXATION>" + episode.relaxedLB + "</LB-RELAXATION>" + "\n");
			}
			if(episode.isUBRelaxed)
			{
				writer.write("		<UB-RELAXATION>" + episode.relaxedUB + "</UB-RELAXATION>" + "\n");
			}
			
			if(!asIs)
			{	//write guard assignments only for high level version
				for(Assignment guard: episode.guards)
				{	
					writer.write("		<GUARD>" + "\n");
					writer.write("			<ID>" + guard.id + "</ID>" + "\n");
					writer.write("			<GUARD-VARIABLE>" + guard.variable.id + "</GUARD-VARIABLE>" + "\n");
					writer.write("			<GUARD-VALUE>" + legalizeString(guard.value) + "</GUARD-VALUE>" + "\n");
					writer.write("		</GUARD>" + "\n");
				}
			}
			
			//write cost ratios
			writer.write("		<LB-RELAX-COST-RATIO>" + episode.lbRelaxRatio + "</LB-RELAX-COST-RATIO>" + "\n");
			writer.write("		<UB-RELAX-COST-RATIO>" + episode.ubRelaxRatio + "</UB-RELAX-COST-RATIO>" + "\n");
			
			//write costs and others
			writer.write("		<COST>" + episode.cost + "</COST>" + "\n");
			writer.write("		<TYPE>" + episode.type + "</TYPE>" + "\n");
			// asset, notes, instruction and path are read with isEmpty, so they must be non-null;
			// asset and path are written without legalizeString.
			if(!episode.asset.isEmpty())
			{
				writer.write("		<ASSET>" + episode.asset + "</ASSET>" + "\n");
			}
			if(episode.isExecuting)
			{
				writer.write("		<EXECUTING>" + episode.isExecuting + "</EXECUTING>" + "\n");
			}
			if(episode.isExecuted)
			{
				writer.write("		<EXECUTED>" + episode.isExecuted + "</EXECUTED>" + "\n");
			}
			if(episode.isDisabled)
			{
				writer.write("		<DISABLED>" + episode.isDisabled + "</DISABLED>" + "\n");
			}
			// Events are collected in both modes; in asIs mode these are also the only episodes
			// that were written.
			if(episode.isActivated)
			{
				//store events that appear under the activated episodes
				activeEvents.add(episode.startEvent);
				activeEvents.add(episode.endEvent);
			}
			writer.write("		<MEAN>" + episode.mean + "</MEAN>" + "\n");
			// This is a case-sensitive substring test on type, so any type containing
			// Uncontrollable also gets distribution and variance; type must be non-null.
			if(episode.type.contains("Uncontrollable"))
			{
				writer.write("		<DISTRIBUTION>" + episode.distribution + "</DISTRIBUTION>" + "\n");
				writer.write("		<VARIANCE>" + episode.variance + "</VARIANCE>" + "\n");
			}
			if(!episode.notes.isEmpty())
			{
				writer.write("		<NOTES>" + legalizeString(episode.notes) + "</NOTES>" + "\n");
			}
			if(!episode.instruction.isEmpty())
			{
				writer.write("		<INSTRUCTION>" + legalizeString(episode.instruction) + "</INSTRUCTION>" + "\n");
			}
			if(!episode.path.isEmpty())
			{
				writer.write("		<PATH>" + episode.path + "</PATH>" + "\n");
			}
			writer.write("	</CONSTRAINT>" + "\n");
		}
		return activeEvents;
	}
	
	/**
	 * With asIs true, events outside activeEvents are skipped. Executed events get their executed
	 * time and finalize adjacent episodes. Active events that are not executed get earliest and
	 * latest times. Inactive events that are not executed, which is possible only when asIs is
	 * false, get just id, name and an optional location.
	 */
	public static void writeEvents(Collection<Event> events, HashSet<Event> activeEvents, BufferedWriter writer, boolean asIs) throws IOException
	{
		for(Event event: events)
		{
			//if event is not contained by any activated episode, is automatically removed
			if((!activeEvents.contains(event)) & asIs)
			{
				continue;
			}
			//write events
			writer.write("	<EVENT>" + "\n");
			writer.write("		<ID>" + event.id + "</ID>" + "\n");
			writer.write("		<NAME>" + legalizeString(event.name) + "</NAME>" + "\n");
			if(!event.location.isEmpty())
			{
				writer.write("		<LOCATION>" + legalizeString(event.location) + "</LOCATION>" + "\n");
			}
			if(event.isExecuted)
			{
				//once an event is executed, the bounds of its finished episodes are fixed to the executed times
				writer.write("		<EXECUTED>" + event.isExecuted + "</EXECUTED>" + "\n");
				writer.write("		<EXECUTED-TIME>" + event.executedTime + "</EXECUTED-TIME>" + "\n");
	
				//update involved constraints	
				for(Episode inEpisode: event.incomingEpisodes)
				{
					if(inEpisode.startEvent.isExecuted && inEpisode.isActivated)
					{
						//mark it executed
						inEpisode.isExecuted = true;
						inEpisode.isExecuting = false;
						//update bounds
						inEpisode.setLBRelaxable(false);
						inEpisode.setUBRelaxable(false);
						inEpisode.lb = inEpisode.endEvent.executedTime - inEpisode.startEvent.executedTime;
						inEpisode.ub = inEpisode.endEvent.executedTime - inEpisode.startEvent.executedTime;
						
						//update relax measure
						inEpisode.relaxedLB = inEpisode.endEvent.executedTime - inEpisode.startEvent.executedTime;
						inEpisode.relaxedUB = inEpisode.endEvent.executedTime - inEpisode.startEvent.executedTime;
	
					}
				}
				// This mirrors the incoming case but requires the episode's end event to be
				// executed. An episode with both ends executed is updated once from each event,
				// with identical values.
				for(Episode outEpisode: event.outgoingEpisodes)
				{
					if(outEpisode.endEvent.isExecuted && outEpisode.isActivated)
					{	
						//mark it as executed
						outEpisode.isExecuted = true;	
						outEpisode.isExecuting = false;
						//update bounds
						outEpisode.setLBRelaxable(false);
						outEpisode.setUBRelaxable(false);
						outEpisode.lb = outEpisode.endEvent.executedTime - outEpisode.startEvent.executedTime;
						outEpisode.ub = outEpisode.endEvent.executedTime - outEpisode.startEvent.executedTime;
						
						//update relax measure
						outEpisode.relaxedLB = outEpisode.endEvent.executedTime - outEpisode.startEvent.executedTime;
						outEpisode.relaxedUB = outEpisode.endEvent.executedTime - outEpisode.startEvent.executedTime;
	
					}
				}
			}
			else if(activeEvents.contains(event))
			{
				//tag with earliest and latest times
				writer.write("		<EARLIEST-TIME>" + event.earliestTime + "</EARLIEST-TIME>" + "\n");
				writer.write("		<LATEST-TIME>" + event.latestTime + "</LATEST-TIME>" + "\n");
			}
			writer.write("	</EVENT>" + "\n");
		}
	}
	
	/**
	 * Every key of assetTypeMap produces one ASSET. Velocity and location lines appear only when
	 * both other maps have an entry for that asset, and indices 0 and 1 of each array are read, so
	 * both arrays need at least two elements.
	 */
	public static void writeAsset(HashMap<String, String> assetTypeMap, HashMap<String, double[]> vehiclePerformanceMap, HashMap<String, String[]> vehicleLocationMap, BufferedWriter writer) throws IOException
	{
		for(String asset: assetTypeMap.keySet())
		{
			writer.write("	<ASSET>" + "\n");
			writer.write("		<NAME>" + legalizeString(asset) + "</NAME>" + "\n");
			writer.write("		<TYPE>" + legalizeString(assetTypeMap.get(asset)) + "</TYPE>" + "\n");
			double[] speed = vehiclePerformanceMap.get(asset);
			String[] locations = vehicleLocationMap.get(asset);
			if(speed != null && locations != null)
			{
				writer.write("		<MIN-VELOCITY>" + speed[0] + "</MIN-VELOCITY>" + "\n");
				writer.write("		<MAX-VELOCITY>" + speed[1] + "</MAX-VELOCITY>" + "\n");
				writer.write("		<START-LOCATION>" + legalizeString(locations[0]) + "</START-LOCATION>" + "\n");
				writer.write("		<END-LOCATION>" + legalizeString(locations[1]) + "</END-LOCATION>" + "\n");
			}

			writer.write("	</ASSET>" + "\n");
		}
	}
	
	/**
	 * Output depends on array length: fewer than 2 writes only the name, 2 adds latitude and
	 * longitude, and 3 or more adds altitude, with entries past index 2 ignored. The value must be
	 * non-null because its length is read.
	 */
	public static void writeLocations(HashMap<String, double[]> locationMap, BufferedWriter writer) throws IOException
	{		
		for(String location: locationMap.keySet())
		{
			writer.write("	<LOCATION>" + "\n");
			writer.write("		<NAME>" + legalizeString(location) + "</NAME>" + "\n");
			double[] latlon = locationMap.get(location);
			if(latlon.length >= 2)
			{
				writer.write("		<LATITUDE>" + latlon[0] + "</LATITUDE>" + "\n");
				writer.write("		<LONGITUDE>" + latlon[1] + "</LONGITUDE>" + "\n");
			}
			if(latlon.length >= 3)
			{
				writer.write("		<ALTITUDE>" + latlon[2] + "</ALTITUDE>" + "\n");
			}
			writer.write("	</LOCATION>" + "\n");
		}
	}
	
	public static void writeConflicts(Collection<Conflict> conflicts, BufferedWriter writer) throws IOException
	{
		// Each conflict is written as a list of its assignments; a conflict with no assignments
		// writes an empty CONFLICT pair.
		for(Conflict conflict: conflicts)
		{
			writer.write("	<CONFLICT>" + "\n");
			for(Assignment assignment: conflict.assignments)
			{
				writer.write("		<ASSIGNMENT>" + "\n");
				writer.write("			<ID>" + assignment.id + "</ID>" + "\n");
				writer.write("			<VARIABLE>" + assignment.variable.id + "</VARIABLE>" + "\n");
				writer.write("			<VALUE>" + legalizeString(assignment.value) + "</VALUE>" + "\n");
				writer.write("		</ASSIGNMENT>" + "\n");
			}
			writer.write("	</CONFLICT>" + "\n");
		}	
	}
	
	//-----------------------------------------------------------------------------
	//Helper functions
	//-----------------------------------------------------------------------------
	
	//escape XML markup characters
	public static String legalizeString(String input)
	{
		// The & is replaced first so the entities produced for < and > are not escaped a second
		// time; for example, a<b&c becomes a&lt;b&amp;c. replaceAll treats its pattern as a regex,
		// but & has no special meaning there. Quotes are left unchanged, since every value is
		// written as element text. A null input throws NullPointerException.
		return input.replaceAll("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}	
}
