package cctp;

/**
 * A relaxation of a variable's semantic sources, supplied by the caller through
 * relaxation.SemanticRelaxationGenerator.
 */
public abstract class SemanticRelaxation extends Relaxation {

	/**
	 * This is the text printed for the relaxation when a candidate is shown.
	 */
	public abstract String getDescription();
}
