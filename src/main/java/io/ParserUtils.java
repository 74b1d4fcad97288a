package io;

import cctp.AllDiffConstraint;
import cctp.Assignment;
import cctp.CCTP;
import cctp.Conflict;
import cctp.Constraint;
import cctp.DecisionVariable;
import cctp.Episode;
import cctp.Event;
import cctp.Goal;
import cctp.PathConstraint;
import cctp.SemanticConstraint;

import java.util.HashMap;
import java.util.HashSet;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.StartElement;
import javax.xml.stream.events.XMLEvent;

import org.w3c.dom.CharacterData;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import utils.NumUtils;

public class ParserUtils {

	/**
	 * Prototype shared by every parse in the process. Its parseXMLRepresentation builds source
	 * constraints, and it must be set before parseDV for SOURCE elements to be read.
	 */
	static SemanticConstraint exampleConstraint = null;

	//***************************************************
	//****	Event	                                  ****
	//***************************************************

	/**
	 * A helper method to read an input plan problem.
	 * This method parses an event from a .xml file, and adds it to the constraint network.
	 * 
	 * @param eventReader 	A reader that reads the input file
	 * @param newCCTP		A constraint network that receives the parsed event
	 * @param EventMap		The event map that has the parsed event to reduce redundancy
	 * 
	 * @throws XMLStreamException
	 * 
	 */

	public static void parseEvent(XMLEventReader eventReader, CCTP newCCTP, HashMap<String,Event> EventMap) throws XMLStreamException {
				
		XMLEvent event = eventReader.nextEvent();
		
		String eventID = "";
		String eventPrimitive = "";
		String eventLocation = "";
		boolean executed = false;
		double exeTime = 0;
		double EST = 0;
		double LST = 0;

		// Each parse method is entered right after its block's start tag. Leaf children are
		// consumed together with their closing tags, so the first end element reached here is the
		// block's own closing tag. Whitespace between children arrives as character events, which
		// fail isStartElement() and are passed over.
		while(!event.isEndElement()) {

			if (event.isStartElement()) {

				StartElement eventElement = event.asStartElement();
				String elementName = eventElement.getName().getLocalPart();

				if(elementName.equals("ID")) {

					eventID = getStringBetweenElements(eventReader);

				} else if (elementName.equals("PRIMITIVE") || elementName.equals("NAME")) {

					eventPrimitive = getStringBetweenElements(eventReader);

				} else if (elementName.equals("LOCATION")) {

					eventLocation = getStringBetweenElements(eventReader);

				} else if (elementName.equals("EXECUTED")) {

					String eventExecuted = getStringBetweenElements(eventReader);
					executed = NumUtils.getBooleanfromString(eventExecuted);

				} else if (elementName.equals("EXECUTED-TIME")) {

					String episodeExeTime = getStringBetweenElements(eventReader);
					exeTime = NumUtils.getDoublefromString(episodeExeTime);

				} else if (elementName.equals("EARLIEST-TIME")) {

					String episodeEST = getStringBetweenElements(eventReader);
					EST = NumUtils.getDoublefromString(episodeEST);

				} else if (elementName.equals("LATEST-TIME")) {

					String episodeLST = getStringBetweenElements(eventReader);
					LST = NumUtils.getDoublefromString(episodeLST);

				}

				else {
					while(!event.isEndElement()) event = eventReader.nextEvent();  // end getting the characters because we don't need those
				}
			}

			event = eventReader.nextEvent();

		}

		Event newEvent;
		// An episode's START or END may name this id before its EVENT block is read. In that case
		// the placeholder already in the map is filled in rather than replaced, so episodes that
		// hold it see the parsed name, times and location.
		if(EventMap.containsKey(eventID)) { // this event was already identified as a start or end event of an episode
			newEvent = EventMap.get(eventID);
			newEvent.name = eventPrimitive;
		} else {
			// Without an ID the object is keyed by whatever id the Event constructor assigns, so
			// no later episode can refer to it by a file id.
			if(eventID.isEmpty()) {
				newEvent = new Event(eventPrimitive);
			} else {
				newEvent = new Event(eventID,eventPrimitive);
			}
			EventMap.put(newEvent.id, newEvent);
		}
		// An executed event collapses its window to the execution time, e.g. EXECUTED-TIME 12.5
		// gives earliest = latest = 12.5. Any EARLIEST-TIME or LATEST-TIME in the block is then
		// ignored.
		if(executed) {

			newEvent.isExecuted = true;
			newEvent.executedTime = exeTime;

			newEvent.earliestTime = exeTime;
			newEvent.latestTime = exeTime;

		} else {
			// Missing time elements leave both bounds at 0.
			newEvent.earliestTime = EST;
			newEvent.latestTime = LST;
		}
		
		newEvent.location = eventLocation;

		newCCTP.addEvent(newEvent);
	
	}

	//***************************************************
	//****	Chance Constraint	                      ****
	//***************************************************

	/***
	 * A helper method to read an input plan problem.
	 * This method parses a chance constraint from a .xml file, and sets the risk bound of the constraint network.
	 * 
	 * @param eventReader 	A reader that reads the input file
	 * @param newCCTP		A constraint network that receives the risk bound
	 * 
	 * @throws XMLStreamException
	 * 
	 */

