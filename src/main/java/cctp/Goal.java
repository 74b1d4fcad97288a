package cctp;

import java.util.UUID;

/**
 * A goal that an episode achieves, with its reward (utility) and where it starts and ends.
 */
public class Goal {
	public String id;
	public String name;
	public double utility = 0;
	public int priority = 0;
	public double risk = 0;
	public String startLocation = "";
	public String endLocation = "";
	public double lb = 0;
	/**
	 * By default lb is 0 and ub is unbounded until a bound is set.
	 */
	public double ub = Double.POSITIVE_INFINITY;
	public boolean isAchieved = false;

	public Goal(String _name) {
		id = UUID.randomUUID().toString();
		name = _name;
	}

	public Goal(String _name, int reward, int _priority, double _risk) {
		// Each call draws a new random id.
		this(UUID.randomUUID().toString(), _name, reward, _priority, _risk);
	}

	public Goal(String _id, String _name, int reward, int _priority, double _risk) {
		id = _id;
		name = _name;
		// The int reward is stored as the double utility.
		utility = reward;
		priority = _priority;
		risk = _risk;
	}
}
