// Stand-in for the outside framework's TradingDay, written from its callers here.
package ordermate.database.misc;

import au.com.ordermate.persistence.PropertiedObject;

/** One day of trade, which its shifts and logged events belong to. */
public class TradingDay extends PropertiedObject {
}