	public static void parseChanceConstraint(XMLEventReader eventReader, CCTP newCCTP) throws XMLStreamException {

		XMLEvent event = eventReader.nextEvent();

		String riskBound = "";

		while(!event.isEndElement()) {

			if (event.isStartElement()) {
				StartElement constraintElement = event.asStartElement();

				if (constraintElement.getName().getLocalPart().equals("RISK-BOUND")) {

					riskBound = getStringBetweenElements(eventReader);
					// Without a RISK-BOUND child, the network's risk bound is left as it was.
					newCCTP.riskBound = NumUtils.getDoublefromString(riskBound);

				} else {
					while(!event.isEndElement()) event = eventReader.nextEvent();  // end getting the characters because we don't need those
				}
			}

			event = eventReader.nextEvent();

		}

	}


	//***************************************************
	//****	Asset	                                  ****
	//***************************************************

	/**
	 * A helper method to read an input plan problem.
	 * This method parses an asset from a .xml file, and adds its type, performance and locations to the constraint network.
	 * 
	 * @param eventReader 	A reader that reads the input file
	 * @param newCCTP		A constraint network that receives the parsed asset
	 *
	 * @throws XMLStreamException
	 * 
	 */

	public static void parseAsset(XMLEventReader eventReader, CCTP newCCTP) throws XMLStreamException {
			
		XMLEvent event = eventReader.nextEvent();
		
		String assetName = "";
		String assetType = "";
		
		String minVel = "";
		String maxVel = "";
		String start_loc = "";
		String end_loc = "";
		
		while(!event.isEndElement()) {

			if (event.isStartElement()) {
				StartElement assetElement = event.asStartElement();

				if (assetElement.getName().getLocalPart().equals("NAME")) {

					assetName = getStringBetweenElements(eventReader);
					
				} else if (assetElement.getName().getLocalPart().equals("TYPE")) {
				
					assetType = getStringBetweenElements(eventReader);
					
				} else if (assetElement.getName().getLocalPart().equals("MIN-VELOCITY")) {
					
					minVel = getStringBetweenElements(eventReader);
					
				} else if (assetElement.getName().getLocalPart().equals("MAX-VELOCITY")) {
					
					maxVel = getStringBetweenElements(eventReader);
					
				} else if (assetElement.getName().getLocalPart().equals("START-LOCATION")) {
					
					start_loc = getStringBetweenElements(eventReader);
					
				} else if (assetElement.getName().getLocalPart().equals("END-LOCATION")) {
					
					end_loc = getStringBetweenElements(eventReader);
				}
				
				else {
					while(!event.isEndElement()) event = eventReader.nextEvent();  // end getting the characters because we don't need those		
				}
			}
			
			event = eventReader.nextEvent();
		}
		
		// Without both name and type nothing is recorded, including performance and locations.
		if (assetName.isEmpty() || assetType.isEmpty()) return; // if no name is provided or no type is provided, the asset will be invalid
		
		newCCTP.assetTypeMap.put(assetName, assetType);
	
		// both minVel and maxVel are provided
		// then put the performance into the map
		
		double min = 0;
		double max = 0;
		// Performance is stored as {min, max} when both velocities are present. A lone value is
		// ignored.
		if(!(minVel.isEmpty() || maxVel.isEmpty())) {
			min  = NumUtils.getDoublefromString(minVel);
			max  = NumUtils.getDoublefromString(maxVel);
			newCCTP.vehiclePerformanceMap.put(assetName, new double[] {min,max});
		}
		
		// both start and end are provided
		// then put the locations into the map
		
		if(!(start_loc.isEmpty() || end_loc.isEmpty())) {
			newCCTP.vehicleLocationMap.put(assetName, new String[] {start_loc,end_loc});
		}
		
	}
	
	//***************************************************
	//****	Location	                              ****
	//***************************************************

	/**
	 * A helper method to read an input plan problem.
	 * This method parses a location from a .xml file, and add it into the location map.
	 * 
	 * @param eventReader 	A reader that reads the input file
	 * @param newCCTP		A constraint network that receives the parsed location
	 *
	 * @throws XMLStreamException
	 * 
	 */

