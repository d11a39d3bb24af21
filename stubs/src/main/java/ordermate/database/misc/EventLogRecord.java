// Stand-in for the outside framework's EventLogRecord, written from its callers here.
package ordermate.database.misc;

import java.util.Date;

import au.com.ordermate.persistence.PropertiedObject;

/** A logged event of a trading day: its type, when it happened and its message. */
public class EventLogRecord extends PropertiedObject {

	private final TradingDay tradingDay;
	private final String type;
	private final Date eventTime;
	private final String message;

	public EventLogRecord(TradingDay tradingDay, String type, Date eventTime, String message) {
		this.tradingDay = tradingDay;
		this.type = type;
		this.eventTime = eventTime;
		this.message = message;
	}

	/** The date and the time of the event are one moment; queries compare the part they name. */
	public Date getEventTime() {
		return eventTime;
	}

	public static final class Properties {
		public static final Property<TradingDay> TRADING_DAY = new Property<TradingDay>("tradingDay", "Trading Day");
		public static final Property<String> TYPE = new Property<String>("type", "Type");
		public static final Property<Date> EVENT_DATE = new Property<Date>("eventTime", "Date");
		public static final Property<Date> EVENT_TIME = new Property<Date>("eventTime", "Time");
		public static final Property<String> MESSAGE = new Property<String>("message", "Message");
	}
}
