/*
 * Orders decision variables by heuristic, largest first, so a PriorityQueue using it yields the
 * highest one first.
 */
package cctp;

import java.util.Comparator;

public class DecisionVariableComparator implements Comparator<DecisionVariable> {
	
	@Override
	public int compare (DecisionVariable d1, DecisionVariable d2) {
		if (d1.heuristic > d2.heuristic) {
			return -1;
		} else if (d1.heuristic < d2.heuristic) {
			return 1;
		} else {
			return 0;
		}
	}
}