	public static void parseLocation(XMLEventReader eventReader, CCTP newCCTP) throws XMLStreamException {
			
		XMLEvent event = eventReader.nextEvent();
		
		String locationName = "";
		
		String locationLat = "";
		String locationLon = "";
		String locationAlt = "";
		
		while(!event.isEndElement()) {

			if (event.isStartElement()) {
				StartElement locationElement = event.asStartElement();

				if (locationElement.getName().getLocalPart().equals("NAME")) {

					locationName = getStringBetweenElements(eventReader);
					
				} else if (locationElement.getName().getLocalPart().equals("LATITUDE")) {
				
					locationLat = getStringBetweenElements(eventReader);
					
				} else if (locationElement.getName().getLocalPart().equals("LONGITUDE")) {
					
					locationLon = getStringBetweenElements(eventReader);
					
				} else if (locationElement.getName().getLocalPart().equals("ALTITUDE")) {
					
					locationAlt = getStringBetweenElements(eventReader);
					
				} 
				
				else {
					while(!event.isEndElement()) event = eventReader.nextEvent();  // end getting the characters because we don't need those		
				}
			}
			
			event = eventReader.nextEvent();
		}
		
		// A named location missing latitude or longitude is kept with an empty coordinate array,
		// so readers of locationMap must check its length.
		if (locationName.isEmpty() || locationLat.isEmpty() || locationLon.isEmpty()) {
			if (!locationName.isEmpty()) {
				newCCTP.locationMap.put(locationName, new double[0]); // a named location without coordinates
			}
			return;
		}
		
		double lat = NumUtils.getDoublefromString(locationLat);
		double lon = NumUtils.getDoublefromString(locationLon);
		double alt = NumUtils.getDoublefromString(locationAlt);
		
		// A coordinate that parses to NaN drops the location entirely. Unlike the case above, no
		// empty entry is stored.
		if (Double.isNaN(lat) || Double.isNaN(lon) || Double.isNaN(alt)) return;
		
		// Order is latitude, longitude, altitude.
		newCCTP.locationMap.put(locationName, new double[] {lat,lon,alt});
		
			
	}
	
	
	public static void parseGoal(XMLEventReader eventReader, Episode episode) throws XMLStreamException {
		
		XMLEvent event = eventReader.nextEvent();
		
		String goalID = "";
		String goalName = "";
		String goalReward = "";
		String goalPriority = "";
		String goalRisk = "";
		String goalAchieved = "";
		String goalStartLoc = "";
		String goalEndLoc = "";
		String goalAsset = "";
		String goalLB = "";
		String goalUB = "";
		
		while(!event.isEndElement()) {

			if (event.isStartElement()) {
				StartElement goalElement = event.asStartElement();

				if (goalElement.getName().getLocalPart().equals("ID")) {

					goalID = getStringBetweenElements(eventReader);
					
				} else if (goalElement.getName().getLocalPart().equals("NAME")) {

					goalName = getStringBetweenElements(eventReader);
					
				} else if (goalElement.getName().getLocalPart().equals("REWARD")) {

					goalReward = getStringBetweenElements(eventReader);
					
				} else if (goalElement.getName().getLocalPart().equals("PRIORITY")) {

					goalPriority = getStringBetweenElements(eventReader);
					
				} else if (goalElement.getName().getLocalPart().equals("RISK")) {

					goalRisk = getStringBetweenElements(eventReader);
					
				} else if (goalElement.getName().getLocalPart().equals("ACHIEVED")) {

					goalAchieved = getStringBetweenElements(eventReader);
					
				} else if (goalElement.getName().getLocalPart().equals("STARTLOCATION")) {

					goalStartLoc = getStringBetweenElements(eventReader);
					
				} else if (goalElement.getName().getLocalPart().equals("ENDLOCATION")) {

					goalEndLoc = getStringBetweenElements(eventReader);
					
				} else if (goalElement.getName().getLocalPart().equals("ASSET")) {

					goalAsset = getStringBetweenElements(eventReader);
					
				} else if (goalElement.getName().getLocalPart().equals("LOWERBOUND")) {

					goalLB = getStringBetweenElements(eventReader);
					
				} else if (goalElement.getName().getLocalPart().equals("UPPERBOUND")) {

					goalUB = getStringBetweenElements(eventReader);
					
				}
				
				else {
					while(!event.isEndElement()) event = eventReader.nextEvent();  // end getting the characters because we don't need those		
				}
			}
			
			event = eventReader.nextEvent();
		}
		
		// Without a name, no goal is built and episode.goal keeps its previous value.
		if (goalName.isEmpty()) {
			return; 
		}
		
		double reward = NumUtils.getDoublefromString(goalReward);
		double priority = NumUtils.getDoublefromString(goalPriority);
		double risk = NumUtils.getDoublefromString(goalRisk);
		
		double lb = NumUtils.getDoublefromString(goalLB);
		double ub = NumUtils.getDoublefromString(goalUB);
		
		boolean achieved = NumUtils.getBooleanfromString(goalAchieved);
		
		// A NaN reward, priority or risk also leaves episode.goal unchanged.
		if (Double.isNaN(reward) || Double.isNaN(priority) || Double.isNaN(risk)) return; 
		
		Goal newGoal;
				
		if(goalID.isEmpty()) {
			// Reward and priority are truncated toward zero by the int cast, e.g. 2.9 becomes 2
			// and -1.5 becomes -1.
			newGoal = new Goal(goalName,(int) reward,(int) priority,risk);		
		} else {
			newGoal = new Goal(goalID,goalName,(int) reward,(int) priority, risk);
		}
		
		// Bounds are applied as a pair when both parse to numbers. Otherwise the Goal keeps its
		// own defaults.
		if(!(Double.isNaN(lb) || Double.isNaN(ub))) {
			newGoal.lb = lb;
			newGoal.ub = ub;
		}
		
		newGoal.startLocation = goalStartLoc;
		newGoal.endLocation = goalEndLoc;
		newGoal.isAchieved = achieved;
		
		episode.goal = newGoal;
		
	}
	
	public static void parseResources(XMLEventReader eventReader, Episode episode) throws XMLStreamException {
		
		XMLEvent event = eventReader.nextEvent();
		
		// The profile is set up before any RESOURCE child is read, because parseResource discards
		// entries while episode.resource is null.
		episode.initializeResourceProfile();
		
		while(!event.isEndElement()) {

			if (event.isStartElement()) {
				StartElement resourceElement = event.asStartElement();

				if (resourceElement.getName().getLocalPart().equals("RESOURCE")) {

					parseResource(eventReader, episode);				
				}
				
				else {
					while(!event.isEndElement()) event = eventReader.nextEvent();  // end getting the characters because we don't need those		
				}
			}
			
			event = eventReader.nextEvent();
		}
	}
	
