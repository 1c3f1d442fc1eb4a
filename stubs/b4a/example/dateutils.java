// Stand-in for the DateUtils library (static date helpers) used by the pages.
package b4a.example;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.DateTime;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.Calendar;
import java.util.Locale;

public class dateutils {
    /**
     * Holds only years, months and days, unlike the DateUtils Period type, which also has hours,
     * minutes and seconds.
     */
    public static class _period {
        public int Years, Months, Days;
    }

    public static String _tickstostring(BA ba, long ticks) {
        return DateTime.Date(ticks) + " " + DateTime.Time(ticks);
    }

    public static long _addperiod(BA ba, long ticks, _period p) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(ticks);
        c.add(Calendar.YEAR, p.Years);
        c.add(Calendar.MONTH, p.Months);
        c.add(Calendar.DAY_OF_MONTH, p.Days);
        return c.getTimeInMillis();
    }

    /** Whole calendar days from the start date to the end date (local time zone). */
    public static _period _periodbetweenindays(BA ba, long start, long end) {
        _period p = new _period();
        p.Days = (int) ChronoUnit.DAYS.between(day(start), day(end));
        return p;
    }

    private static LocalDate day(long ticks) {
        return Instant.ofEpochMilli(ticks).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    public static String _getmonthname(BA ba, long ticks) {
        return new SimpleDateFormat("MMMM", Locale.getDefault()).format(ticks);
    }

    public static String _getdayofweekname(BA ba, long ticks) {
        return new SimpleDateFormat("EEEE", Locale.getDefault()).format(ticks);
    }

    public static long _unixtimetoticks(BA ba, long unixSeconds) {
        return unixSeconds * 1000L;
    }

    /** Ticks of local midnight of the given date (month 1-12). */
    public static long _setdate(BA ba, int year, int month, int day) {
        return LocalDate.of(year, month, day).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }
}
