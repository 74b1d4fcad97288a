package graph;

/**
 * Adds nodes and arcs to a DOT graph. Labels are HTML-like (label=<...>), so they may hold line
 * breaks and entities.
 */
public class BasicFunctions {

	public static void addNode(int id, String name, String label, String shape, String color, GraphViz gv) {
		// name and label go in as markup, so the caller must escape any <, > or & they contain.
		// The <br /> puts the label on a second line.
		gv.addln(id + " [label=<" + name + "<br />" + label + ">, shape=\"" + shape + "\", color=\"" + color + "\"];");
	}

	public static void addArc(int from, int to, String label, String color, String style, GraphViz gv) {
		// The label goes in as markup, so the caller must escape <, > and & in it.
		gv.addln(from + " -> " + to + " [label=<" + label + ">, color=\"" + color + "\", style=\"" + style + "\"];");
	}
}
