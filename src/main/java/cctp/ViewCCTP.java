/*
 * Turns a CCTP into Graphviz DOT text and renders that text to an image file. getDOTdescription
 * visits each episode once and gives its two events stable integer ids. It builds an HTML-style
 * label and picks an arc colour and style from the episode's state. It then emits both event nodes
 * and the arc through AddNode and AddArc. drawGraph does not use the CCTP: it takes any DOT text
 * and hands it to the Graphviz executable at the given path.
 */
package cctp;

import graph.BasicFunctions;
import graph.GraphViz;

import java.io.File;
import java.util.HashMap;

import utils.NumUtils;

public class ViewCCTP {
	/**
	 * Builds a DOT graph with one arc per Episode. Events are numbered in first-seen order, so ids
	 * depend on the iteration order of episodes. Returns the DOT text.
	 */
	public static String getDOTdescription(CCTP CTPPin, boolean guard, boolean cost, boolean relaxations, boolean selections, boolean name){
		
		GraphViz gv = new GraphViz();
		gv.addln(gv.start_graph());
		
		// Maps each Event to its node id; e.g. episodes A→B then B→C give A=0, B=1, C=2, with B's
		// id reused for the second arc.
		HashMap<Event,Integer> EventIntMap = new HashMap<Event,Integer>();
		int EventCount = 0;
		
		for (Episode Constraint: CTPPin.episodes.values()){
			
			StringBuilder ConstraintLabel = new StringBuilder();
			ConstraintLabel.append("[ "+NumUtils.roundTwoDecimals(Constraint.lb)+" , "+NumUtils.roundTwoDecimals(Constraint.ub)+" ]");
		
			// The second range, read through getLB/getUB, is added only when a side is flagged
			// relaxed and relaxations were requested.
			if ((Constraint.isLBRelaxed || Constraint.isUBRelaxed) && relaxations){
				ConstraintLabel.append(" to [ "+NumUtils.roundTwoDecimals(Constraint.getLB())+" , "+NumUtils.roundTwoDecimals(Constraint.getUB())+" ]");
			}
			
			if (name) {
				ConstraintLabel.append("<br />"+Constraint.name);
			}	

			if (!Constraint.guards.isEmpty() && guard){
				for (Assignment ConstraintGuard: Constraint.guards){
					ConstraintLabel.append("<br />"+ConstraintGuard.showAssignment());	
				}
			}
		
			// Ratios print as lbRelaxRatio : ubRelaxRatio, only for episodes with at least one
			// relaxable side.
			if (cost && (Constraint.lbRelaxable || Constraint.ubRelaxable)) {
				ConstraintLabel.append("<br />"+Constraint.lbRelaxRatio+" : "+Constraint.ubRelaxRatio);		
			}
		
			if (Constraint.isActivated){
				ConstraintLabel.append("<br />&ndash;&gt;"+NumUtils.roundTwoDecimals(Constraint.tightenLB)+" , "+NumUtils.roundTwoDecimals(Constraint.tightenUB)+"&lt;&ndash;");
			}
			
			int startEvent = 0;
			int endEvent = 0;
			
			if (EventIntMap.containsKey(Constraint.startEvent)){
				startEvent = EventIntMap.get(Constraint.startEvent);
			}
			else{
				startEvent = EventCount;
				EventIntMap.put(Constraint.startEvent,startEvent);
				EventCount ++;
			}
			
			if (EventIntMap.containsKey(Constraint.endEvent)){
				endEvent = EventIntMap.get(Constraint.endEvent);
			}
			else{
				endEvent = EventCount;
				EventIntMap.put(Constraint.endEvent,endEvent);
				EventCount ++;
			}
		
			// Both endpoints are emitted for every episode, so a shared event is written more than
			// once under the same id.
			AddNode(Constraint.startEvent, startEvent, gv);
			AddNode(Constraint.endEvent, endEvent, gv);
			
			String color = "grey";
			String style = "solid";
			
			// Status colour tests executed, then executing, then disabled; the first true one
			// wins.
			if (Constraint.isActivated){
				
				if (Constraint.isExecuted) {
					color = "forestgreen"; //Executed Constraint
				}
				else if (Constraint.isExecuting){
					color = "orange2"; //Executing Constraint
				}
				else if (Constraint.isDisabled){
					color = "red"; //Disabled Constraint
				}
				else {
					color = "black";
				}
				
				if (!Constraint.lbRelaxable && !Constraint.ubRelaxable){
					if (Constraint.type.contains("Uncontrollable")){
						style = "solid";
						// A colon-separated colour list makes Graphviz draw parallel lines, giving
						// non-relaxable uncontrollable arcs a doubled look.
						color = color + ":white:" + color;
					}
					else{
						style = "solid";
					}
				}
				else{
					if (!Constraint.isLBRelaxed && !Constraint.isUBRelaxed){	
						style = "dashed";
					}
					else
					{
						// Relaxable arcs are dashed whether or not they are relaxed; an applied
						// relaxation turns the arc blue unless it is executing.
						style = "dashed";
						if (!Constraint.isExecuting){
							color = "blue";
						}
					}
				}		
			}
			else if (!Constraint.isActivated){
				
				if (Constraint.isExecuted) {
					color = "forestgreen"; //Executed Constraint
				}
				else if (Constraint.isExecuting){
					color = "grey"; //Executing Constraint
				}
				else if (Constraint.isDisabled){
					color = "red"; //Disabled Constraint
				}
				else {
					color = "grey";
				}
				
				if (!Constraint.lbRelaxable && !Constraint.ubRelaxable){
					if (Constraint.type.contains("Uncontrollable")){
						style = "solid";
						color = color + ":white:" + color;
					}
					else{
						style = "solid";
					}
				}
				else{
					if (!Constraint.isLBRelaxed && !Constraint.isUBRelaxed){	
						style = "dashed";
					}
					else
					{
						// On inactive episodes an applied relaxation is shown by a dotted line
						// instead of a colour change.
						style = "dotted";
					}
				}	
			}
			
			
			
			AddArc(Constraint, startEvent, endEvent, ConstraintLabel.toString(), color, style, gv);
		}
		
		gv.addln(gv.end_graph());
		return gv.getDotSource();
	}

	
	/**
	 * An event counts as active when any incoming or outgoing episode is activated. Only such
	 * events get a label: the executed time if executed, or else the [earliest,latest] window.
	 * Inactive ones stay grey and unlabelled.
	 */
	public static void AddNode(Event event, int EventID, GraphViz gv) {
		
		String name = event.name;
		String label = "";
		
		String color = "grey";
		String shape = "box";

		boolean activated = false;
		
		for (Episode constraint: event.incomingEpisodes){
			
			if (constraint.isActivated){
				activated = true;
				color = "black";
				break;
			}
		}
		
		for (Episode constraint: event.outgoingEpisodes){
			
			if (constraint.isActivated){
				activated = true;
				color = "black";
				break;
			}
		}
		
		if (activated){
			if (event.isExecuted){
				label = "-"+NumUtils.convertMilliSecondsToSimpleDate(event.executedTime) + "-";
			}
			else{
				label = "["+NumUtils.roundTwoDecimals(event.earliestTime)+","+NumUtils.roundTwoDecimals(event.latestTime)+"]";
			}
		}
			
		BasicFunctions.addNode(EventID, name, label, shape, color, gv);
		
	}
	

	public static void AddArc(Episode constraint, int startEvent, int endEvent, String ConstraintLabel,
			String color, String style, GraphViz gv) {
		
		BasicFunctions.addArc(startEvent, endEvent, ConstraintLabel, color, style, gv);

	}

	/**
	 * Renders DOTDescription in the given image type using the Graphviz binary at GraphvizPath and
	 * temp folder GraphvizTemp, and writes the result to OutCTPPGraphName.
	 */
	public static void drawGraph(String DOTDescription, String OutCTPPGraphName, String ImageType, String GraphvizPath, String GraphvizTemp){
		
		GraphViz gv = new GraphViz();
		gv.addln(DOTDescription);
		//generate image from DOT description
		File GraphOut = new File(OutCTPPGraphName);
		gv.writeGraphToFile(gv.getGraph(gv.getDotSource(), ImageType,GraphvizPath,GraphvizTemp), GraphOut);

	}
	
	
}
