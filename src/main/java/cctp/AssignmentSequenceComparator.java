/*
 * Orders assignments by Depth, shallowest first, so guarding choices precede those they unlock.
 */
package cctp;

import java.util.Comparator;

public class AssignmentSequenceComparator implements Comparator<Assignment>{
    public int compare(Assignment a1, Assignment a2){
    	if (a1.Depth < a2.Depth) {
    		return -1;
    	}
    	else if (a1.Depth > a2.Depth) {
    		return 1;
    	}
    	else {
    		return 0;
    	}
    }
}
