/*
 * Writes the dialog example files, loads the final stage and renders it as DOT text with all five
 * options on. There must be one node line per event and one arc line per episode. The text is then
 * drawn to a PNG image through dot, and the file's signature is checked.
 */
package cctp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import example.DialogExample;

import io.IO_CCTP;

import java.io.File;
import java.nio.file.Files;
import java.util.HashSet;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ViewCCTPTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void dialogPlanGivesDotTextThatDotDraws() throws Exception {
		String base = new File(folder.getRoot(), "dialog_test").getPath();
		DialogExample.generateDialogTest(base);
		CCTP plan = IO_CCTP.loadCCTPFromFile(base + "-final.vrptw");

		String dot = ViewCCTP.getDOTdescription(plan, true, true, true, true, true);
		assertTrue(dot.startsWith("digraph G {\n") && dot.endsWith("}\n"));
		HashSet<String> nodes = new HashSet<String>();
		int arcs = 0;
		for (String line : dot.split("\n")) {
			// Arc lines contain " -> ", and node lines begin with the node id followed by a space,
			// as written by BasicFunctions.
			if (line.contains(" -> ")) arcs++;
			else if (line.contains(" [label=<")) nodes.add(line.substring(0, line.indexOf(' ')));
		}
		assertEquals(plan.events.size(), nodes.size());
		assertEquals(plan.episodes.size(), arcs);
		assertTrue(dot.contains("<br />Meeting starts at 3pm"));
		assertTrue(dot.contains("<br />Dinner Restaurant?:La Fontaine Restaurant>"));

		File image = new File(folder.getRoot(), "plan.png");
		ViewCCTP.drawGraph(dot, image.getPath(), "png", "dot", folder.getRoot().getPath());
		byte[] png = Files.readAllBytes(image.toPath());
		// Bytes 1 to 3 of any PNG file spell "PNG".
		assertEquals("PNG", new String(png, 1, 3, "US-ASCII"));
	}
}
