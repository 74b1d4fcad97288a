/*
 * Ranks assignments by utility plus heuristic, largest first, so the best-scoring choice sorts
 * ahead; equal sums tie.
 */
package cctp;

import java.util.Comparator;

public class AssignmentComparator implements Comparator<Assignment>{
	// only for comparing assignment.
    public int compare(Assignment a1, Assignment a2){
    	if (a1.utility + a1.heuristic > a2.utility + a2.heuristic) {
    		return -1;
    	}
    	else if (a1.utility + a1.heuristic< a2.utility + a2.heuristic) {
    		return 1;
    	}
    	else {
    		return 0;
    	}
    }
}
