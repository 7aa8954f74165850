// Stand-in for the B4A runtime's DateTime (written from this app's callers): ticks (ms), the date and
// time formats, and the time zone they use (the device's, until SetTimeZone).
package anywheresoftware.b4a.keywords;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateTime {
	public static final long TicksPerMinute = 60 * 1000L;
	public static final long TicksPerHour = 60 * TicksPerMinute;
	public static final long TicksPerDay = 24 * TicksPerHour;
	private static TimeZone timeZone;
	private static String dateFormat = "MM/dd/yyyy";
	private static String timeFormat = "hh:mm a";

	static TimeZone zone() {
		return timeZone != null ? timeZone : TimeZone.getDefault();
	}

	static SimpleDateFormat format(String pattern) {
		SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.US);
		f.setTimeZone(zone());
		return f;
	}

	public static long getNow() {
		return System.currentTimeMillis();
	}

	public static void setDateFormat(String format) {
		dateFormat = format;
	}

	public static void setTimeFormat(String format) {
		timeFormat = format;
	}

	/** Sets the zone by its offset from UTC in hours. */
	public static void SetTimeZone(double offsetHours) {
		TimeZone z = TimeZone.getTimeZone("UTC");
		z.setRawOffset((int) Math.round(offsetHours * TicksPerHour));
		timeZone = z;
	}

	/** The zone's offset from UTC in hours, now. */
	public static double getTimeZoneOffset() {
		return zone().getOffset(getNow()) / (double) TicksPerHour;
	}

	public static String Date(long ticks) {
		return format(dateFormat).format(new Date(ticks));
	}

	public static long DateParse(String date) throws Exception {
		return format(dateFormat).parse(date).getTime();
	}

	/** The time of day given, on today's date. */
	public static long TimeParse(String time) throws Exception {
		Calendar t = Calendar.getInstance(zone());
		t.setTime(format(timeFormat).parse(time));
		Calendar c = Calendar.getInstance(zone());
		c.setTimeInMillis(getNow());
		c.set(Calendar.HOUR_OF_DAY, t.get(Calendar.HOUR_OF_DAY));
		c.set(Calendar.MINUTE, t.get(Calendar.MINUTE));
		c.set(Calendar.SECOND, t.get(Calendar.SECOND));
		c.set(Calendar.MILLISECOND, 0);
		return c.getTimeInMillis();
	}

	public static long DateTimeParse(String date, String time) throws Exception {
		return format(dateFormat + " " + timeFormat).parse(date + " " + time).getTime();
	}

	static int get(long ticks, int field) {
		Calendar c = Calendar.getInstance(zone());
		c.setTimeInMillis(ticks);
		return c.get(field);
	}

	/** 1 is Sunday, 7 Saturday. */
	public static int GetDayOfWeek(long ticks) {
		return get(ticks, Calendar.DAY_OF_WEEK);
	}

	public static int GetYear(long ticks) {
		return get(ticks, Calendar.YEAR);
	}
}
