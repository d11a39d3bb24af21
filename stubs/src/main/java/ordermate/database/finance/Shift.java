// Stand-in for the outside framework's Shift, written from its callers here.
package ordermate.database.finance;

import java.util.Date;

import au.com.ordermate.persistence.PersistenceManager;
import au.com.ordermate.persistence.PropertiedObject;
import au.com.ordermate.util.DateTimeUtils;
import ordermate.database.misc.TradingDay;

/** A shift of a trading day, starting at a moment. */
public class Shift extends PropertiedObject {

	private final TradingDay tradingDay;
	private final Date start;

	public Shift(TradingDay tradingDay, Date start) {
		this.tradingDay = tradingDay;
		this.start = start;
	}

	/** The saved shift that starts first on the date's day, or null (also for a null date). */
	public static Shift getFirstShiftForDate(Date date) {
		Shift first = null;
		if (date != null) {
			Date from = DateTimeUtils.getStartOfDay(date);
			Date to = DateTimeUtils.getEndOfDay(date);
			for (Shift shift : PersistenceManager.getAll(Shift.class)) {
				if (!shift.start.before(from) && !shift.start.after(to) && (first == null || shift.start.before(first.start))) {
					first = shift;
				}
			}
		}
		return first;
	}

	public TradingDay getTradingDay() {
		return tradingDay;
	}
}