	public static void parseResource(XMLEventReader eventReader, Episode episode) throws XMLStreamException {

		XMLEvent event = eventReader.nextEvent();

		String resource_name = "";
		double lb = 0;
		double ub = 0;

		while(!event.isEndElement()) {

			if (event.isStartElement()) {
				StartElement resourceElement = event.asStartElement();

				if (resourceElement.getName().getLocalPart().equals("NAME")) {

					resource_name = getStringBetweenElements(eventReader);

				} else if (resourceElement.getName().getLocalPart().equals("LB")) {

					String resourceLB = getStringBetweenElements(eventReader);
					lb = NumUtils.getDoublefromString(resourceLB);

				} else if (resourceElement.getName().getLocalPart().equals("UB")) {

					String resourceUB = getStringBetweenElements(eventReader);
					ub = NumUtils.getDoublefromString(resourceUB);
				}

				else {
					while(!event.isEndElement()) event = eventReader.nextEvent();  // end getting the characters because we don't need those		
				}
			}

			event = eventReader.nextEvent();
		}
		
		// When called outside parseResources on an episode with no profile, the resource is
		// dropped. Missing LB or UB default to 0.
		if(episode.resource == null || resource_name.isEmpty()) return;
		
		episode.addResource(resource_name,lb,ub);

	}

	//***************************************************
	//****	Episode	                                  ****
	//***************************************************

	/**
	 * A helper method to read an input plan problem.
	 * This method parses an episode from a .xml file, and adds it to the constraint network.
	 * 
	 * The implementation of this method synchronizes the reference of events in EventMap:
	 * start and end events that are not yet in EventMap are created and added to it,
	 * so that every event id is mapped to one single object.
	 * 
	 * @param eventReader 	A reader that reads the input file
	 * @param newCCTP		A constraint network that receives the parsed episode
	 * @param EventMap		The event map that has the parsed event to reduce redundancy
	 * 
	 * @throws XMLStreamException
	 * 
	 */

