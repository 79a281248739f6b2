// Stand-in for B4A's DateTime keyword: ticks (milliseconds) and their formatting with the current date format.
package anywheresoftware.b4a.keywords;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateTime {
	public static final long TicksPerSecond = 1000, TicksPerMinute = 60 * TicksPerSecond, TicksPerHour = 60 * TicksPerMinute;
	private static SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");

	public static long getNow() {
		return System.currentTimeMillis();
	}

	public static void setDateFormat(String pattern) {
		dateFormat = new SimpleDateFormat(pattern);
	}

	public static String Date(long ticks) {
		return dateFormat.format(new Date(ticks));
	}

	/**
	 * Always formats with the fixed pattern HH:mm:ss, whereas B4A's DateTime.Time uses the pattern
	 * set in DateTime.TimeFormat.
	 */
	public static String Time(long ticks) {
		return new SimpleDateFormat("HH:mm:ss").format(new Date(ticks));
	}
}
