package utils;

/**
 * Travel times between locations given as {latitude, longitude[, altitude]}.
 */
public class Routing {

	static final double EARTH_RADIUS_KM = 6371.0;

	/**
	 * Returns {distance / max speed, distance / min speed}: the great-circle distance in
	 * kilometres over speeds {min, max} in kilometres per minute, so the times are in minutes.
	 */
	public static double[] getDirectTransitTime(double[] start, double[] end, double[] speed) {
		// Only indices 0 and 1, latitude and longitude, are read; altitude is ignored. This is the
		// haversine formula.
		double lat1 = Math.toRadians(start[0]);
		double lat2 = Math.toRadians(end[0]);
		double dLat = lat2 - lat1;
		double dLon = Math.toRadians(end[1] - start[1]);
		double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLon / 2), 2);
		double distance = 2 * EARTH_RADIUS_KM * Math.asin(Math.sqrt(a));
		// The max speed comes first, so the shorter time leads. Example: 60 km at {1, 2} km per
		// minute gives {30, 60}. A zero speed gives infinity, or NaN when the distance is 0.
		return new double[] {distance / speed[1], distance / speed[0]};
	}
}
