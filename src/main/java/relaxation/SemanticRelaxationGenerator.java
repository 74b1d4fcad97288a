package relaxation;

import cctp.CCTP;
import cctp.DecisionVariable;
import cctp.SemanticRelaxation;

import java.util.HashSet;

/**
 * This generator takes a conditional constraint problem and generates
 * and organizes the set of semantic relaxations that are related for the problem. 
 * There may be one or more ways to generate the set of relaxations and they need a common way to organize them.
 * 
 *
 */
public interface SemanticRelaxationGenerator {

	/**
	 * Set the problem for which relaxations will be generated
	 * @param problem the problem for which similar relaxations will be generated
	 */
	public void setProblem(CCTP problem);

	/**
	 * Compute the set of similar relaxations from which the given relaxation can be generated.
	 * All of these relaxations are the children of a single root relaxation. 
	 * 
	 * @param relaxation the relaxation form which similar relaxations should be computed.
	 * @return the set of relaxations that are similar to the given relaxation
	 */
	public HashSet<SemanticRelaxation> getSimilarRelaxations(SemanticRelaxation relaxation);


	/**
	 * Get the semantic relaxation for the given variable.
	 * This should be the root relaxation, but may be an empty relaxation depending
	 * upon how the relaxation generator is implemented.
	 * @param variable the variable for which the relaxation root should be generated.
	 * @return the relaxation that is at the root (most relaxed one) for the semantic relaxation tree.
	 */
	public SemanticRelaxation getRootRelaxation(DecisionVariable variable);
	
}