	public static void parseEpisode(XMLEventReader eventReader, CCTP newCCTP, HashMap<String,Event> EventMap) throws XMLStreamException {
				
		XMLEvent event = eventReader.nextEvent();
		
		// Placeholder fields. The optional string children below overwrite them only when
		// non-empty, so the constructor defaults survive blank elements.
		Episode newEpisode = new Episode("",0,0,0,0);

		String singleGuardVariable = "";
		String singleGuardValue = "";

		while(!event.isEndElement()) {

			if (event.isStartElement()) {

				StartElement episodeElement = event.asStartElement();
				String elementName = episodeElement.getName().getLocalPart();

				if(elementName.equals("START")) { 

					// The event is created here as a bare object with just the id, then stored in
					// EventMap. A later EVENT block with the same id fills in this same object, so
					// the blocks can appear in any order.
					String startID = getStringBetweenElements(eventReader); // get starting event id
					if(EventMap.containsKey(startID)) {
						Event start = EventMap.get(startID);
						newEpisode.setStartEvent(start);
					} else {
						Event start = new Event();
						start.id = startID;
						EventMap.put(start.id, start);	
						newEpisode.setStartEvent(start);
					}
				} else if (elementName.equals("END")) { 

					String endID = getStringBetweenElements(eventReader); // get ending event id
					if(EventMap.containsKey(endID)) { 
						Event end = EventMap.get(endID);
						newEpisode.setEndEvent(end);
					} else {
						Event end = new Event();
						end.id = endID;
						EventMap.put(end.id, end);	
						newEpisode.setEndEvent(end);
					}
				} else if (elementName.equals("ID")) { 

					String episodeID = getStringBetweenElements(eventReader);
					if(!(episodeID.isEmpty())) {
						newEpisode.id = episodeID;
					}

				} else if (elementName.equals("PRIMITIVE") || elementName.equals("NAME")) {

					String episodePrimitive = getStringBetweenElements(eventReader);
					// Unlike ID, TYPE and ASSET, the name is overwritten even when the element is
					// empty.
					newEpisode.name = episodePrimitive;

				} else if (elementName.equals("TYPE")) { 

					String episodeType = getStringBetweenElements(eventReader);
					if(!(episodeType.isEmpty())) {
						newEpisode.type = episodeType;
					}

				}  else if (elementName.equals("ASSET")) { 

					String episodeAsset = getStringBetweenElements(eventReader);
					if(!(episodeAsset.isEmpty())) {
						newEpisode.asset = episodeAsset;
					}

				}  else if (elementName.equals("PATH")) { 

					String episodePath = getStringBetweenElements(eventReader);
					if(!(episodePath.isEmpty())) {
						newEpisode.path = episodePath;
					}

				}  else if (elementName.equals("NOTES")) { 

					String episodeNotes = getStringBetweenElements(eventReader);
					if(!episodeNotes.isEmpty()) {
						newEpisode.notes = episodeNotes;
					}

				} else if (elementName.equals("INSTRUCTION")) { 

					String episodeInstruction = getStringBetweenElements(eventReader);
					if(!episodeInstruction.isEmpty()) {
						newEpisode.instruction = episodeInstruction;
					}

				} else if (elementName.equals("DISTRIBUTION")) { 

					String episodeDistribution = getStringBetweenElements(eventReader);
					if(!episodeDistribution.isEmpty()) {
						newEpisode.distribution = episodeDistribution;
					}

				} else if (elementName.equals("LOWERBOUND")) { 

					String episodeLB = getStringBetweenElements(eventReader);
					newEpisode.lb = NumUtils.getDoublefromString(episodeLB);

				} else if (elementName.equals("UPPERBOUND")) { 

					String episodeUB = getStringBetweenElements(eventReader);
					newEpisode.ub = NumUtils.getDoublefromString(episodeUB);

				} else if (elementName.equals("LB-RELAX-COST-RATIO")) { 

					String episodeLBRatio = getStringBetweenElements(eventReader);
					newEpisode.lbRelaxRatio = NumUtils.getDoublefromString(episodeLBRatio);

				} else if (elementName.equals("UB-RELAX-COST-RATIO")) { 

					String episodeUBRatio = getStringBetweenElements(eventReader);
					newEpisode.ubRelaxRatio = NumUtils.getDoublefromString(episodeUBRatio);

				} else if (elementName.equals("COST")) { 

					String episodeCost = getStringBetweenElements(eventReader);
					newEpisode.cost = NumUtils.getDoublefromString(episodeCost);

				} else if (elementName.equals("LB-RELAXATION")) { 

					String episodeRelaxedLB = getStringBetweenElements(eventReader);
					// The relaxed flag is raised only when a value is present, so an empty element
					// leaves the bound unrelaxed.
					if(!episodeRelaxedLB.isEmpty()) {
						newEpisode.relaxedLB = NumUtils.getDoublefromString(episodeRelaxedLB);
						newEpisode.isLBRelaxed = true;
					}

				} else if (elementName.equals("UB-RELAXATION")) { 

					String episodeRelaxedUB = getStringBetweenElements(eventReader);
					if(!episodeRelaxedUB.isEmpty()) {
						newEpisode.relaxedUB = NumUtils.getDoublefromString(episodeRelaxedUB);
						newEpisode.isUBRelaxed = true;
					}

				} else if (elementName.equals("MEAN")) { 

					String episodeMean = getStringBetweenElements(eventReader);
					newEpisode.mean = NumUtils.getDoublefromString(episodeMean);				

				} else if (elementName.equals("VARIANCE")) { 

					String episodeVariance = getStringBetweenElements(eventReader);
					newEpisode.variance = NumUtils.getDoublefromString(episodeVariance);		

				} else if (elementName.equals("RELAXABLE")) { 

					String episodeRelaxable = getStringBetweenElements(eventReader);
					// RELAXABLE sets both sides. A later LBRELAXABLE or UBRELAXABLE overrides one
					// side, and whichever element comes last in the file wins.
					newEpisode.setLBRelaxable(NumUtils.getBooleanfromString(episodeRelaxable));
					newEpisode.setUBRelaxable(NumUtils.getBooleanfromString(episodeRelaxable));

				} else if (elementName.equals("LBRELAXABLE")) { 

					String episodeLBRelaxable = getStringBetweenElements(eventReader);
					newEpisode.setLBRelaxable(NumUtils.getBooleanfromString(episodeLBRelaxable));

				} else if (elementName.equals("UBRELAXABLE")) { 

					String episodeUBRelaxable = getStringBetweenElements(eventReader);
					newEpisode.setUBRelaxable(NumUtils.getBooleanfromString(episodeUBRelaxable));

				} else if (elementName.equals("EXECUTING")) { 

					String episodeExecuting = getStringBetweenElements(eventReader);
					newEpisode.isExecuting = NumUtils.getBooleanfromString(episodeExecuting);

				} else if (elementName.equals("EXECUTED")) { 

					String episodeExecuted = getStringBetweenElements(eventReader);
					newEpisode.isExecuted = NumUtils.getBooleanfromString(episodeExecuted);

				} else if (elementName.equals("DISABLED")) { 

					String episodeDisabled = getStringBetweenElements(eventReader);
					newEpisode.isDisabled = NumUtils.getBooleanfromString(episodeDisabled);
				
				} else if (elementName.equals("SELECTED")) { 

					String episodeSelected = getStringBetweenElements(eventReader);
					newEpisode.isSelected = NumUtils.getBooleanfromString(episodeSelected);
					
				} else if (elementName.equals("GUARD")) {

					String guardVariable = "";
					String guardValue = "";
					String guardID = "";

					// Reads the GUARD children up to GUARD's own closing tag, which ends this
					// inner loop.
					event = eventReader.nextEvent();

					while(!event.isEndElement()) {

						if (event.isStartElement()) {

							StartElement valueElement = event.asStartElement();
							if(valueElement.getName().getLocalPart().equals("GUARD-VARIABLE")) {
								guardVariable = getStringBetweenElements(eventReader);
							} else if(valueElement.getName().getLocalPart().equals("GUARD-VALUE")) {
								guardValue = getStringBetweenElements(eventReader);
							} else if(valueElement.getName().getLocalPart().equals("ID")) {
								guardID = getStringBetweenElements(eventReader);
							}				
						}

						event = eventReader.nextEvent();

					}

					// The guard refers to a new DecisionVariable built from the id text, not to
					// the variable object held by the network. Its weight is 0.0.
					Assignment newGuard = new Assignment(new DecisionVariable(guardVariable,""),guardValue,0.0);

					if(!(guardID.isEmpty())) {
						newGuard.id = guardID;
					}

					newEpisode.addGuard(newGuard);

				} else if (elementName.equals("GUARD-VARIABLE")) { // allowing single guard variable and single guard value as a backdoor

					singleGuardVariable = getStringBetweenElements(eventReader);

				} else if (elementName.equals("GUARD-VALUE")) {

					singleGuardValue = getStringBetweenElements(eventReader);

				} else if(elementName.equals("GOAL")) {

					// Both helpers consume the block through its closing tag.
					parseGoal(eventReader, newEpisode);

				} else if(elementName.equals("RESOURCES")) {

					parseResources(eventReader, newEpisode);

				} 
				
				else {
					while(!event.isEndElement()) event = eventReader.nextEvent();  // end getting the characters because we don't need those
				}
			}

			event = eventReader.nextEvent();

		}

		// The single-element guard form is applied after all children are read, so the order of
		// GUARD-VARIABLE and GUARD-VALUE does not matter. It is added only when both are
		// non-empty, alongside any GUARD blocks.
		if(!singleGuardVariable.isEmpty() && !singleGuardValue.isEmpty()) {
			Assignment newGuard = new Assignment(new DecisionVariable(singleGuardVariable,""),singleGuardValue,0.0);
			newEpisode.addGuard(newGuard);
		}

		newCCTP.addEpisode(newEpisode);
		
	}

