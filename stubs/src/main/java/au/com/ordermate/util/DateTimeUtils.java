// Stand-in for the outside framework's DateTimeUtils, written from its callers here.
package au.com.ordermate.util;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

public final class DateTimeUtils {

	private DateTimeUtils() {
	}

	/** Midnight at the start of the date's day. */
	public static Date getStartOfDay(Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTime();
	}

	/** The last millisecond of the date's day. */
	public static Date getEndOfDay(Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(getStartOfDay(date));
		c.add(Calendar.DAY_OF_MONTH, 1);
		c.add(Calendar.MILLISECOND, -1);
		return c.getTime();
	}

	/** True when the date falls on a day after today. */
	public static boolean dateIsAfterToday(Date date) {
		return date.after(getEndOfDay(new Date()));
	}

	public static DateFormat getMediumDateFormat() {
		return DateFormat.getDateInstance(DateFormat.MEDIUM);
	}

	/** Long date with short time. */
	public static DateFormat getLongFormat() {
		return DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.SHORT);
	}
}
