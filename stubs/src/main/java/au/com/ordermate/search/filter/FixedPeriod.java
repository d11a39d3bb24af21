// Stand-in for the outside framework's FixedPeriod, written from its callers here.
package au.com.ordermate.search.filter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import au.com.ordermate.persistence.PersistenceManager;
import au.com.ordermate.util.DateTimeUtils;
import ordermate.database.misc.DayPart;

/** A named period from now on (Today, Next Week, a day part of today...), with its start and end. */
public class FixedPeriod {

	private final String label;
	private final Date startDate;
	private final Date endDate;

	private FixedPeriod(String label, Date startDate, Date endDate) {
		this.label = label;
		this.startDate = startDate;
		this.endDate = endDate;
	}

	/** From the start of this day, week or month (the field) moved by offset of them, for length of them. */
	private static FixedPeriod days(String label, int field, int offset, int length) {
		Calendar c = Calendar.getInstance();
		c.setTime(DateTimeUtils.getStartOfDay(new Date()));
		if (field == Calendar.WEEK_OF_YEAR) {
			c.set(Calendar.DAY_OF_WEEK, c.getFirstDayOfWeek());
		} else if (field == Calendar.MONTH) {
			c.set(Calendar.DAY_OF_MONTH, 1);
		}
		c.add(field, offset);
		Date start = c.getTime();
		c.add(field, length);
		c.add(Calendar.MILLISECOND, -1);
		return new FixedPeriod(label, start, c.getTime());
	}

	/** The periods as of now: whole days, weeks and months from today, then today's saved day parts. */
	public static List<FixedPeriod> getDefaultFuturePeriods() {
		List<FixedPeriod> periods = new ArrayList<FixedPeriod>();
		periods.add(days("Today", Calendar.DAY_OF_MONTH, 0, 1));
		periods.add(days("Tomorrow", Calendar.DAY_OF_MONTH, 1, 1));
		periods.add(days("Next 7 Days", Calendar.DAY_OF_MONTH, 0, 7));
		periods.add(days("This Week", Calendar.WEEK_OF_YEAR, 0, 1));
		periods.add(days("Next Week", Calendar.WEEK_OF_YEAR, 1, 1));
		periods.add(days("This Month", Calendar.MONTH, 0, 1));
		periods.add(days("Next Month", Calendar.MONTH, 1, 1));
		Date today = DateTimeUtils.getStartOfDay(new Date());
		for (DayPart part : PersistenceManager.getAll(DayPart.class)) {
			periods.add(new FixedPeriod(part.getName(), new Date(today.getTime() + part.getStartHour() * 3600000L),
					new Date(today.getTime() + part.getEndHour() * 3600000L - 1)));
		}
		return periods;
	}

	/** The default period of that label, or null. */
	public static FixedPeriod getDefaultFixedPeriodForLabel(String label) {
		for (FixedPeriod period : getDefaultFuturePeriods()) {
			if (period.label.equals(label)) {
				return period;
			}
		}
		return null;
	}

	public String getLabel() {
		return label;
	}

	public Date getStartDate() {
		return startDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	@Override
	public String toString() {
		return "Due " + label;
	}
}