	/**
	 * A helper method to read an input plan problem.
	 * This method parses a decision variable from .xml file, and adds it to the constraint network.
	 * This method will also register the domain assignments of the variable in the id and name maps.
	 * 
	 * @param eventReader		A reader to parse the input XML file
	 * @param idAssignmentMap	A hashmap that maps the ID of each assignment --> object
	 * @param nameAssignmentMap	A hashmap that maps the Name of each assignment --> object
	 * @param newCCTP			The resulting CCTP that is under construction
	 * 
	 * @throws XMLStreamException
	 */
	public static void parseDV(XMLEventReader eventReader, 
			HashMap<String, Assignment> idAssignmentMap, 
			HashMap<String, Assignment> nameAssignmentMap,
			CCTP newCCTP) throws XMLStreamException {

		XMLEvent event = eventReader.nextEvent();

		DecisionVariable dv = new DecisionVariable("");

		String singleGuardVariable = "";
		String singleGuardValue = "";

		while(!event.isEndElement()) {

			if (event.isStartElement()) {
				StartElement dvElement = event.asStartElement();

				if (dvElement.getName().getLocalPart().equals("DECISION-NAME")) { // get the decision variable name


					dv.name = getStringBetweenElements(eventReader);
				}

				else if (dvElement.getName().getLocalPart().equals("ID")) { // decision ID

					dv.id = getStringBetweenElements(eventReader);

				}

				else if (dvElement.getName().getLocalPart().equals("CONTROLLABLE")) { // get its controllability

					String controllability = getStringBetweenElements(eventReader);
					dv.isControllable = NumUtils.getBooleanfromString(controllability);		
				}


				else if (dvElement.getName().getLocalPart().equals("SOURCE") && exampleConstraint !=null) { // get the source constraints

					HashSet<SemanticConstraint> source = parseSource(eventReader,exampleConstraint);
					dv.addSource(source);

				} else if (dvElement.getName().getLocalPart().equals("VALUE")) { // get one domain value

					Assignment newAssignment = new Assignment(dv,"",0.0);

					event = eventReader.nextEvent();

					while(!event.isEndElement()) {

						if (event.isStartElement()) {

							StartElement valueElement = event.asStartElement();
							if(valueElement.getName().getLocalPart().equals("VALUE-NAME")) {

								String name = getStringBetweenElements(eventReader);
								newAssignment.value = name;
								// Keys are built from dv.id and dv.name as they stand when
								// VALUE-NAME is read. ID and DECISION-NAME must therefore come
								// before VALUE in the file, or the prefix is "". Example: id "x1",
								// value "a" gives key "x1--a". A repeated key replaces the earlier
								// entry.
								idAssignmentMap.put(dv.id + "--" + name,newAssignment); 
								nameAssignmentMap.put(dv.name + "--" + name,newAssignment); // map the name of assignment to its object. Shouldn't have conflicts

							} else if(valueElement.getName().getLocalPart().equals("VALUE-UTILITY")) {

								String utility = getStringBetweenElements(eventReader);
								newAssignment.utility = NumUtils.getDoublefromString(utility);

							} else if(valueElement.getName().getLocalPart().equals("IS-DUMMY")) {

								String dummy = getStringBetweenElements(eventReader);
								newAssignment.isDummy = NumUtils.getBooleanfromString(dummy);

							} else if (valueElement.getName().getLocalPart().equals("ID")) {

								newAssignment.id = getStringBetweenElements(eventReader);

							}
						}

						event = eventReader.nextEvent();

					}

					// The assignment joins the domain even if it had no VALUE-NAME, in which case
					// its value is "" and it is absent from both maps.
					dv.addDomainAssignment(newAssignment);

				} else if (dvElement.getName().getLocalPart().equals("GUARD")) {
					
					String guardVariable = "";
					String guardValue = "";
					String guardID = "";

					event = eventReader.nextEvent();

					while(!event.isEndElement()) {

						if (event.isStartElement()) {

							StartElement valueElement = event.asStartElement();
							if(valueElement.getName().getLocalPart().equals("GUARD-VARIABLE")) {
								guardVariable = getStringBetweenElements(eventReader);
							} else if(valueElement.getName().getLocalPart().equals("GUARD-VALUE")) {
								guardValue = getStringBetweenElements(eventReader);
							} else if(valueElement.getName().getLocalPart().equals("ID")) {
								guardID = getStringBetweenElements(eventReader);
							}				
						}

						event = eventReader.nextEvent();

					}

					Assignment newGuard = new Assignment(new DecisionVariable(guardVariable,""),guardValue,0.0);

					if(!(guardID.isEmpty())) {
						newGuard.id = guardID;
					}

					dv.addGuard(newGuard);
					
					}

				else if (dvElement.getName().getLocalPart().equals("GUARD-VARIABLE")) { // allowing single guard variable and single guard value as a backdoor

					singleGuardVariable = getStringBetweenElements(eventReader);

				} else if (dvElement.getName().getLocalPart().equals("GUARD-VALUE")) {

					singleGuardValue = getStringBetweenElements(eventReader);

				} else {
					while(!event.isEndElement()) event = eventReader.nextEvent();  // end getting the characters because we don't need those				
				}
			}

			event = eventReader.nextEvent();

		}
		
		if(!singleGuardVariable.isEmpty() && !singleGuardValue.isEmpty()) {
			Assignment newGuard = new Assignment(new DecisionVariable(singleGuardVariable,""),singleGuardValue,0.0);
			dv.addGuard(newGuard);
		}

		newCCTP.addDecisionVariable(dv);

	}

