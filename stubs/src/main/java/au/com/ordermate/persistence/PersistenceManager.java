// Stand-in for the outside framework's PersistenceManager (the database server), written from its callers here.
package au.com.ordermate.persistence;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import au.com.ordermate.gui.ObjectEditedDespatch;
import au.com.ordermate.oquery.ObjectQuery;

/**
 * An in-memory object store standing in for the database server. Domain objects' save() puts them
 * here; queries are answered from the saved objects.
 */
public final class PersistenceManager {

	private static final List<Object> STORE = new ArrayList<Object>();

	private PersistenceManager() {
	}

	/** Stores the object once (saving it again keeps the one entry) and tells its class's listeners. */
	public static void save(Object object) {
		synchronized (PersistenceManager.class) {
			boolean saved = false;
			for (Object stored : STORE) {
				saved = saved || stored == object;
			}
			if (!saved) {
				STORE.add(object);
			}
		}
		ObjectEditedDespatch.getInstance().objectSaved(object);
	}

	/** Every saved object of the class (subclasses included), in save order. */
	public static synchronized <T> List<T> getAll(Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Object stored : STORE) {
			if (type.isInstance(stored)) {
				found.add(type.cast(stored));
			}
		}
		return found;
	}

	/** The first saved object that the query of that text finds, or null. */
	public static <T> T getObject(Class<T> type, String queryText) {
		List<T> found = getObjectList(type, queryText, null);
		return found.isEmpty() ? null : found.get(0);
	}

	/** The saved objects that the query of that text finds, in its order or else sorted by the comparator. */
	public static <T> List<T> getObjectList(Class<T> type, String queryText, Comparator<? super T> order) {
		ObjectQuery query = ObjectQuery.forText(queryText);
		if (query == null) {
			throw new IllegalArgumentException("Unknown query: " + queryText);
		}
		List<T> found = query.run(getAll(type));
		if (order != null) {
			found.sort(order);
		}
		return found;
	}
}
