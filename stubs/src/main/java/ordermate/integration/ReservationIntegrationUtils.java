// Stand-in for the outside framework's ReservationIntegrationUtils, written from its callers here.
package ordermate.integration;

import au.com.ordermate.configuration.Config;

/** Whether reservations are kept by a cloud service (the setting {@code cloud_reservations}). */
public final class ReservationIntegrationUtils {

	private ReservationIntegrationUtils() {
	}

	public static boolean isCloudReservationsConfigured() {
		return Config.getBooleanValue("cloud_reservations");
	}
}
