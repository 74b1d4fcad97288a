/*
 * Writes the eight dialog stage files with generateDialogTest and loads each one. Every stage must
 * have its expected episode count, the Office location, the fixed start time and at least one
 * goal. Guards are expected from stage 2 onward, and the Car asset appears only in the final
 * stage.
 */
package example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import cctp.CCTP;
import cctp.Episode;

import io.IO_CCTP;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DialogExampleTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void writesEightFilesThatEachLoad() {
		String base = new File(folder.getRoot(), "dialog_test").getPath();
		DialogExample.generateDialogTest(base);
		String[] stages = {"0", "1", "2", "3", "4", "5", "6", "final"};
		// Parallel to stages: episodes[i] is the expected episode count of stages[i].
		int[] episodes = {4, 9, 16, 16, 20, 28, 32, 32};
		for (int i = 0; i < stages.length; i++) {
			CCTP plan = IO_CCTP.loadCCTPFromFile(base + "-" + stages[i] + ".vrptw");
			assertNotNull(stages[i], plan);
			assertEquals(stages[i], episodes[i], plan.episodes.size());
			assertTrue(plan.locationMap.containsKey("Office"));
			assertEquals(1433505600000.0, plan.startEvent.executedTime, 0);
			int goals = 0;
			int guarded = 0;
			for (Episode episode : plan.episodes.values()) {
				if (episode.goal != null) goals++;
				if (!episode.guards.isEmpty()) guarded++;
			}
			assertTrue(goals > 0);
			// Stages 0 and 1 hold no guarded episode, and every later stage holds at least one.
			assertEquals(i >= 2, guarded > 0);
			assertEquals(stages[i].equals("final"), plan.assetTypeMap.containsKey("Car"));
		}
		CCTP last = IO_CCTP.loadCCTPFromFile(base + "-final.vrptw");
		// In the final stage, Car's location entry at index 1 is Home and its performance entry at
		// index 1 is 2.0.
		assertEquals("Home", last.vehicleLocationMap.get("Car")[1]);
		assertEquals(2.0, last.vehiclePerformanceMap.get("Car")[1], 0);
	}
}
