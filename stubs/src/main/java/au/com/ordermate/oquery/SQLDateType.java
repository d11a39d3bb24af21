// Stand-in for the outside framework's SQLDateType, written from its callers here.
package au.com.ordermate.oquery;

import java.util.Calendar;
import java.util.Date;

/** Which part of a date a query compares: the day, the time of day, or both. */
public enum SQLDateType {
	DATE, TIME, TIMESTAMP;

	/** The compared part of the date as a number that orders like it. */
	long part(Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		long day = c.get(Calendar.YEAR) * 10000L + (c.get(Calendar.MONTH) + 1) * 100 + c.get(Calendar.DAY_OF_MONTH);
		long time = ((c.get(Calendar.HOUR_OF_DAY) * 60L + c.get(Calendar.MINUTE)) * 60 + c.get(Calendar.SECOND)) * 1000
				+ c.get(Calendar.MILLISECOND);
		return this == DATE ? day : this == TIME ? time : date.getTime();
	}
}
