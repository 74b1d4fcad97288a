/*
 * Orders candidates by utility plus heuristic, highest first, so a PriorityQueue using it yields
 * the best candidate first.
 */
package cctp;

import java.util.Comparator;

public class CandidateComparator implements Comparator<Candidate> {
	
	@Override
	public int compare (Candidate c1, Candidate c2) {
		if (c1.utility + c1.heuristic > c2.utility + c2.heuristic) {
			return -1;
		} else if (c1.utility + c1.heuristic < c2.utility + c2.heuristic) {
			return 1;
		} else {
			return 0;
		}
	}
}
