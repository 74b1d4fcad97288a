/*
 * Tests that a decision variable's SOURCE element is parsed and written back through the
 * SemanticConstraint registered with ParserUtils. TextConstraint is the minimal implementation
 * used here. It keeps the element text and counts as relaxable when that text starts with "soft".
 * The registration is static state, so it is cleared after each test. A relaxable source adds a
 * SemanticRelax value to its variable, and the test checks that this survives a save and a reload.
 */
package io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cctp.CCTP;
import cctp.DecisionVariable;
import cctp.SemanticConstraint;

import java.nio.file.Files;
import java.nio.file.Paths;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamException;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SemanticSourceTest {

	/**
	 * The caller's part: a constraint held as the text of its element, relaxable when it says so.
	 */
	static class TextConstraint implements SemanticConstraint {
		final String text;

		TextConstraint(String text) {
			this.text = text;
		}

		public boolean isRelaxable() {
			// The test's source text starts with "soft", which makes its variable gain the relax
			// value.
			return text.startsWith("soft");
		}

		public SemanticConstraint parseXMLRepresentation(XMLEventReader eventReader) throws XMLStreamException {
			// The registered instance only parses, and each parse returns a new instance holding
			// the element's text.
			return new TextConstraint(eventReader.getElementText());
		}

		/**
		 * The indent goes before the element; the saved file is expected to place it three tabs
		 * deep inside SOURCE.
		 */
		public String getXMLRepresentation(String indent) {
			return indent + "<TEXT-CONSTRAINT>" + text + "</TEXT-CONSTRAINT>\n";
		}
	}

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@After
	public void unset() {
		ParserUtils.setSemanticConstraint(null);
	}

	@Test
	public void sourcesAreReadThroughTheCallersConstraintAndWrittenBack() throws Exception {
		// The text of this registered instance is never read, only its parser.
		ParserUtils.setSemanticConstraint(new TextConstraint(""));
		CCTP plan = IO_CCTP.loadCCTPFromString("<CCTP><START>a</START><END>b</END><CONSTRAINT><START>a</START><END>b</END></CONSTRAINT>"
				+ "<DECISION-VARIABLE><ID>place</ID>"
				+ "<DECISION-NAME>Place?</DECISION-NAME><VALUE><VALUE-NAME>park</VALUE-NAME></VALUE>"
				+ "<SOURCE><TEXT-CONSTRAINT>soft: outdoors</TEXT-CONSTRAINT><NOTE>skipped</NOTE></SOURCE>"
				+ "</DECISION-VARIABLE></CCTP>");
		DecisionVariable place = plan.decisionVariables.get("place");
		// The NOTE element inside SOURCE is not kept as a source.
		assertEquals("soft: outdoors", ((TextConstraint) place.source.iterator().next()).text);
		assertTrue(place.domainValues.contains("SemanticRelax"));
		// park plus SemanticRelax make two values.
		assertEquals(2, place.domainAssignments.size());

		String file = folder.newFile("semantic.xml").getPath();
		IO_CCTP.saveCCTP(plan, file);
		assertTrue(new String(Files.readAllBytes(Paths.get(file)))
				.contains("<SOURCE>\n\t\t\t<TEXT-CONSTRAINT>soft: outdoors</TEXT-CONSTRAINT>\n\t\t</SOURCE>"));
		DecisionVariable reloaded = IO_CCTP.loadCCTPFromFile(file).decisionVariables.get("place");
		assertEquals(1, reloaded.source.size());
		// Reloading keeps one source and does not add a second SemanticRelax value.
		assertEquals(2, reloaded.domainAssignments.size());
	}
}