	/**
	 * Precondition: exampleConstraint is non-null. parseDV calls this only after checking that.
	 */
	public static HashSet<SemanticConstraint> parseSource(XMLEventReader eventReader, SemanticConstraint exampleConstraint) throws XMLStreamException {

		HashSet<SemanticConstraint> constraints = new HashSet<SemanticConstraint>();
		XMLEvent event = eventReader.nextEvent();

		while(!event.isEndElement()) { // looping till the end of the variable

			if (event.isStartElement()) { // valid start element

				StartElement element = event.asStartElement();

				// Any child whose name contains "CONSTRAINT" is handed to the prototype, which
				// consumes it. Null results are left out of the set.
				if(element.getName().getLocalPart().contains("CONSTRAINT")) {

					SemanticConstraint constraint = exampleConstraint.parseXMLRepresentation(eventReader);
					if(constraint != null) constraints.add(constraint);

				} else {
					while(!event.isEndElement()) event = eventReader.nextEvent();  // end getting the characters because we don't need those	
				}
			}
			event = eventReader.nextEvent();

		}

		return constraints;

	}

	public static void parseAllDiffConstraint(XMLEventReader eventReader, CCTP newCCTP) throws XMLStreamException {

		XMLEvent event = eventReader.nextEvent();

		AllDiffConstraint constraint = new AllDiffConstraint();

		while(!event.isEndElement()) {

			if (event.isStartElement()) {
				StartElement constraintElement = event.asStartElement();

				if (constraintElement.getName().getLocalPart().equals("VARIABLE")) { // get the decision variable id


					String variable_id = getStringBetweenElements(eventReader);
					// A new variable carrying just the id text, labelled "Temp". It is not the
					// variable object held by the network.
					DecisionVariable variable = new DecisionVariable(variable_id,"Temp");
					constraint.addVariable(variable);

				} else if (constraintElement.getName().getLocalPart().equals("ID")) {

					constraint.id = getStringBetweenElements(eventReader);

				} else {
					while(!event.isEndElement()) event = eventReader.nextEvent();  // end getting the characters because we don't need those		
				}
			}

			event = eventReader.nextEvent();

		}

		newCCTP.addGlobalConstraint(constraint);


	}

	public static void parsePathConstraint(XMLEventReader eventReader, CCTP newCCTP) throws XMLStreamException {
			
		XMLEvent event = eventReader.nextEvent();
		
		PathConstraint constraint = new PathConstraint();

		while(!event.isEndElement()) {

			if (event.isStartElement()) {
				StartElement constraintElement = event.asStartElement();

				if (constraintElement.getName().getLocalPart().equals("VARIABLE")) { // get the decision variable id

					String variable_id = getStringBetweenElements(eventReader);
					DecisionVariable variable = new DecisionVariable(variable_id,"Temp");
					constraint.addVariable(variable);
				
				} else if (constraintElement.getName().getLocalPart().equals("START-VARIABLE")) { // get the start variable id

					String variable_id = getStringBetweenElements(eventReader);
					DecisionVariable variable = new DecisionVariable(variable_id,"Start");
					constraint.set_start_variable(variable);
				
				}  else if (constraintElement.getName().getLocalPart().equals("ASSIGNMENT-VARIABLE-PAIR")) { 

					String assignment_variable_id = "";
					String assignment_variable_value = "";
					String target_variable_id = "";

					event = eventReader.nextEvent();

					while(!event.isEndElement()) {

						if (event.isStartElement()) {

							StartElement valueElement = event.asStartElement();
							if(valueElement.getName().getLocalPart().equals("ASSIGNMENT-VARIABLE")) {
								assignment_variable_id = getStringBetweenElements(eventReader);
							} else if(valueElement.getName().getLocalPart().equals("ASSIGNMENT-VALUE")) {
								assignment_variable_value = getStringBetweenElements(eventReader);
							} else if(valueElement.getName().getLocalPart().equals("TARGET-VARIABLE")) {
								target_variable_id = getStringBetweenElements(eventReader);
							}				
						}

						event = eventReader.nextEvent();

					}

					Assignment assignment = new Assignment(new DecisionVariable(assignment_variable_id,""),assignment_variable_value,0.0);
					DecisionVariable variable = new DecisionVariable(target_variable_id,"TARGET-DV");
					
					// Maps an assignment to the variable it leads to. Both sides are new objects
					// built from the id text.
					constraint.add_assignment_variable_mapping(assignment,variable);
				
				}  else if (constraintElement.getName().getLocalPart().equals("ADDITIONAL-GUARD")) { 

					String guard_variable_id = "";
					String guard_variable_value = "";
					String target_variable_id = "";

					event = eventReader.nextEvent();

					while(!event.isEndElement()) {

						if (event.isStartElement()) {

							StartElement valueElement = event.asStartElement();
							if(valueElement.getName().getLocalPart().equals("GUARD-VARIABLE")) {
								guard_variable_id = getStringBetweenElements(eventReader);
							} else if(valueElement.getName().getLocalPart().equals("GUARD-VALUE")) {
								guard_variable_value = getStringBetweenElements(eventReader);
							} else if(valueElement.getName().getLocalPart().equals("TARGET-VARIABLE")) {
								target_variable_id = getStringBetweenElements(eventReader);
							}					
						}

						event = eventReader.nextEvent();

					}

					Assignment assignment = new Assignment(new DecisionVariable(guard_variable_id,""),guard_variable_value,0.0);
					DecisionVariable variable = new DecisionVariable(target_variable_id,"TARGET-DV");
					
					// Argument order here is (target, assignment), the reverse of
					// add_assignment_variable_mapping.
					constraint.add_additional_guard(variable,assignment);
				
				}  else if (constraintElement.getName().getLocalPart().equals("ID")) {

					constraint.id = getStringBetweenElements(eventReader);

				} else {
					while(!event.isEndElement()) event = eventReader.nextEvent();  // end getting the characters because we don't need those		
				}
			}

			event = eventReader.nextEvent();

		}

		newCCTP.addGlobalConstraint(constraint);
		
	}
	
