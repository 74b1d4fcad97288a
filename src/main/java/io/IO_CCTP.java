/*
 * Reads CCTP XML from a file, string or stream into CCTP objects, and writes CCTPs back out as
 * CCTP XML, as a TPN document, or as an STN-style list of arcs. Reading has two phases. First, a
 * streaming loop builds each problem from its child elements through ParserUtils. Then a relinking
 * pass swaps the assignments, variables, events and constraints held inside guards and other
 * references for the problem's own objects, matched by id. The load methods pass the resulting
 * name-keyed map through AssembleCCTP.Assemble and then call initialize. Writers take an open
 * BufferedWriter, and the save methods open the file, delegate to a writer and close it.
 */
package io;

import cctp.AssembleCCTP;
import cctp.Assignment;
import cctp.CCTP;
import cctp.Conflict;
import cctp.Constraint;
import cctp.DecisionVariable;
import cctp.Episode;
import cctp.Event;
import cctp.GlobalConstraint;
import cctp.PathConstraint;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.events.StartElement;
import javax.xml.stream.events.XMLEvent;

import utils.NumUtils;

/**
 * Functions required to open, read and save CCTPs.
 */

public class IO_CCTP {

	/**
	 * Reads every CCTP element in the file, merges them into one problem through
	 * AssembleCCTP.Assemble, and initializes it. Returns null when the file holds no CCTP element
	 * or when any step throws; the stack trace is printed and not rethrown.
	 */
	public static CCTP loadCCTPFromFile(String Filename) {
		try {

			HashMap<String, CCTP> CCTPs = getCCTPsFromFile(Filename);

			// Assert some data has been read from file, otherwise quit
			if (CCTPs.size() < 1) {
				return null;
			}

			// Assemble CCTPs (i.e. assemble plan with subplans)
			CCTP newCTPP = AssembleCCTP.Assemble(CCTPs);

			// Initialize CCTP
			newCTPP.initialize();

			return newCTPP;

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

	}

	/**
	 * Follows the same flow as loadCCTPFromFile, but the XML comes from a string; a null result
	 * means there was no CCTP element or some step failed.
	 */
	public static CCTP loadCCTPFromString(String cctpString) {
		try {

			HashMap<String, CCTP> CCTPs = getCCTPsFromString(cctpString);

			// Assert some data has been read from the string, otherwise quit
			if (CCTPs.size() < 1) {
				return null;
			}

			// Assemble CCTPs (i.e. assemble plan with subplans)
			CCTP newCTPP = AssembleCCTP.Assemble(CCTPs);

			// Initialize CCTP
			newCTPP.initialize();

			return newCTPP;

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

	}

	public static HashMap<String, CCTP> getCCTPsFromString(String cctpString) throws Exception {
		// getBytes() encodes with the platform default charset, so the bytes handed to the XML
		// reader follow that encoding.
		return getCCTPsFromInputStream(new BufferedInputStream(new ByteArrayInputStream(cctpString.getBytes())));
	}

	public static HashMap<String, CCTP> getCCTPsFromFile(String Filename) throws Exception {
		// The try-with-resources block closes the file stream whether parsing returns or throws.
		try (BufferedInputStream content = new BufferedInputStream(new FileInputStream(Filename))) {
			return getCCTPsFromInputStream(content);
		}
	}

	/**
	 * Streams through the whole input and builds one CCTP per CCTP start element, then keys the
	 * results by name. Child elements are dispatched by local name to ParserUtils. References
	 * collected while parsing are resolved only against that problem's own maps, so nothing links
	 * across two CCTP elements. Returns an empty map when no CCTP element is found.
	 */
	public static HashMap<String, CCTP> getCCTPsFromInputStream(BufferedInputStream content) throws Exception {
		ArrayList<CCTP> CCTPs = new ArrayList<CCTP>();
		HashMap<String, CCTP> NamePlanMap = new HashMap<String, CCTP>();

		XMLInputFactory inputFactory = XMLInputFactory.newInstance();
		// Do not resolve DTDs or external entities
		inputFactory.setProperty(XMLInputFactory.SUPPORT_DTD, false);
		inputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
		XMLEventReader eventReader = inputFactory.createXMLEventReader(content);

		while (eventReader.hasNext()) {

			XMLEvent event = eventReader.nextEvent();
			if (event.isStartElement()) {
				StartElement startElement = event.asStartElement();

				// Each CCTP element, at any depth, starts a new problem. Each is parsed
				// independently with its own event and assignment maps.
				if (startElement.getName().getLocalPart().equals("CCTP")) {

					// The name starts empty; if no NAME child is read, the naming pass at the end
					// turns it into "main".
					CCTP newProblem = new CCTP("");
					String startEventID = "";
					String endEventID = "";
					String durationUnit = "";
					String eventUnit = "";

					// EventMap is filled by event and episode parsing and later resolves the START
					// and END ids. The two assignment maps are filled by parseDV and resolve guard
					// keys of the form "variableId--value", first by id and then by name.
					HashMap<String, Event> EventMap = new HashMap<String, Event>();
					HashMap<String, Assignment> idAssignmentMap = new HashMap<String, Assignment>();
					HashMap<String, Assignment> nameAssignmentMap = new HashMap<String, Assignment>();

					// go to first child
					event = eventReader.nextEvent();

					// The loop stops at the first end element at this level, which it takes to be
					// the CCTP closing tag. Each handler therefore has to consume its whole child
					// element, including its end tag, or the loop would stop early.
					while (event.isEndElement() == false) {

						if (event.isStartElement()) {

							StartElement cctpElement = event.asStartElement();
							String elementName = cctpElement.getName().getLocalPart();

							if (elementName.equals("NAME")) {
								newProblem.name = ParserUtils.getStringBetweenElements(eventReader);
							} else if (elementName.equals("START")) {
								startEventID = ParserUtils.getStringBetweenElements(eventReader);
							} else if (elementName.equals("END")) {
								endEventID = ParserUtils.getStringBetweenElements(eventReader);
							} else if (elementName.equals("RISK-BOUND")) {
								String riskBound = ParserUtils.getStringBetweenElements(eventReader);
								// The text goes through NumUtils.getDoublefromString before it is
								// stored as the risk bound.
								newProblem.riskBound = NumUtils.getDoublefromString(riskBound);
							} else if (elementName.equals("CHANCE-CONSTRAINT")) {
								ParserUtils.parseChanceConstraint(eventReader, newProblem);
							} else if (elementName.equals("DECISION-VARIABLE")) {
								ParserUtils.parseDV(eventReader, idAssignmentMap, nameAssignmentMap, newProblem);
							} else if (elementName.equals("ALLDIFF-CONSTRAINT")) {
								ParserUtils.parseAllDiffConstraint(eventReader, newProblem);
							} else if (elementName.equals("PATH-CONSTRAINT")) {
								ParserUtils.parsePathConstraint(eventReader, newProblem);
							} else if (elementName.equals("CONSTRAINT") || elementName.equals("ARC")) {
								ParserUtils.parseEpisode(eventReader, newProblem, EventMap);
							} else if (elementName.equals("EVENT")) {
								ParserUtils.parseEvent(eventReader, newProblem, EventMap);
							} else if (elementName.equals("RESOURCE") || elementName.equals("ASSET")) {
								ParserUtils.parseAsset(eventReader, newProblem);
							} else if (elementName.equals("LOCATION")) {
								ParserUtils.parseLocation(eventReader, newProblem);
							} else if (elementName.equals("CONFLICT")) {
								ParserUtils.parseConflict(eventReader, newProblem);
							} else if (elementName.equals("EVENT-UNIT")) {
								eventUnit = ParserUtils.getStringBetweenElements(eventReader);
								// An empty unit element leaves the problem's existing eventUnit
								// untouched.
								if (!eventUnit.isEmpty()) newProblem.eventUnit = eventUnit;
							} else if (elementName.equals("DURATION-UNIT")) {
								durationUnit = ParserUtils.getStringBetweenElements(eventReader);
								// The local durationUnit also controls the minutes conversion
								// further down, so an empty or absent DURATION-UNIT triggers that
								// conversion.
								if (!durationUnit.isEmpty()) newProblem.durationUnit = durationUnit;
							} else if (elementName.equals("AUX-ELEMENTS")) {

								ParserUtils.parseAuxElements(eventReader, newProblem);

							} else {

								// go to next element, past the end tag of this one and not of a child
								int depth = 1;
								// Depth counting skips unknown elements at any nesting. For
								// <X><Y/></X>, the start of Y raises depth to 2, its end lowers it
								// to 1, and the end of X brings it to 0, stopping just after X.
								while (depth > 0) {
									event = eventReader.nextEvent();
									if (event.isStartElement()) depth++;
									if (event.isEndElement()) depth--;
								}
							}
						}

						// Advances to the next sibling or to the closing CCTP tag; whitespace text
						// between children is consumed here and ignored.
						event = eventReader.nextEvent();

					}

					// Replace the created dummy assignments by actual assignment
					// pointers
					// Replace links of decision variables
					for (DecisionVariable dv : newProblem.decisionVariables.values()) {
						// The guards are copied first because the set is cleared and refilled
						// inside the loop. A guard whose key is in neither assignment map is
						// dropped. guardThreshold is zeroed before the matched assignments are
						// added back through addGuard.
						HashSet<Assignment> guards = new HashSet<Assignment>(dv.guards);
						dv.guards.clear();
						dv.guardThreshold = 0;
						for (Assignment guard : guards) {
							// For example, a variable id "dv1" with value "a" gives the key
							// "dv1--a". The id map is tried before the name map.
							String key = guard.variable.id + "--" + guard.value;
							if (idAssignmentMap.containsKey(key)) {
								dv.addGuard(idAssignmentMap.get(key));
							} else if (nameAssignmentMap.containsKey(key)) {
								dv.addGuard(nameAssignmentMap.get(key));
							}
						}
					}

					// Replace links of episodes
					for (Episode episode : newProblem.episodes.values()) {
						ArrayList<Assignment> guards = new ArrayList<Assignment>(episode.guards);
						episode.guards.clear();
						episode.guardThreshold = 0;
						for (Assignment guard : guards) {
							String key = guard.variable.id + "--" + guard.value;
							if (idAssignmentMap.containsKey(key)) {
								episode.addGuard(idAssignmentMap.get(key));
							} else if (nameAssignmentMap.containsKey(key)) {
								episode.addGuard(nameAssignmentMap.get(key));
							}
						}

						// Without a unit, bounds are divided by 60000 and relax ratios are
						// multiplied by 60000. An lb of 120000 becomes 2.0, and a ratio of 0.5
						// becomes 30000.
						if (durationUnit.isEmpty()) { // no unit given: convert to minutes
							episode.lb /= 60000.0;
							episode.ub /= 60000.0;
							episode.lbRelaxRatio *= 60000.0;
							episode.ubRelaxRatio *= 60000.0;
						}
					}

					// Replace links of global constraints
					for (GlobalConstraint constraint : newProblem.globalConstraints.values()) {
						// Each variable in the constraint is replaced by the decision variable
						// registered under the same id in the problem.
						HashSet<DecisionVariable> dummy_variables = new HashSet<DecisionVariable>(constraint.variables);
						constraint.variables.clear();
						for (DecisionVariable variable : dummy_variables)
							constraint.addVariable(newProblem.decisionVariables.get(variable.id));

						if (constraint instanceof PathConstraint) { // Particular rule for path constraint because of start
																												// variable
							((PathConstraint) constraint)
									.set_start_variable(newProblem.decisionVariables.get(((PathConstraint) constraint).start_variable.id));
							// Both maps are copied before they are cleared, because the loops
							// below refill them. An assignment whose key matches neither
							// assignment map leaves its mapping out.
							HashMap<Assignment, DecisionVariable> dummy_map = new HashMap<Assignment, DecisionVariable>(
									((PathConstraint) constraint).assignment_variable_map);
							HashMap<DecisionVariable, Assignment> dummy_guards = new HashMap<DecisionVariable, Assignment>(
									((PathConstraint) constraint).additional_guard_map);
							((PathConstraint) constraint).assignment_variable_map.clear();
							((PathConstraint) constraint).additional_guard_map.clear();
							for (Assignment dummy_assignment : dummy_map.keySet()) {
								String assignment_key = dummy_assignment.variable.id + "--" + dummy_assignment.value;
								String variable_id = dummy_map.get(dummy_assignment).id;
								if (idAssignmentMap.containsKey(assignment_key)) {
									((PathConstraint) constraint).add_assignment_variable_mapping(idAssignmentMap.get(assignment_key),
											newProblem.decisionVariables.get(variable_id));
								} else if (nameAssignmentMap.containsKey(assignment_key)) {
									((PathConstraint) constraint).add_assignment_variable_mapping(nameAssignmentMap.get(assignment_key),
											newProblem.decisionVariables.get(variable_id));
								}
							}

							// Additional guards are rebuilt the same way: the variable is looked
							// up by id in decisionVariables, and the assignment by its
							// "variableId--value" key.
							for (DecisionVariable dummy_variable : dummy_guards.keySet()) {
								Assignment dummy_assignment = dummy_guards.get(dummy_variable);
								String assignment_key = dummy_assignment.variable.id + "--" + dummy_assignment.value;
								if (idAssignmentMap.containsKey(assignment_key)) {
									((PathConstraint) constraint).add_additional_guard(newProblem.decisionVariables.get(dummy_variable.id),
											idAssignmentMap.get(assignment_key));
								} else if (nameAssignmentMap.containsKey(assignment_key)) {
									((PathConstraint) constraint).add_additional_guard(newProblem.decisionVariables.get(dummy_variable.id),
											nameAssignmentMap.get(assignment_key));
								}
							}
						}
					}

					// Replace links of auxiliary elements
					HashSet<Event> dummy_aux_events = new HashSet<Event>(newProblem.aux_events);
					// Auxiliary events, variables and constraints are replaced by the problem's
					// objects with the same id. Constraints are looked up among episodes first and
					// then global constraints, and are dropped if found in neither.
					newProblem.aux_events.clear();
					for (Event dummy_event : dummy_aux_events)
						newProblem.aux_events.add(newProblem.events.get(dummy_event.id));

					HashSet<DecisionVariable> dummy_variables = new HashSet<DecisionVariable>(newProblem.aux_variables);
					newProblem.aux_variables.clear();
					for (DecisionVariable dummy_variable : dummy_variables)
						newProblem.aux_variables.add(newProblem.decisionVariables.get(dummy_variable.id));

					HashSet<Constraint> dummy_constraints = new HashSet<Constraint>(newProblem.aux_constraints);
					newProblem.aux_constraints.clear();
					for (Constraint dummy_constraint : dummy_constraints) {
						if (newProblem.episodes.containsKey(dummy_constraint.id))
							newProblem.aux_constraints.add(newProblem.episodes.get(dummy_constraint.id));
						else if (newProblem.globalConstraints.containsKey(dummy_constraint.id))
							newProblem.aux_constraints.add(newProblem.globalConstraints.get(dummy_constraint.id));
					}

					// Replace links of initial conflicts
					for (Conflict conflict : newProblem.initialConflicts) {
						// Conflict assignments use the same id-then-name resolution.
						// computeDependentAssignments runs only after the set is rebuilt, so it
						// works on the resolved assignments.
						HashSet<Assignment> conflictingAssignments = new HashSet<Assignment>(conflict.assignments);
						conflict.assignments.clear();
						for (Assignment assignment : conflictingAssignments) {
							String key = assignment.variable.id + "--" + assignment.value;
							if (idAssignmentMap.containsKey(key)) {
								conflict.addAssignment(idAssignmentMap.get(key));
							} else if (nameAssignmentMap.containsKey(key)) {
								conflict.addAssignment(nameAssignmentMap.get(key));
							}
						}
						conflict.computeDependentAssignments();
					}

					// Start and end are set only when their ids name an event in EventMap;
					// otherwise the fields keep whatever value the new CCTP already held.
					if (EventMap.containsKey(startEventID)) {
						newProblem.startEvent = EventMap.get(startEventID);
					}
					if (EventMap.containsKey(endEventID)) {
						newProblem.endEvent = EventMap.get(endEventID);
					}

					// Add new CCTP to CCTPs
					CCTPs.add(newProblem);
				}
			}
		}

		// Names containing "Main" or "main", and empty names, all become "main", so "MainPlan" and
		// an unnamed plan share one key. Because put overwrites, only the later of them in
		// document order is kept; the same holds for any other repeated name.
		for (CCTP newCCTP : CCTPs) {
			if (newCCTP.name.contains("Main") || newCCTP.name.contains("main")) {
				newCCTP.name = "main";
			} else if (newCCTP.name.isEmpty()) {
				newCCTP.name = "main";
			}
			NamePlanMap.put(newCCTP.name, newCCTP);
		}

		return NamePlanMap;
	}

	/**
	 * Writes every plan in the map into one file, one after another, each followed by a newline.
	 * A CCTPS root element holds the plans, so the file is a single XML document.
	 */
	public static boolean saveCCTPs(HashMap<String, CCTP> cctps, String filename) {
		// Each plan goes through writeCCTP with asIs false, so it is written in full, in the
		// HashMap's iteration order. Returns false and prints the trace on an IOException.
		try {
			BufferedWriter writer = new BufferedWriter(new FileWriter(filename));
			writer.write("<CCTPS>\n");
			for (Map.Entry<String, CCTP> entry : cctps.entrySet()) {
				CCTP cctp = entry.getValue();
				writeCCTP(cctp, writer, false);
				writer.newLine();
			}
			writer.write("</CCTPS>");
			if (writer != null) {
				writer.close();
			}
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}

	public static boolean saveCCTP(CCTP cctp, String filename) {
		return saveCCTP(cctp, filename, false);
	}

	/**
	 * asIs selects the shorter layout in writeCCTP. The result is writeCCTP's return value, or
	 * false on an IOException.
	 */
	public static boolean saveCCTP(CCTP cctp, String filename, boolean asIs) {
		try {
			BufferedWriter writer = new BufferedWriter(new FileWriter(filename));

			boolean ret = writeCCTP(cctp, writer, asIs);
			if (writer != null) {
				writer.close();
			}
			return ret;

		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Writes one CCTP element. With asIs true, only the header, episodes, events, assets and
	 * locations are written; decision variables, global constraints, conflicts and auxiliary
	 * elements are left out. Returns true whenever no IOException is thrown.
	 */
	static public boolean writeCCTP(CCTP cctp, BufferedWriter writer, boolean asIs) throws IOException {

		// Write the root element
		writer.write("<CCTP>\n");

		// Write header
		WriterUtils.writeCCTPHeader(cctp, writer);

		if (asIs) {
			// writeEpisodes returns a set of events that is handed to writeEvents, so episodes are
			// always written before events in both branches.
			HashSet<Event> activeEvents = WriterUtils.writeEpisodes(cctp.episodes.values(), writer, asIs);

			WriterUtils.writeEvents(cctp.events.values(), activeEvents, writer, asIs);
		} else {

			// Write decision variables
			WriterUtils.writeDecisionVariables(cctp.decisionVariables.values(), writer);

			// Write global constraints
			WriterUtils.writeGlobalConstraints(cctp.globalConstraints.values(), writer);

			// Write episodes
			HashSet<Event> activeEvents = WriterUtils.writeEpisodes(cctp.episodes.values(), writer, asIs);

			// Write events
			WriterUtils.writeEvents(cctp.events.values(), activeEvents, writer, asIs);

			// Write conflicts
			WriterUtils.writeConflicts(cctp.initialConflicts, writer);

			// Write auxilliary elements
			WriterUtils.writeAuxElements(cctp, writer);

		}

		// Write assets and their locations
		WriterUtils.writeAsset(cctp.assetTypeMap, cctp.vehiclePerformanceMap, cctp.vehicleLocationMap, writer);

		// Write location data
		WriterUtils.writeLocations(cctp.locationMap, writer);

		// Write the end tag
		writer.write("</CCTP>");

		return true;
	}

	/**
	 * Opens the file, writes a TPN document through writeCCTPasTPN, and closes it; returns false
	 * on an IOException.
	 */
	static public boolean saveCCTPasTPN(CCTP cctp, String filename) {
		try {
			BufferedWriter writer = new BufferedWriter(new FileWriter(filename));

			// Write tpn
			boolean ret = writeCCTPasTPN(cctp, writer);
			if (writer != null) {
				writer.close();
			}
			return ret;

		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Emits the TPN XML under a fixed namespace. startEvent and endEvent must both be set, since
	 * both are dereferenced at the top. Ids have their hyphens removed and are prefixed with "id",
	 * so "e-1" becomes "ide1". Event and episode names pass through WriterUtils.legalizeString,
	 * while guard variable names, dispatch text and decision variable names are written as they
	 * are.
	 */
	static public boolean writeCCTPasTPN(CCTP cctp, BufferedWriter writer) throws IOException {

		writer.write("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>\n");
		writer.write("<tpns xmlns=\"http://mers.csail.mit.edu/tpn\">\n");
		writer.write("<tpn>\n");
		writer.write("	<id>TPN</id>\n");
		writer.write("	<name>" + WriterUtils.legalizeString(cctp.name) + "</name>\n");
		writer.write("	<features/>\n");
		writer.write("	<start-event>id" + cctp.startEvent.id.replace("-", "") + "</start-event>\n");
		writer.write("	<end-event>id" + cctp.endEvent.id.replace("-", "") + "</end-event>\n");
		writer.write("	<events>\n");
		for (Event event : cctp.events.values()) {
			writer.write("		<event>\n");
			writer.write("			<id>id" + event.id.replace("-", "") + "</id>\n");
			writer.write("			<name>" + WriterUtils.legalizeString(event.name) + "</name>\n");
			writer.write("			<guard>\n");
			writer.write("				<boolean-constant>true</boolean-constant>\n");
			writer.write("			</guard>\n");
			writer.write("		</event>\n");
		}
		writer.write("	</events>\n");

		// Episodes whose type contains "Activity" become episode elements; all others become
		// temporal-constraint elements.
		ArrayList<Episode> temporal_constraints = new ArrayList<Episode>();
		ArrayList<Episode> episodes = new ArrayList<Episode>();
		for (Episode episode : cctp.episodes.values()) {
			if (episode.type.contains("Activity"))
				episodes.add(episode);
			else
				temporal_constraints.add(episode);

			// An infinite lower bound of either sign becomes -999999, and an infinite upper bound
			// 999999. The setters change the episodes inside the CCTP itself, not just the output.
			if (Double.isInfinite(episode.getLB()))
				episode.setLB(-999999.0);
			if (Double.isInfinite(episode.getUB()))
				episode.setUB(999999.0);
		}

		writer.write("	<temporal-constraints>\n");
		for (Episode episode : temporal_constraints) {
			writer.write("		<temporal-constraint>\n");
			writer.write("			<id>id" + episode.id.replace("-", "") + "</id>\n");
			writer.write("			<name>" + WriterUtils.legalizeString(episode.name) + "</name>\n");
			// With no guards, a true constant is written. Exactly one guard gives a single
			// decision-variable-equals. Two or more nest one guard element per assignment inside
			// an and element.
			if (!episode.guards.isEmpty())
				if (episode.guards.size() == 1) {
					for (Assignment guard : episode.guards) {
						writer.write("			<guard>\n");
						writer.write("				<decision-variable-equals>\n");
						writer.write("				<variable>" + guard.variable.name + "</variable>\n");
						writer.write("				<value>" + guard.value + "</value>\n");
						writer.write("				</decision-variable-equals>\n");
						writer.write("			</guard>\n");
					}
				} else {
					writer.write("			<guard>\n");
					writer.write("				<and>\n");
					for (Assignment guard : episode.guards) {
						writer.write("			<guard>\n");
						writer.write("				<decision-variable-equals>\n");
						writer.write("				<variable>" + guard.variable.name + "</variable>\n");
						writer.write("				<value>" + guard.value + "</value>\n");
						writer.write("				</decision-variable-equals>\n");
						writer.write("			</guard>\n");
					}
					writer.write("				</and>\n");
					writer.write("			</guard>\n");
				}
			else {
				writer.write("			<guard>\n");
				writer.write("				<boolean-constant>true</boolean-constant>\n");
				writer.write("			</guard>\n");
			}

			writer.write("			<to-event>id" + episode.endEvent.id.replace("-", "") + "</to-event>\n");
			writer.write("			<from-event>id" + episode.startEvent.id.replace("-", "") + "</from-event>\n");
			writer.write("			<duration>\n");
			writer.write("				<bounded-duration>\n");
			writer.write("					<lower-bound>" + episode.lb + "</lower-bound>\n");
			writer.write("					<upper-bound>" + episode.ub + "</upper-bound>\n");
			writer.write("				</bounded-duration>\n");
			writer.write("			</duration>\n");
			writer.write("		</temporal-constraint>\n");
		}
		writer.write("	</temporal-constraints>\n");

		writer.write("	<episodes>\n");
		for (Episode episode : episodes) {
			writer.write("		<episode>\n");
			writer.write("			<id>id" + episode.id.replace("-", "") + "</id>\n");
			writer.write("			<name>" + WriterUtils.legalizeString(episode.name) + "</name>\n");
			if (!episode.guards.isEmpty())
				if (episode.guards.size() == 1) {
					for (Assignment guard : episode.guards) {
						writer.write("			<guard>\n");
						writer.write("				<decision-variable-equals>\n");
						writer.write("				<variable>" + guard.variable.name + "</variable>\n");
						writer.write("				<value>" + guard.value + "</value>\n");
						writer.write("				</decision-variable-equals>\n");
						writer.write("			</guard>\n");
					}
				} else {
					writer.write("			<guard>\n");
					writer.write("				<and>\n");
					for (Assignment guard : episode.guards) {
						writer.write("			<guard>\n");
						writer.write("				<decision-variable-equals>\n");
						writer.write("				<variable>" + guard.variable.name + "</variable>\n");
						writer.write("				<value>" + guard.value + "</value>\n");
						writer.write("				</decision-variable-equals>\n");
						writer.write("			</guard>\n");
					}
					writer.write("				</and>\n");
					writer.write("			</guard>\n");
				}
			else {
				writer.write("			<guard>\n");
				writer.write("				<boolean-constant>true</boolean-constant>\n");
				writer.write("			</guard>\n");
			}

			writer.write("			<to-event>id" + episode.endEvent.id.replace("-", "") + "</to-event>\n");
			writer.write("			<from-event>id" + episode.startEvent.id.replace("-", "") + "</from-event>\n");
			writer.write("			<duration>\n");
			// Controllable episodes get a bounded duration; the rest get the same bounds as a
			// set-bounded-uncertain-duration.
			if (episode.isControllable()) {
				writer.write("				<bounded-duration>\n");
				writer.write("					<lower-bound>" + episode.lb + "</lower-bound>\n");
				writer.write("					<upper-bound>" + episode.ub + "</upper-bound>\n");
				writer.write("				</bounded-duration>\n");
			} else {
				writer.write("				<set-bounded-uncertain-duration>\n");
				writer.write("					<lower-bound>" + episode.lb + "</lower-bound>\n");
				writer.write("					<upper-bound>" + episode.ub + "</upper-bound>\n");
				writer.write("				</set-bounded-uncertain-duration>\n");
			}
			writer.write("			</duration>\n");
			writer.write("			<dispatch>" + episode.name + "</dispatch>\n");
			writer.write("			<state-constraint>\n");
			writer.write("				<wff>\n");
			writer.write("					<boolean-constant>true</boolean-constant>\n");
			writer.write("				</wff>\n");
			writer.write("			</state-constraint>\n");
			writer.write("		</episode>\n");
		}
		writer.write("	</episodes>\n");
		// No chance constraints are exported; this element is always empty.
		writer.write("	<chance-constraints/>\n");
		if (!cctp.decisionVariables.isEmpty()) {
			writer.write("	<decision-variables>\n");
			for (DecisionVariable dv : cctp.decisionVariables.values()) {
				writer.write("		<decision-variable>\n");
				// The variable's name serves as both its id and its name, and guards refer to
				// variables by name, so exported guards line up with these ids.
				writer.write("			<id>" + dv.name + "</id>\n");
				writer.write("			<name>" + dv.name + "</name>\n");
				if (!dv.guards.isEmpty())
					if (dv.guards.size() == 1) {
						for (Assignment guard : dv.guards) {
							writer.write("			<guard>\n");
							writer.write("				<decision-variable-equals>\n");
							writer.write("				<variable>" + guard.variable.name + "</variable>\n");
							writer.write("				<value>" + guard.value + "</value>\n");
							writer.write("				</decision-variable-equals>\n");
							writer.write("			</guard>\n");
						}
					} else {
						writer.write("			<guard>\n");
						writer.write("				<and>\n");
						for (Assignment guard : dv.guards) {
							writer.write("			<guard>\n");
							writer.write("				<decision-variable-equals>\n");
							writer.write("				<variable>" + guard.variable.name + "</variable>\n");
							writer.write("				<value>" + guard.value + "</value>\n");
							writer.write("				</decision-variable-equals>\n");
							writer.write("			</guard>\n");
						}
						writer.write("				</and>\n");
						writer.write("			</guard>\n");
					}
				else {
					writer.write("			<guard>\n");
					writer.write("				<boolean-constant>true</boolean-constant>\n");
					writer.write("			</guard>\n");
				}
				if (dv.isControllable) {
					writer.write("			<type>controllable</type>\n");
				} else {
					writer.write("			<type>uncontrollable</type>\n");
				}
				writer.write("			<domain>\n");
				// Each domain value is written together with its utility.
				for (Assignment domainAssignment : dv.domainAssignments) {
					writer.write("				<domainval>\n");
					writer.write("					<value>" + domainAssignment.value + "</value>\n");
					writer.write("					<utility>" + domainAssignment.utility + "</utility>\n");
					writer.write("				</domainval>\n");
				}
				writer.write("			</domain>\n");
				writer.write("		</decision-variable>\n");
			}
			writer.write("	</decision-variables>\n");
		} else
			writer.write("	<decision-variables/>\n");

		writer.write("	<state-variables/>\n");

		// Write the end tag
		writer.write("</tpn>");
		writer.write("</tpns>");

		return true;
	}

	/**
	 * Initializes the CCTP, numbers its events, and writes every episode as an ARC with integer
	 * endpoints, followed by one START and one END index. Returns false when no start or end event
	 * can be chosen, or on an IOException. Prints a summary line on success.
	 */
	static public boolean saveCCTPasSTN(CCTP currCTPP, String Filename) {
		try {
			currCTPP.initialize();

			BufferedWriter writer = new BufferedWriter(new FileWriter(Filename));

			// File format must be constructed as follows:
			// <TPN>
			// <FORMAT> Spec2 </FORMAT>
			// <NAME> Kirk.GeneratedPlan </NAME>
			// <ARC>
			// <START> 0 </START>
			// <END> 1 </END>
			// <PRIMITIVE> Activity32 </PRIMITIVE>
			// <LOWERBOUND> 0.1 </LOWERBOUND>
			// <UPPERBOUND> 1000000 </UPPERBOUND>
			// </ARC>
			// <START> 1234 </START>
			// <END> 4443 </END>
			// </TPN>

			// Start the file with the necessary header
			ArrayList<String> stnDescriptions = new ArrayList<String>();
			// Output is collected as strings and written only at the end, so an early return
			// leaves the file empty.
			stnDescriptions.add("<TPN>\n\t<FORMAT> Spec2 </FORMAT>\n\t<NAME> Kirk.GeneratedPlan </NAME>");

			// Build the innards of the file in several passes
			ArrayList<Event> StartEvents = new ArrayList<Event>();
			ArrayList<Event> EndEvents = new ArrayList<Event>();
			ArrayList<Event> RemovedEvents = new ArrayList<Event>();
			// Indices follow the order in which events first appear, start before end, while
			// iterating the episodes. For example, episodes A→B then B→C give A=0, B=1 and C=2.
			HashMap<Event, Integer> eventIntMap = new HashMap<Event, Integer>();

			int eventIdx = 0;

			// Quick loop to assign indices and multiple ends/starts
			for (Episode constraint : currCTPP.episodes.values()) {
				Event start = constraint.startEvent;
				Event end = constraint.endEvent;
				if (eventIntMap.containsKey(start) == false) {
					eventIntMap.put(start, eventIdx);
					++eventIdx;
				}
				if (eventIntMap.containsKey(end) == false) {
					eventIntMap.put(end, eventIdx);
					++eventIdx;
				}

				// An event seen only as a start stays in StartEvents, and one seen only as an end
				// stays in EndEvents. Once an event appears in both roles, it moves to
				// RemovedEvents and is never added back. For A→B then B→C, B is first an end and
				// is removed when it appears as a start, leaving start A and end C.
				if (RemovedEvents.contains(start) == false) {

					if (EndEvents.contains(start)) {
						EndEvents.remove(start);
						RemovedEvents.add(start);
					} else if (StartEvents.contains(start) == false) {
						StartEvents.add(start);
					}
				}

				if (RemovedEvents.contains(end) == false) {

					if (StartEvents.contains(end)) {
						StartEvents.remove(end);
						RemovedEvents.add(end);
					} else if (EndEvents.contains(end) == false) {
						EndEvents.add(end);
					}
				}
			}

			for (Episode constraint : currCTPP.episodes.values()) {

				Event start = constraint.startEvent;
				Event end = constraint.endEvent;

				stnDescriptions.add("\n\t<ARC>");
				stnDescriptions.add("\n\t\t<START> " + eventIntMap.get(start) + " </START>");
				stnDescriptions.add("\n\t\t<END> " + eventIntMap.get(end) + " </END>");
				// Empty names, and names containing "Duration Constraint", get no PRIMITIVE
				// element.
				if (!constraint.name.isEmpty() && constraint.name.contains("Duration Constraint") == false)
					stnDescriptions.add("\n\t\t<PRIMITIVE> " + constraint.name + " </PRIMITIVE>");

				// A relaxed lower bound writes relaxedLB. A zero bound becomes 0.1 and an infinite
				// bound becomes -100000.
				if (constraint.isLBRelaxed) {
					stnDescriptions.add("\n\t\t<LOWERBOUND> " + constraint.relaxedLB + " </LOWERBOUND>");
				} else {
					if (constraint.lb == 0) {
						stnDescriptions.add("\n\t\t<LOWERBOUND> 0.1 </LOWERBOUND>");
					} else if (Double.isInfinite(constraint.lb))
						stnDescriptions.add("\n\t\t<LOWERBOUND> -100000 </LOWERBOUND>");
					else {
						stnDescriptions.add("\n\t\t<LOWERBOUND> " + constraint.lb + " </LOWERBOUND>");
					}
				}
				if (constraint.isUBRelaxed) {
					stnDescriptions.add("\n\t\t<UPPERBOUND> " + constraint.relaxedUB + " </UPPERBOUND>");
				} else {
					// Mirrors the lower bound: relaxedUB when relaxed, 0.2 for zero, and 100000
					// for an infinite bound of either sign.
					if (constraint.ub == 0) {
						stnDescriptions.add("\n\t\t<UPPERBOUND> 0.2 </UPPERBOUND>");
					} else if (Double.isInfinite(constraint.ub))
						stnDescriptions.add("\n\t\t<UPPERBOUND> 100000 </UPPERBOUND>");
					else {
						stnDescriptions.add("\n\t\t<UPPERBOUND> " + constraint.ub + " </UPPERBOUND>");
					}
				}
				stnDescriptions.add("\n\t</ARC>");
			}
			// Without episodes, or when every event has appeared in both roles, there is no start or
			// end to write, and false is returned.
			if (StartEvents.isEmpty() || EndEvents.isEmpty()) {
				writer.close();
				return false;
			}
			// Only the first entry of each list is written, in the order events were first added
			// to it.
			stnDescriptions.add("\n\t<START> " + eventIntMap.get(StartEvents.get(0)) + " </START>");
			stnDescriptions.add("\n\t<END> " + eventIntMap.get(EndEvents.get(0)) + " </END>");

			// Wrap it up by finishing the XML
			stnDescriptions.add("\n</TPN>");

			// Finally, dump the result to file.
			for (String description : stnDescriptions) {
				writer.write(description);
			}

			if (writer != null)
				writer.close();

		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}

		// This message prints only after the file has been written and closed.
		System.out.println("CCTP with " + currCTPP.events.size() + " events and " + currCTPP.episodes.size()
				+ " episodes has been saved to " + Filename);
		return true;
	}
}
