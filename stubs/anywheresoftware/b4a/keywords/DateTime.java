// Stand-in for the B4A runtime: DateTime keyword (ticks are milliseconds; formats are process-wide).
package anywheresoftware.b4a.keywords;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DateTime {
	public static final long TicksPerDay = 86400000L;
	private static String dateFormat = "MM/dd/yyyy", timeFormat = "HH:mm:ss";

	public static void setDateFormat(String f) {
		dateFormat = f;
	}

	public static void setTimeFormat(String f) {
		timeFormat = f;
	}

	public static long getNow() {
		return System.currentTimeMillis();
	}

	public static String Date(long ticks) {
		return new SimpleDateFormat(dateFormat).format(ticks);
	}

	public static String Time(long ticks) {
		return new SimpleDateFormat(timeFormat).format(ticks);
	}

	private static int get(long ticks, int field) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(ticks);
		return c.get(field);
	}

	public static int GetYear(long t) {
		return get(t, Calendar.YEAR);
	}

	public static int GetDayOfMonth(long t) {
		return get(t, Calendar.DAY_OF_MONTH);
	}

	public static int GetMonth(long t) {
		return get(t, Calendar.MONTH) + 1;
	}

	public static int GetDayOfWeek(long t) {
		return get(t, Calendar.DAY_OF_WEEK);
	}

	public static long Add(long ticks, int years, int months, int days) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(ticks);
		c.add(Calendar.YEAR, years);
		c.add(Calendar.MONTH, months);
		c.add(Calendar.DAY_OF_MONTH, days);
		return c.getTimeInMillis();
	}
}
