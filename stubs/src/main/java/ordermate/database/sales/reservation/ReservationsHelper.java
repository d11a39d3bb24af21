// Stand-in for the outside framework's ReservationsHelper, written from its callers here.
package ordermate.database.sales.reservation;

import au.com.ordermate.persistence.PersistenceManager;
import ordermate.database.sales.TableAccount;

/** Finds the saved reservations of an account's table. */
public final class ReservationsHelper {

	private ReservationsHelper() {
	}

	/** The earliest saved reservation of the account's table, or null. */
	public static Reservation getFirstReservationForTableAccount(TableAccount account) {
		Reservation first = null;
		for (Reservation reservation : PersistenceManager.getAll(Reservation.class)) {
			if (account.getTable() != null && account.getTable().equals(reservation.table)
					&& (first == null || reservation.time.before(first.time))) {
				first = reservation;
			}
		}
		return first;
	}
}
