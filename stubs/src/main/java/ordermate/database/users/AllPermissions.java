// Stand-in for the outside framework's AllPermissions, written from its callers here.
package ordermate.database.users;

/** The permissions the kit checks. */
public final class AllPermissions {

	public static final Permission ACCOUNT_ADMIN = new Permission("ACCOUNT_ADMIN");
	public static final Permission CUSTOMER_COMMENT = new Permission("CUSTOMER_COMMENT");
	public static final Permission EDIT_RESERVATIONS = new Permission("EDIT_RESERVATIONS");
	public static final Permission PRINT_BILL = new Permission("PRINT_BILL");

	private AllPermissions() {
	}
}
