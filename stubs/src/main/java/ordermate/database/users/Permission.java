// Stand-in for the outside framework's Permission, written from its callers here.
package ordermate.database.users;

/** A right a user may hold; permissions are equal by name. */
public class Permission {

	private final String name;

	public Permission(String name) {
		this.name = name;
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof Permission && ((Permission) other).name.equals(name);
	}

	@Override
	public int hashCode() {
		return name.hashCode();
	}
}
