// Stand-in for the outside framework's TradingDay, written from its callers here.
package ordermate.database.misc;

import java.text.DateFormat;
import java.util.Date;

import au.com.ordermate.persistence.PropertiedObject;

/** One day of trade, which its shifts and logged events belong to. */
public class TradingDay extends PropertiedObject {

	private final Date date;

	public TradingDay(Date date) {
		this.date = date;
	}

	@Override
	public String toString() {
		return DateFormat.getDateInstance(DateFormat.MEDIUM).format(date);
	}
}
