// Stand-in for the outside framework's OrderMate application class, written from its callers here.
package ordermate;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class OrderMate {

	public static final Logger LOG = LogManager.getLogger("OrderMate");

	private OrderMate() {
	}
}
