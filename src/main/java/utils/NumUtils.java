package utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Number, boolean and date helpers for reading and showing plan files.
 */
public class NumUtils {

	/**
	 * Empty text gives 0.0, "inf" or "infinity" with either sign gives an infinity, and text that
	 * is no number gives NaN.
	 */
	public static double getDoublefromString(String text) {
		// Null text throws NullPointerException.
		String value = text.trim();
		if (value.isEmpty()) {
			return 0.0;
		}
		// The sign is stripped only to test for infinity. parseDouble still gets the signed text,
		// so "-Inf" gives negative infinity and "+3" gives 3.0.
		String unsigned = value.replaceFirst("^[+-]", "").toLowerCase();
		if (unsigned.equals("inf") || unsigned.equals("infinity")) {
			return value.startsWith("-") ? Double.NEGATIVE_INFINITY : Double.POSITIVE_INFINITY;
		}
		try {
			return Double.parseDouble(value);
		} catch (NumberFormatException e) {
			return Double.NaN;
		}
	}

	// "T" and "true", in any case, are true
	public static boolean getBooleanfromString(String text) {
		String value = text.trim();
		// Any other text, such as "yes" or "1", gives false.
		return value.equalsIgnoreCase("T") || value.equalsIgnoreCase("true");
	}

	public static double roundTwoDecimals(double value) {
		if (Double.isInfinite(value)) {
			return value;
		}
		// Infinities are returned as they are because Math.round would clamp them to a long. NaN
		// rounds to 0.0. Example: 3.14159 gives 3.14.
		return Math.round(value * 100.0) / 100.0;
	}

	public static double roundFourDecimals(double value) {
		if (Double.isInfinite(value)) {
			return value;
		}
		return Math.round(value * 10000.0) / 10000.0;
	}

	public static String convertMilliSecondsToSimpleDate(double milliseconds) {
		// The cast drops fractions of a millisecond. The text uses the default time zone.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date((long) milliseconds));
	}
}
