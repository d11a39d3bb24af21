// Stand-in for the outside framework's Query, written from its callers here.
package au.com.ordermate.oquery;

/** Starts a query on a domain class. */
public final class Query {

	private Query() {
	}

	public static ObjectQuery select(Class<?> type) {
		return new ObjectQuery(type);
	}
}
