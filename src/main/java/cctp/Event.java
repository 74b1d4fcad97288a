package cctp;

import java.util.HashSet;
import java.util.UUID;

/**
 * A time point of the plan. Episodes are linked as sets, because some are linked twice.
 */
public class Event {
	public String id;
	public String name = "";
	public String location = "";

	public boolean isExecuted = false;
	public double executedTime = 0;
	public double earliestTime = 0;
	public double latestTime = 0;

	public HashSet<Episode> incomingEpisodes = new HashSet<Episode>();
	public HashSet<Episode> outgoingEpisodes = new HashSet<Episode>();

	public Event() {
		// A fresh random id, so events with equal names stay distinct.
		id = UUID.randomUUID().toString();
	}

	public Event(String _name) {
		id = UUID.randomUUID().toString();
		name = _name;
	}

	/**
	 * Here the id is used exactly as given, and no random id is drawn.
	 */
	public Event(String _id, String _name) {
		id = _id;
		name = _name;
	}

	public void addIncomingEpisode(Episode episode) {
		incomingEpisodes.add(episode);
	}

	public void addOutgoingEpisode(Episode episode) {
		outgoingEpisodes.add(episode);
	}

	public void setLocation(String _location) {
		location = _location;
	}

	// An executed event collapses its window to the execution time.
	public void setExecuted(double time) {
		isExecuted = true;
		executedTime = time;
		earliestTime = time;
		latestTime = time;
	}
}