	public static void parseConflict(XMLEventReader eventReader, CCTP newCCTP) throws XMLStreamException {
		
		XMLEvent event = eventReader.nextEvent();

		Conflict conflict = new Conflict();
		
		while(!event.isEndElement()) {

			if (event.isStartElement()) {
				StartElement conflictElement = event.asStartElement();

				if (conflictElement.getName().getLocalPart().equals("ASSIGNMENT")) { // get the conflicting assignment

					String variable = "";
					String value = "";
					String id = "";
					
					event = eventReader.nextEvent();

					while(!event.isEndElement()) {

						if (event.isStartElement()) {

							StartElement valueElement = event.asStartElement();
							if(valueElement.getName().getLocalPart().equals("VARIABLE")) {
								variable = getStringBetweenElements(eventReader);
							} else if(valueElement.getName().getLocalPart().equals("VALUE")) {
								value = getStringBetweenElements(eventReader);
							}  else if(valueElement.getName().getLocalPart().equals("ID")) {
								id = getStringBetweenElements(eventReader);
							} else {
								while(!event.isEndElement()) event = eventReader.nextEvent();  // end getting the characters because we don't need those
							}
						}

						event = eventReader.nextEvent();

					}

					// An ASSIGNMENT with no ID keeps the id chosen by the Assignment constructor.
					Assignment conflictingAssignment = new Assignment(new DecisionVariable(variable,""),value,0.0);
					
					if(!(id.isEmpty())) {
						conflictingAssignment.id = id;
					}
					
					conflict.addAssignment(conflictingAssignment);
				
				} else {
					while(!event.isEndElement()) event = eventReader.nextEvent();  // end getting the characters because we don't need those
				}
			}

			event = eventReader.nextEvent();

		}

		// The conflict is added even when it holds no assignments.
		newCCTP.addInitialConflict(conflict);
		
	}
	
	// a helper method to parse the auxiliary information
	
	public static void parseAuxElements(XMLEventReader eventReader, CCTP newCCTP) throws XMLStreamException {

		XMLEvent event = eventReader.nextEvent();	

		while(!event.isEndElement()) {

			if (event.isStartElement()) {

				StartElement auxElement = event.asStartElement();
				String elementName = auxElement.getName().getLocalPart();

				if(elementName.equals("EVENT")) { 

					String eventID = getStringBetweenElements(eventReader); // get auxiliary event id
					// Auxiliary entries are new objects carrying just the id text.
					newCCTP.aux_events.add(new Event(eventID,""));

				} else if (elementName.equals("CONSTRAINT")) { 

					String constraintID = getStringBetweenElements(eventReader); // get auxiliary constraint id
					newCCTP.aux_constraints.add(new Constraint(constraintID));

				} else if (elementName.equals("VARIABLE")) { 

					String variableID = getStringBetweenElements(eventReader); // get auxiliary variable id
					newCCTP.aux_variables.add(new DecisionVariable(variableID,""));

				} else {
					while(!event.isEndElement()) event = eventReader.nextEvent();  // end getting the characters because we don't need those
				}
			}

			event = eventReader.nextEvent();

		}
			
	}

	/**
	 * Precondition: the reader has just returned a start element. Consumes events up to and
	 * including the first end element and joins the text found on the way, so a leaf such as
	 * <ID>e1</ID> gives "e1" and <ID/> gives "". Because the closing tag is consumed here, the
	 * caller's next nextEvent() moves on to the following sibling.
	 */
	public static String getStringBetweenElements(XMLEventReader eventReader) throws XMLStreamException {
		StringBuilder value = new StringBuilder();
		XMLEvent event = eventReader.nextEvent(); // start getting the characters
		while(!event.isEndElement()) { 
			if(!(event.isStartElement())) value.append(event.asCharacters().getData());// append characters along way
			event = eventReader.nextEvent();
		}

		return value.toString();
	}


	/**
	 * An empty list gives "", and entries after the first are ignored.
	 */
	public static String getFirstCharacterDataFromElements(NodeList nodes){
		if(nodes.getLength()>0){
			return getCharacterDataFromElement(nodes.item(0));
		}

		return "";
	}

	public static String getPrimitiveFromElements(NodeList nodes){
		if(nodes.getLength()>0){
			return getPrimitiveFromElement(nodes.item(0));
		}
		return "";
	}

	/**
	 * Returns the node's first child when it is CharacterData, else "". If the element starts with
	 * another element, the result is "". Passing a node that is not an Element throws
	 * ClassCastException at the cast.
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
	 * Same lookup as getCharacterDataFromElement.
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

	/**
	 * Replaces the shared prototype for all later calls to parseDV.
	 */
	public static void setSemanticConstraint(SemanticConstraint constraint) {
		exampleConstraint = constraint;
	}
	
}
