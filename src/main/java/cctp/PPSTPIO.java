/*
 * Reads plan networks from XML text and writes them back out as XML. Loading parses every CCTP
 * element, or every CTPP element when there are no CCTP elements, into a CCTP keyed by name. The
 * map goes to AssembleCCTP.Assemble, and the result is initialized. getCCTP builds each plan in a
 * fixed order: decision variables, then their guards, then constraints (which create events when
 * first referenced), then EVENT elements that reuse those events, then execution status worked out
 * from event times. The two save methods write the plan as CCTP XML with ARC elements. They differ
 * in the risk-bound tag and in how they write episode types.
 */
package cctp;

import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.StringReader;
import java.util.HashMap;
import java.util.HashSet;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.CharacterData;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import io.WriterUtils;
import utils.NumUtils;

public class PPSTPIO {
	
	/**
	 * Returns null when the file holds no plan elements, or on any exception from parsing or
	 * assembly; the stack trace is printed first. The assembled plan is initialized again even
	 * though getCCTP already initialized each part plan.
	 */
	public static CCTP LoadCCTPFromFile(String Filename){
		try{
			HashMap<String, CCTP> CCTPs = CCTPsFromFile(Filename);
			if (CCTPs.size() < 1){
				return null;
			}
			CCTP newCTPP = AssembleCCTP.Assemble(CCTPs);
			newCTPP.initialize();
			return newCTPP;
		}catch(Exception e){
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * Same path as LoadCCTPFromFile except the XML comes from a string, so the null and exception
	 * cases are the same.
	 */
	public static CCTP LoadCCTPFromString(String CCTPString){
		try{
			HashMap<String, CCTP> CCTPs = CCTPsFromString(CCTPString);
			if (CCTPs.size() < 1){
				return null;
			}
			CCTP newCTPP = AssembleCCTP.Assemble(CCTPs);
			newCTPP.initialize();
			return newCTPP;
		}catch(Exception e){
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * Exceptions from reading or parsing propagate to the caller; the Load methods catch them and
	 * return null.
	 */
	public static HashMap<String, CCTP> CCTPsFromFile (String Filename) throws Exception{
		DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
		// do not resolve external entities
		docFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		docFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		docFactory.setExpandEntityReferences(false);
		DocumentBuilder db = docFactory.newDocumentBuilder();
		InputSource is = new InputSource();
		is.setCharacterStream(new FileReader(Filename));
		Document doc = db.parse(is);
		HashMap<String, CCTP> NamePlanMap = new HashMap<String, CCTP>();	
		// getElementsByTagName matches at any depth in document order, so nested plan elements are
		// read as plans of their own. The CTPP spelling is tried only when not a single CCTP
		// element exists.
		NodeList CCTPNodes = doc.getElementsByTagName("CCTP");
		if (CCTPNodes.getLength() < 1){
			CCTPNodes = doc.getElementsByTagName("CTPP");
		}
		for (int i=0; i<CCTPNodes.getLength(); i++){			
			Element Node = (Element) CCTPNodes.item(i);	
			CCTP newCCTP = getCCTP(Node);
			// The match is on a substring, so any name containing "main" is renamed, for example
			// "domainPlan" becomes "main". Because several names can collapse to "main", put keeps
			// only the last of them.
			if (newCCTP.name.contains("Main") || newCCTP.name.contains("main")){
				newCCTP.name = "main";
			}else if(newCCTP.name.isEmpty()){
				newCCTP.name = "main";
			}
			NamePlanMap.put(newCCTP.name, newCCTP);			
		}
		return NamePlanMap;
	}
	
	/**
	 * Same as CCTPsFromFile, but the XML text is given as a string.
	 */
	public static HashMap<String, CCTP> CCTPsFromString (String CCTPString) throws Exception{
		DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
		// do not resolve external entities
		docFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		docFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		docFactory.setExpandEntityReferences(false);
		DocumentBuilder db = docFactory.newDocumentBuilder();
		// Apart from the input source, the parsing and name handling repeat CCTPsFromFile line for
		// line, so changes to one should be mirrored in the other.
		InputSource is = new InputSource(new StringReader(CCTPString));
		Document doc = db.parse(is);
		HashMap<String, CCTP> NamePlanMap = new HashMap<String, CCTP>();	
		NodeList CCTPNodes = doc.getElementsByTagName("CCTP");
		if (CCTPNodes.getLength() < 1){
			CCTPNodes = doc.getElementsByTagName("CTPP");
		}
		for (int i=0; i<CCTPNodes.getLength(); i++){			
			Element Node = (Element) CCTPNodes.item(i);	
			CCTP newCCTP = getCCTP(Node);
			if (newCCTP.name.contains("Main") || newCCTP.name.contains("main")){
				newCCTP.name = "main";
			}else if(newCCTP.name.isEmpty()){
				newCCTP.name = "main";
			}
			NamePlanMap.put(newCCTP.name, newCCTP);			
		}
		return NamePlanMap;
	}
	
	
	/**
	 * Builds one plan from a plan element. Event objects are shared through EventMap, keyed by
	 * event ID, so constraints that name the same ID point to one Event. Number parse failures
	 * propagate to the caller.
	 */
	public static CCTP getCCTP(Element Node){
		HashMap<String, Event> EventMap = new HashMap<>();
		HashMap<String, Assignment> AssignmentMap = new HashMap<>();
		HashMap<String, DecisionVariable> DecisionVariableMap = new HashMap<> ();

		// These lookups search all descendants, so if the plan has no START or END of its own, the
		// first START or END inside a constraint element is taken instead.
		String CCTPName = PPSTPIO.getFirstCharacterDataFromElements ( Node.getElementsByTagName ( "NAME") );
		String StartEventID = PPSTPIO.getFirstCharacterDataFromElements ( Node.getElementsByTagName ( "START" ) );
		String EndEventID = PPSTPIO.getFirstCharacterDataFromElements ( Node.getElementsByTagName ( "END" ) ); 
		CCTP newCCTP = new CCTP(CCTPName);
		
		// Start reading decision variables
		NodeList decisionVariables = Node.getElementsByTagName("DECISION-VARIABLE");
		// First pass: create every variable and its values so that the guard pass can resolve any
		// variable, whichever order they are declared in.
		for (int i=0; i<decisionVariables.getLength(); i++){
			Element decision_node = (Element) decisionVariables.item(i);
			String decision_name = PPSTPIO.getFirstCharacterDataFromElements(decision_node.getElementsByTagName("DECISION-NAME"));
			DecisionVariable DV = new DecisionVariable(decision_name);
			// A repeated decision name replaces the earlier map entry, so later guard lookups see
			// the last variable of that name.
			DecisionVariableMap.put(decision_name,DV);
			NodeList decisionValues = decision_node.getElementsByTagName("VALUE");
			for (int j=0; j<decisionValues.getLength(); j++){ 
				Element value_node = (Element) decisionValues.item(j);
				String value_name = PPSTPIO.getFirstCharacterDataFromElements(value_node.getElementsByTagName("VALUE-NAME"));
				String value_utility = PPSTPIO.getFirstCharacterDataFromElements(value_node.getElementsByTagName("VALUE-UTILITY"));
				// A missing VALUE-UTILITY gives utility 0.0; text that is not a number makes
				// Double.parseDouble throw, which aborts the whole load.
				double utility = 0.0;
				if (!value_utility.isEmpty()){
					utility = Double.parseDouble(value_utility);
				}
				Assignment newAssignment = new Assignment(DV, value_name, utility);
				// Assignments are keyed as variable, two dashes, value; for example variable Color
				// with value red is stored as "Color--red". Guards are looked up with the same
				// form.
				AssignmentMap.put((DV.name+"--"+value_name), newAssignment);
				DV.addDomainAssignment(newAssignment);
			}
			newCCTP.addDecisionVariable(DV);
		}
		
		// Start reading Guard Variables
		for (int i=0; i<decisionVariables.getLength(); i++){
			Element decision_node = (Element) decisionVariables.item(i);
			String decision_name = PPSTPIO.getFirstCharacterDataFromElements(decision_node.getElementsByTagName("DECISION-NAME"));
			DecisionVariable DV = DecisionVariableMap.get(decision_name);
			String GVariable = PPSTPIO.getFirstCharacterDataFromElements(decision_node.getElementsByTagName("GUARD-VARIABLE"));
			String GValue = PPSTPIO.getFirstCharacterDataFromElements(decision_node.getElementsByTagName("GUARD-VALUE"));
			if (!GVariable.isEmpty() && !GValue.isEmpty()){
				// A pair that names no known assignment gives null from the map, and that null is
				// what addGuard receives.
				Assignment guard = AssignmentMap.get(GVariable+"--"+GValue);
				DV.addGuard(guard);
			}
		}
		
		
		
		// start reading constraints; the save methods write them as ARC
		NodeList constraints = Node.getElementsByTagName("CONSTRAINT");
		// CONSTRAINT elements take priority; ARC, the tag written by both save methods, is read
		// only when the plan has no CONSTRAINT element.
		if (constraints.getLength() < 1){
			constraints = Node.getElementsByTagName("ARC");
		}
		for (int i=0; i<constraints.getLength(); i++){
			Element constraint_node = (Element) constraints.item(i);
			String start_event_ID = PPSTPIO.getFirstCharacterDataFromElements(constraint_node.getElementsByTagName("START"));
			String end_event_ID = PPSTPIO.getFirstCharacterDataFromElements(constraint_node.getElementsByTagName("END"));
			// getPrimitiveFromElements returns the same first-child text as
			// getFirstCharacterDataFromElements.
			String id = PPSTPIO.getPrimitiveFromElements(constraint_node.getElementsByTagName("ID"));
			String primitive = PPSTPIO.getPrimitiveFromElements(constraint_node.getElementsByTagName("PRIMITIVE"));			
			String lbRatio = PPSTPIO.getFirstCharacterDataFromElements(constraint_node.getElementsByTagName("LB-RELAX-COST-RATIO"));
			String ubRatio = PPSTPIO.getFirstCharacterDataFromElements(constraint_node.getElementsByTagName("UB-RELAX-COST-RATIO"));
			String lbRelaxation = PPSTPIO.getFirstCharacterDataFromElements(constraint_node.getElementsByTagName("LB-RELAXATION"));
			String ubRelaxation = PPSTPIO.getFirstCharacterDataFromElements(constraint_node.getElementsByTagName("UB-RELAXATION"));
			String GVariable = PPSTPIO.getFirstCharacterDataFromElements(constraint_node.getElementsByTagName("GUARD-VARIABLE"));
			String GValue = PPSTPIO.getFirstCharacterDataFromElements(constraint_node.getElementsByTagName("GUARD-VALUE"));
			String lb = PPSTPIO.getFirstCharacterDataFromElements(constraint_node.getElementsByTagName("LOWERBOUND"));
			String ub = PPSTPIO.getFirstCharacterDataFromElements(constraint_node.getElementsByTagName("UPPERBOUND"));
			String relaxable = PPSTPIO.getFirstCharacterDataFromElements(constraint_node.getElementsByTagName("RELAXABLE"));
			String lbrelaxable = PPSTPIO.getFirstCharacterDataFromElements(constraint_node.getElementsByTagName("LBRELAXABLE"));
			String ubrelaxable = PPSTPIO.getFirstCharacterDataFromElements(constraint_node.getElementsByTagName("UBRELAXABLE"));
			String type = PPSTPIO.getFirstCharacterDataFromElements(constraint_node.getElementsByTagName("TYPE"));
			String resource = PPSTPIO.getFirstCharacterDataFromElements(constraint_node.getElementsByTagName("RESOURCE"));
			String notes = PPSTPIO.getFirstCharacterDataFromElements(constraint_node.getElementsByTagName("NOTES"));
			String isExecuting = PPSTPIO.getFirstCharacterDataFromElements(constraint_node.getElementsByTagName("EXECUTING"));
			String isExecuted = PPSTPIO.getFirstCharacterDataFromElements(constraint_node.getElementsByTagName("EXECUTED"));
			String isDisabled = PPSTPIO.getFirstCharacterDataFromElements(constraint_node.getElementsByTagName("DISABLED"));
			String isSelected = PPSTPIO.getFirstCharacterDataFromElements(constraint_node.getElementsByTagName("SELECTED"));
			String distribution =   PPSTPIO.getFirstCharacterDataFromElements(constraint_node.getElementsByTagName("DISTRIBUTION"));
			String mean =   PPSTPIO.getFirstCharacterDataFromElements(constraint_node.getElementsByTagName("MEAN"));
			String variance =   PPSTPIO.getFirstCharacterDataFromElements(constraint_node.getElementsByTagName("VARIANCE"));
			
			double lbRelaxRatio = NumUtils.getDoublefromString(lbRatio);
			double ubRelaxRatio = NumUtils.getDoublefromString(ubRatio);
			double lb_value = NumUtils.getDoublefromString(lb);
			double ub_value = NumUtils.getDoublefromString(ub);
			double Relaxed_LB = NumUtils.getDoublefromString(lbRelaxation);
			double Relaxed_UB = NumUtils.getDoublefromString(ubRelaxation);
			
			// The PRIMITIVE text is passed to the constructor, and the save methods write
			// Constraint.name back under PRIMITIVE.
			Episode Constraint = new Episode(primitive, lb_value, ub_value, lbRelaxRatio, ubRelaxRatio);
			
			// Each optional tag overrides the Episode's own value only when it has text; an empty
			// or absent tag leaves the constructor's value in place.
			if (!id.isEmpty()){
				Constraint.id = id;
			}
			
			if (!type.isEmpty()){
				Constraint.type = type;
			}
			
			if (!resource.isEmpty()){
				Constraint.asset = resource;
			}
			
			if (!notes.isEmpty()){
				Constraint.notes = notes;
			}
						
			if (!distribution.isEmpty()){
				Constraint.distribution = distribution;
			}
			
			// Unlike the optional strings above, these flags and numbers are assigned every time,
			// whether or not their tags exist.
			Constraint.isExecuting = NumUtils.getBooleanfromString(isExecuting);
			Constraint.isExecuted = NumUtils.getBooleanfromString(isExecuted);
			Constraint.isDisabled = NumUtils.getBooleanfromString(isDisabled);
			Constraint.isSelected = NumUtils.getBooleanfromString(isSelected);
			Constraint.mean = NumUtils.getDoublefromString(mean);
			Constraint.variance = NumUtils.getDoublefromString(variance);
			
			
			// RELAXABLE makes both bounds relaxable and LBRELAXABLE and UBRELAXABLE are then
			// ignored; otherwise each bound follows its own tag. The save methods write only the
			// per-bound tags.
			if (NumUtils.getBooleanfromString(relaxable)){
				Constraint.setLBRelaxable(true);
				Constraint.setUBRelaxable(true);
			}else{
				if (NumUtils.getBooleanfromString(lbrelaxable)){
					Constraint.setLBRelaxable(true);
				}
				if (NumUtils.getBooleanfromString(ubrelaxable)){
					Constraint.setUBRelaxable(true);
				}
			}
			
			// The tag's presence, not its value, marks the bound as relaxed: LB-RELAXATION holding
			// 0 still sets isLBRelaxed, with relaxedLB taken from the parsed text.
			if (!lbRelaxation.isEmpty()){
				Constraint.isLBRelaxed = true;
				Constraint.relaxedLB = Relaxed_LB;
			}
			
			if (!ubRelaxation.isEmpty()){
				Constraint.isUBRelaxed = true;
				Constraint.relaxedUB = Relaxed_UB;				
			}
			
			// set start
			if (EventMap.containsKey(start_event_ID)){
				Event Start = EventMap.get(start_event_ID);
				Constraint.setStartEvent(Start);				
			}else{
				Event Start = new Event();
				Start.id = start_event_ID;
				EventMap.put(Start.id, Start);
				Constraint.setStartEvent(Start);
			}
			
			// set end
			if (EventMap.containsKey(end_event_ID)){
				Event End = EventMap.get(end_event_ID);
				Constraint.setEndEvent(End);
			}else{
				Event End = new Event();
				End.id = end_event_ID;
				EventMap.put(End.id, End);
				Constraint.setEndEvent(End);
			}
			
			
			// Same guard rule as for decision variables: both parts must be non-empty, and the
			// assignment is looked up by its "variable--value" key.
			if (!GVariable.isEmpty() && !GValue.isEmpty()){
				Assignment guard = AssignmentMap.get(GVariable+"--"+GValue);
				Constraint.addGuard(guard);
			}						
			
			newCCTP.addEpisode(Constraint);		
			
		}		
		
		// Runs after the constraints, so an EVENT whose ID a constraint already used updates that
		// shared Event instead of making a second one.
		NodeList events = Node.getElementsByTagName("EVENT");
		for (int i=0; i<events.getLength(); i++){			
			Element event_node = (Element) events.item(i);
			String event_id = PPSTPIO.getFirstCharacterDataFromElements(event_node.getElementsByTagName("ID"));
			String event_primitive = PPSTPIO.getFirstCharacterDataFromElements(event_node.getElementsByTagName("PRIMITIVE"));					
			String executed = PPSTPIO.getFirstCharacterDataFromElements(event_node.getElementsByTagName("EXECUTED"));			
			String executed_time =  PPSTPIO.getFirstCharacterDataFromElements(event_node.getElementsByTagName("EXECUTED-TIME"));
			String earliest_time =  PPSTPIO.getFirstCharacterDataFromElements(event_node.getElementsByTagName("EARLIEST-TIME"));
			String latest_time =  PPSTPIO.getFirstCharacterDataFromElements(event_node.getElementsByTagName("LATEST-TIME"));
			
			boolean isExecuted = NumUtils.getBooleanfromString(executed);
			double exeTime = NumUtils.getDoublefromString(executed_time);
			double ET = NumUtils.getDoublefromString(earliest_time);
			double LT = NumUtils.getDoublefromString(latest_time);
			
			Event event;
			// check if the event is another event's start or end events. In this case, set the event to the start or end
			if (EventMap.containsKey(event_id)){
				event = EventMap.get(event_id);
				event.name = event_primitive;
			}else{
				if (event_id.isEmpty()) {
					event = new Event(event_primitive);
				}
				else
					event = new Event(event_id, event_primitive);
			}		
			
			// An executed event has its window pinned to the execution time; for example
			// EXECUTED-TIME 12.5 gives earliest, latest and executed times of 12.5. Otherwise the
			// window comes from EARLIEST-TIME and LATEST-TIME.
			if (isExecuted){
				event.isExecuted = true;
				event.executedTime = exeTime;
				event.earliestTime = exeTime;
				event.latestTime = exeTime;
			}else{
				event.earliestTime = ET;
				event.latestTime = LT;
			}
			
			newCCTP.addEvent(event);
		}
		
		
		// set executing and executed constraints
		for (Episode e:newCCTP.episodes.values()){
			if (e.startEvent.isExecuted){
				if (e.endEvent.isExecuted){
					if (e.endEvent.executedTime - e.startEvent.executedTime < 0){
						System.err.println("Episode " + e.name + " has negative execution time. Please check the time stamp of its start and end events.");
					}else{
						e.setExecuted(e.endEvent.executedTime - e.startEvent.executedTime);
					}
				}else{
					e.isExecuting = true;
				}
			}
		}
		
		// The declared START and END are used only when both IDs were referenced by some
		// constraint. Otherwise the plan works out its own start and end events.
		if (EventMap.containsKey(StartEventID) && EventMap.containsKey(EndEventID) ){
			newCCTP.startEvent = EventMap.get(StartEventID);
			newCCTP.endEvent = EventMap.get(EndEventID);
		}else{
			newCCTP.findStartEvent();
			newCCTP.findEndEvent();
		}
		
		newCCTP.initialize();
		
		return newCCTP;
	}
	
	/**
	 * Writes the plan as XML text, with markup characters in names, ids and notes escaped. Returns
	 * false on I/O failure. The writer is only closed on success.
	 */
	public static boolean SavePPSTP(CCTP inCCTP, String Filename){
		BufferedWriter writer = null;
		try {
			writer = new BufferedWriter(new FileWriter(Filename));
			// Gathers the start and end events of activated episodes. Only these events get time
			// tags in the event section below.
			HashSet<Event> ScheduledEvents = new HashSet<Event>();
			writer.write("<CCTP>\n");
			writer.write("\t<NAME>"+WriterUtils.legalizeString(inCCTP.name)+"</NAME>\n");
			writer.write("\t<START>"+WriterUtils.legalizeString(inCCTP.startEvent.id)+"</START>\n");
			writer.write("\t<END>"+WriterUtils.legalizeString(inCCTP.endEvent.id)+"</END>\n");
			// OBJECTIVE repeats the end event ID. getCCTP reads neither this tag nor RISKBOUND.
			writer.write("\t<OBJECTIVE>"+WriterUtils.legalizeString(inCCTP.endEvent.id)+"</OBJECTIVE>\n");	
			writer.write("\t<CHANCE_CONSTRAINT>\n"+ "\t\t<RISKBOUND>"+inCCTP.riskBound+"</RISKBOUND>\n" +"\t</CHANCE_CONSTRAINT>\n");
			
			// Write Decision variables
			for (DecisionVariable DV:inCCTP.decisionVariables.values()){
				writer.write("\t<DECISION-VARIABLE>\n");
				writer.write("\t\t<DECISION-NAME>"+WriterUtils.legalizeString(DV.name)+"</DECISION-NAME>\n");
				for ( Assignment domainAssignment : DV.domainAssignments ){
					writer.write("\t\t<VALUE>\n");
					writer.write("\t\t\t<VALUE-NAME>"+WriterUtils.legalizeString(domainAssignment.value)+"</VALUE-NAME>\n");
					writer.write("\t\t\t<VALUE-UTILITY>"+domainAssignment.utility+"</VALUE-UTILITY>\n");
					writer.write("\t\t</VALUE>\n");
				}
				writer.write("\t</DECISION-VARIABLE>\n");
			}
			
			// Write episodes / constraints
			for (Episode Constraint:inCCTP.episodes.values()){				
				// Written as ARC, which getCCTP reads only when the file has no CONSTRAINT
				// elements.
				writer.write("\t<ARC>\n");
				
				writer.write("\t\t<START>"+WriterUtils.legalizeString(Constraint.startEvent.id)+"</START>\n");				
				writer.write("\t\t<END>"+WriterUtils.legalizeString(Constraint.endEvent.id)+"</END>\n");
				writer.write("\t\t<ID>"+WriterUtils.legalizeString(Constraint.id)+"</ID>\n");
				writer.write("\t\t<PRIMITIVE>"+WriterUtils.legalizeString(Constraint.name)+"</PRIMITIVE>\n");
				// Doubles are written with Java's default string form, for example 5.0, or
				// Infinity for an infinite bound.
				writer.write("\t\t<LOWERBOUND>"+Constraint.lb+"</LOWERBOUND>\n");
				writer.write("\t\t<UPPERBOUND>"+Constraint.ub+"</UPPERBOUND>\n");				
				
				
				// False flags are omitted. Only the per-bound relaxable tags are written, never
				// the combined RELAXABLE.
				if (Constraint.lbRelaxable){
					writer.write("\t\t<LBRELAXABLE>T</LBRELAXABLE>\n");
				}
				if (Constraint.ubRelaxable){
					writer.write("\t\t<UBRELAXABLE>T</UBRELAXABLE>\n");
				}
				
				// A relaxed value is written only when its flag is set, which matches getCCTP,
				// where the tag's presence alone sets the flag.
				if (Constraint.isLBRelaxed){
					writer.write("\t\t<LB-RELAXATION>"+Constraint.relaxedLB+"</LB-RELAXATION>\n");
				}
				if (Constraint.isUBRelaxed){
					writer.write("\t\t<UB-RELAXATION>"+Constraint.relaxedUB+"</UB-RELAXATION>\n");
				}
						
				writer.write("\t\t<LB-RELAX-COST-RATIO>"+Constraint.lbRelaxRatio+"</LB-RELAX-COST-RATIO>\n");
				writer.write("\t\t<UB-RELAX-COST-RATIO>"+Constraint.ubRelaxRatio+"</UB-RELAX-COST-RATIO>\n");
				writer.write("\t\t<TYPE>"+Constraint.type+"</TYPE>\n");
				writer.write("\t\t<RESOURCE>"+WriterUtils.legalizeString(Constraint.asset)+"</RESOURCE>\n");
				writer.write("\t\t<NOTES>"+WriterUtils.legalizeString(Constraint.notes)+"</NOTES>\n");
				
				if (Constraint.isExecuting){
					writer.write("\t\t<EXECUTING>"+Constraint.isExecuting+"</EXECUTING>\n");
				}
					
				if (Constraint.isExecuted){
					writer.write("\t\t<EXECUTED>"+Constraint.isExecuted+"</EXECUTED>\n");
				}
				
				if (Constraint.isDisabled){
					writer.write("\t\t<DISABLED>"+Constraint.isDisabled+"</DISABLED>\n");
				}
				
				// isActivated is written under SELECTED, which getCCTP reads into isSelected.
				if (Constraint.isActivated){
					writer.write("\t\t<SELECTED>"+Constraint.isActivated+"</SELECTED>\n");
					ScheduledEvents.add(Constraint.startEvent);
					ScheduledEvents.add(Constraint.endEvent);
				}
				
				// The two type checks are independent, so a type containing both words writes both
				// blocks.
				if (Constraint.type.contains("Uncontrollable") ){
					writer.write("\t\t<DISTRIBUTION>"+Constraint.distribution+"</DISTRIBUTION>\n");
					writer.write("\t\t<MEAN>"+Constraint.mean+"</MEAN>\n");
					writer.write("\t\t<VARIANCE>"+Constraint.variance+"</VARIANCE>\n");
				}
				
				if (Constraint.type.contains("Parameterisable") ) {
					// The cast needs the episode to be a ppstpEpisode. A ClassCastException is not
					// caught by the IOException handler and ends the save with the file left
					// partly written.
					ppstpEpisode paramEp = ((ppstpEpisode) Constraint);
					writer.write("\t\t<DISTRIBUTION>"+Constraint.distribution+"</DISTRIBUTION>\n");
					writer.write("\t\t<MEAN_MIN>"+paramEp.MinMean+"</MEAN_MIN>\n");
					writer.write("\t\t<MEAN_MAX>"+paramEp.MaxMean+"</MEAN_MAX>\n");
					writer.write("\t\t<DIST>"+paramEp.distance+"</DIST>\n");
					writer.write("\t\t<VAR>"+paramEp.variance+"</VAR>\n");
				}
				
				writer.write("\t</ARC>\n");
			}
			
			// Write Events
			for (Event event : inCCTP.events.values()){				
				writer.write("\t<EVENT>\n");	
				writer.write("\t\t<ID>"+WriterUtils.legalizeString(event.id)+"</ID>\n");
				writer.write("\t\t<PRIMITIVE>"+WriterUtils.legalizeString(event.name)+"</PRIMITIVE>\n");
				if (ScheduledEvents.contains(event)){
					if (event.isExecuted){
						writer.write("\t\t<EXECUTED>"+event.isExecuted+"</EXECUTED>\n");
						writer.write("\t\t<EXECUTED-TIME>"+event.executedTime+"</EXECUTED-TIME>\n");						
					}else{
						writer.write("\t\t<EARLIEST-TIME>"+event.earliestTime+"</EARLIEST-TIME>\n");
						writer.write("\t\t<LATEST-TIME>"+event.latestTime+"</LATEST-TIME>\n");						
					}
				}
				writer.write("\t</EVENT>\n");
			}
			
			writer.write("</CCTP>");
			
			if ( writer != null) writer.close( );
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}
	
	/**
	 * Writes the same structure as SavePPSTP with three differences: the risk bound goes under
	 * RISK-BOUND, no OBJECTIVE is written, and TYPE is always either Uncontrollable or
	 * Controllable. A parameterisable episode is written as uncontrollable, using the midpoint of
	 * its mean range. Returns false on I/O failure, and the writer is closed only on success.
	 */
	public static boolean SavePSTP(CCTP inCCTP, String Filename){
		BufferedWriter writer = null;
		try {
			writer = new BufferedWriter(new FileWriter(Filename));
			HashSet<Event> ScheduledEvents = new HashSet<Event>();
			writer.write("<CCTP>\n");
			writer.write("\t<NAME>"+WriterUtils.legalizeString(inCCTP.name)+"</NAME>\n");
			writer.write("\t<START>"+WriterUtils.legalizeString(inCCTP.startEvent.id)+"</START>\n");
			writer.write("\t<END>"+WriterUtils.legalizeString(inCCTP.endEvent.id)+"</END>\n");
			writer.write("\t<CHANCE_CONSTRAINT>\n"+ "\t\t<RISK-BOUND>"+inCCTP.riskBound+"</RISK-BOUND>\n" +"\t</CHANCE_CONSTRAINT>\n");
			
			// Write Decision variables
			for (DecisionVariable DV:inCCTP.decisionVariables.values()){
				writer.write("\t<DECISION-VARIABLE>\n");
				writer.write("\t\t<DECISION-NAME>"+WriterUtils.legalizeString(DV.name)+"</DECISION-NAME>\n");
				for ( Assignment domainAssignment : DV.domainAssignments ){
					writer.write("\t\t<VALUE>\n");
					writer.write("\t\t\t<VALUE-NAME>"+WriterUtils.legalizeString(domainAssignment.value)+"</VALUE-NAME>\n");
					writer.write("\t\t\t<VALUE-UTILITY>"+domainAssignment.utility+"</VALUE-UTILITY>\n");
					writer.write("\t\t</VALUE>\n");
				}
				writer.write("\t</DECISION-VARIABLE>\n");
			}
			
			// Write episodes / constraints
			for (Episode Constraint:inCCTP.episodes.values()){				
				writer.write("\t<ARC>\n");
				
				writer.write("\t\t<START>"+WriterUtils.legalizeString(Constraint.startEvent.id)+"</START>\n");				
				writer.write("\t\t<END>"+WriterUtils.legalizeString(Constraint.endEvent.id)+"</END>\n");
				writer.write("\t\t<ID>"+WriterUtils.legalizeString(Constraint.id)+"</ID>\n");
				writer.write("\t\t<PRIMITIVE>"+WriterUtils.legalizeString(Constraint.name)+"</PRIMITIVE>\n");
				writer.write("\t\t<LOWERBOUND>"+Constraint.lb+"</LOWERBOUND>\n");
				writer.write("\t\t<UPPERBOUND>"+Constraint.ub+"</UPPERBOUND>\n");				
				
				if (Constraint.lbRelaxable){
					writer.write("\t\t<LBRELAXABLE>T</LBRELAXABLE>\n");
				}
				if (Constraint.ubRelaxable){
					writer.write("\t\t<UBRELAXABLE>T</UBRELAXABLE>\n");
				}
				
				if (Constraint.isLBRelaxed){
					writer.write("\t\t<LB-RELAXATION>"+Constraint.relaxedLB+"</LB-RELAXATION>\n");
				}
				if (Constraint.isUBRelaxed){
					writer.write("\t\t<UB-RELAXATION>"+Constraint.relaxedUB+"</UB-RELAXATION>\n");
				}
						
				writer.write("\t\t<LB-RELAX-COST-RATIO>"+Constraint.lbRelaxRatio+"</LB-RELAX-COST-RATIO>\n");
				writer.write("\t\t<UB-RELAX-COST-RATIO>"+Constraint.ubRelaxRatio+"</UB-RELAX-COST-RATIO>\n");
				
				writer.write("\t\t<RESOURCE>"+WriterUtils.legalizeString(Constraint.asset)+"</RESOURCE>\n");
				writer.write("\t\t<NOTES>"+WriterUtils.legalizeString(Constraint.notes)+"</NOTES>\n");
				
				if (Constraint.isExecuting){
					writer.write("\t\t<EXECUTING>"+Constraint.isExecuting+"</EXECUTING>\n");
				}
					
				if (Constraint.isExecuted){
					writer.write("\t\t<EXECUTED>"+Constraint.isExecuted+"</EXECUTED>\n");
				}
				
				if (Constraint.isDisabled){
					writer.write("\t\t<DISABLED>"+Constraint.isDisabled+"</DISABLED>\n");
				}
				
				// As in SavePPSTP, only activated episodes put their events into the set that gets
				// time tags.
				if (Constraint.isActivated){
					writer.write("\t\t<SELECTED>"+Constraint.isActivated+"</SELECTED>\n");
					ScheduledEvents.add(Constraint.startEvent);
					ScheduledEvents.add(Constraint.endEvent);
				}
				
								
				// Checked first, so a type containing "Uncontrollable" keeps its own TYPE text
				// even if it also contains "Parameterisable".
				if (Constraint.type.contains("Uncontrollable") ){
					writer.write("\t\t<TYPE>"+Constraint.type+"</TYPE>\n");
					writer.write("\t\t<DISTRIBUTION>"+Constraint.distribution+"</DISTRIBUTION>\n");
					writer.write("\t\t<MEAN>"+Constraint.mean+"</MEAN>\n");
					writer.write("\t\t<VARIANCE>"+Constraint.variance+"</VARIANCE>\n");
				}else{
					if (Constraint.type.contains("Parameterisable") ) {
						// Same ppstpEpisode cast requirement as in SavePPSTP, and a failed cast
						// also escapes the IOException handler.
						ppstpEpisode paramEp = ((ppstpEpisode) Constraint);
						writer.write("\t\t<TYPE>Uncontrollable</TYPE>\n");
						writer.write("\t\t<DISTRIBUTION>"+paramEp.distribution+"</DISTRIBUTION>\n");
						// The midpoint of the mean range stands in for the mean; for example
						// MinMean 4 and MaxMean 10 give MEAN 7.0. MEAN_MIN and MEAN_MAX are not
						// written here.
						double mean = 0.5*paramEp.MaxMean+0.5*paramEp.MinMean;
						writer.write("\t\t<MEAN>"+mean+"</MEAN>\n");
						writer.write("\t\t<VAR>"+paramEp.variance+"</VAR>\n");
						writer.write("\t\t<DIST>"+paramEp.distance+"</DIST>\n");
					}else{
						// Any type that contains neither word is written as Controllable, whatever
						// its stored text.
						writer.write("\t\t<TYPE>Controllable</TYPE>\n");
					}
				}
				
				writer.write("\t</ARC>\n");
			}
			
			// Write Events
			for (Event event : inCCTP.events.values()){				
				writer.write("\t<EVENT>\n");	
				writer.write("\t\t<ID>"+WriterUtils.legalizeString(event.id)+"</ID>\n");
				writer.write("\t\t<PRIMITIVE>"+WriterUtils.legalizeString(event.name)+"</PRIMITIVE>\n");
				if (ScheduledEvents.contains(event)){
					if (event.isExecuted){
						writer.write("\t\t<EXECUTED>"+event.isExecuted+"</EXECUTED>\n");
						writer.write("\t\t<EXECUTED-TIME>"+event.executedTime+"</EXECUTED-TIME>\n");						
					}else{
						writer.write("\t\t<EARLIEST-TIME>"+event.earliestTime+"</EARLIEST-TIME>\n");
						writer.write("\t\t<LATEST-TIME>"+event.latestTime+"</LATEST-TIME>\n");						
					}
				}
				writer.write("\t</EVENT>\n");
			}
			
			writer.write("</CCTP>");
			
			if ( writer != null) writer.close( );
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}
	
	
	
	/**
	 * Reads the first matching node in document order, which may be nested deeper than a direct
	 * child. Returns "" when nothing matches, which is why the callers can test with isEmpty
	 * instead of checking for null.
	 */
	public static String getFirstCharacterDataFromElements(NodeList nodes){
		if (nodes.getLength() > 0){
			return getCharacterDataFromElement(nodes.item(0));
		}
		return "";
	}
	
	/**
	 * Same result as getFirstCharacterDataFromElements: the first matching node's first-child
	 * text, or "" when nothing matches.
	 */
	public static String getPrimitiveFromElements(NodeList nodes){
		if (nodes.getLength() > 0){
			return getPrimitiveFromElement(nodes.item(0));
		}
		return "";
	}
	
	/**
	 * Looks only at the first child. An empty element, or one that starts with a child element,
	 * gives "". A comment is also CharacterData in the DOM, so a leading comment's text is
	 * returned instead of the value.
	 */
	public static String getCharacterDataFromElement(Node node) {
		Element e = (Element) node;
		Node child = e.getFirstChild();
		if (child instanceof CharacterData) {
			CharacterData cd = (CharacterData) child;
			return cd.getData();
		}

		return "";
	}
	
	/**
	 * Same logic as getCharacterDataFromElement: the first child's text when it is CharacterData,
	 * otherwise "".
	 */
	public static String getPrimitiveFromElement(Node node) {
		Element e = (Element) node;
		Node child = e.getFirstChild();
		if (child instanceof CharacterData) {
			CharacterData cd = (CharacterData) child;
			return cd.getData();
		}
		return "";
	}

}
