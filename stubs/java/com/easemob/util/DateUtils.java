// Stand-in for the Easemob chat SDK 2.x utilities: formats a duration.
package com.easemob.util;

public class DateUtils {
	/** Milliseconds as "mm:ss", or "h:mm:ss" from an hour on. */
	public static String toTime(long millis) {
		long seconds = millis / 1000;
		long hours = seconds / 3600;
		if (hours > 0)
			return String.format("%d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60);
		return String.format("%02d:%02d", seconds / 60, seconds % 60);
	}
}
