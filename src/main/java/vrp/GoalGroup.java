/*
 * Gathers goal episodes into a set and keeps the union of the decision variables in their guards,
 * so callers can test whether a goal belongs to the group or whether a variable is guarded by any
 * added goal.
 */
package vrp;

import cctp.Assignment;
import cctp.DecisionVariable;
import cctp.Episode;

import java.util.HashSet;

public class GoalGroup {
    HashSet<Episode> goalEpisodes;
    HashSet<DecisionVariable> variables;
    
    public GoalGroup(){
        this.goalEpisodes = new HashSet<>();
        this.variables = new HashSet<>();
    }
    
    public void addGoal(Episode goalEpisode){
        this.goalEpisodes.add(goalEpisode);
        // Both sets ignore duplicates, so adding the same goal twice leaves the group unchanged.
        for (Assignment guard : goalEpisode.guards) {
            this.variables.add(guard.variable);
        }
    }
    
    /**
     * Returns the internal set itself, so changes made through it alter this group without
     * updating the covered variables.
     */
    public HashSet<Episode> getGoals(){
        return this.goalEpisodes;
    }
    
    public boolean hasGoal(Episode goalEpisode){
        return this.goalEpisodes.contains(goalEpisode);
    }
    
    public boolean coversVariable(DecisionVariable variable){
        return this.variables.contains(variable);
    }
}
