/*
 * Stand-in for the GraphViz Java wrapper that the graph view was written against: it holds only
 * what cctp.ViewCCTP calls. It collects DOT text and renders it with Graphviz's own dot program,
 * whose path the caller gives.
 */
package graph;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

public class GraphViz {

	private StringBuilder graph = new StringBuilder();

	public String getDotSource() {
		return graph.toString();
	}

	public void addln(String line) {
		graph.append(line + "\n");
	}

	public String start_graph() {
		return "digraph G {";
	}

	public String end_graph() {
		return "}";
	}

	/**
	 * Writes the source to a temp file in tempDir, runs dot with -T type on it and returns the
	 * image, or null when dot fails.
	 */
	public byte[] getGraph(String dotSource, String type, String dotExecutable, String tempDir) {
		File dot = null;
		File image = null;
		try {
			dot = File.createTempFile("graph_", ".dot", new File(tempDir));
			image = File.createTempFile("graph_", "." + type, new File(tempDir));
			Files.write(dot.toPath(), dotSource.getBytes("UTF-8"));
			Process process = new ProcessBuilder(dotExecutable, "-T" + type, dot.getAbsolutePath(), "-o", image.getAbsolutePath())
					.inheritIO().start();
			if (process.waitFor() != 0) {
				System.err.println("dot failed on " + dot.getAbsolutePath());
				return null;
			}
			return Files.readAllBytes(image.toPath());
		} catch (IOException | InterruptedException e) {
			e.printStackTrace();
			return null;
		} finally {
			if (dot != null) dot.delete();
			if (image != null) image.delete();
		}
	}

	public int writeGraphToFile(byte[] img, File to) {
		if (img == null) {
			return -1;
		}
		try (FileOutputStream out = new FileOutputStream(to)) {
			out.write(img);
			return 1;
		} catch (IOException e) {
			e.printStackTrace();
			return -1;
		}
	}
}
