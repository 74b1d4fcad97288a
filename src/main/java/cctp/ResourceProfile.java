package cctp;

/**
 * The bounds of one resource that an episode uses.
 */
public class ResourceProfile {
	public String resource;
	public double lb;
	public double ub;

	/**
	 * The bounds are stored as given, with no check that lb is at most ub.
	 */
	public ResourceProfile(String _resource, double _lb, double _ub) {
		resource = _resource;
		lb = _lb;
		ub = _ub;
	}
}
