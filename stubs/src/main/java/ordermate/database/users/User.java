// Stand-in for the outside framework's User, written from its callers here.
package ordermate.database.users;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import au.com.ordermate.persistence.PropertiedObject;

/** A staff member with a name and permissions; the logged-in one stands in for the sign-in. */
public class User extends PropertiedObject {

	private static User loggedInUser;

	private final String name;
	private final Set<Permission> permissions;

	public User(String name, Permission... permissions) {
		this.name = name;
		this.permissions = new HashSet<Permission>(Arrays.asList(permissions));
	}

	public static User getLoggedInUser() {
		return loggedInUser;
	}

	/** What a sign-in would do: null logs everybody out. */
	public static void setLoggedInUser(User user) {
		loggedInUser = user;
	}

	public String getName() {
		return name;
	}

	public String getLabel() {
		return name;
	}

	public boolean hasPermission(Permission permission) {
		return permissions.contains(permission);
	}

	public static final class Properties {
		public static final Property<String> NAME = new Property<String>("name", "Name");
	}
}
