/*
 * Collects decision variables under one global constraint and keeps the union of their domain
 * value strings beside them.
 */
package cctp;

import java.util.Collection;
import java.util.HashSet;

public class AllDiffConstraint extends GlobalConstraint {
	
	public HashSet<String> domain_value_collections = new HashSet<String>();
	public AllDiffConstraint() {}
	
	public AllDiffConstraint(DecisionVariable new_variable) {
		addVariable(new_variable);
	}
	
	public AllDiffConstraint(Collection<DecisionVariable> new_variables) {
		for (DecisionVariable variable : new_variables) {
			addVariable(variable);
		}
	}
	
	public void addVariable(DecisionVariable variable) {
		this.variables.add(variable);
		// Shared values collapse in the set, so domains {a,b} and {b,c} give {a,b,c}.
		domain_value_collections.addAll(variable.domainValues);
	}

}
