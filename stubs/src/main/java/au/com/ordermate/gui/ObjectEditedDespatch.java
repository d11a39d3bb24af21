// Stand-in for the outside framework's ObjectEditedDespatch, written from its callers here.
package au.com.ordermate.gui;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** Listeners per class, told when an object of that class is saved. */
public final class ObjectEditedDespatch {

	private static final ObjectEditedDespatch INSTANCE = new ObjectEditedDespatch();

	private final Map<Class<?>, List<ObjectEditedListener>> listeners = new ConcurrentHashMap<Class<?>, List<ObjectEditedListener>>();

	private ObjectEditedDespatch() {
	}

	public static ObjectEditedDespatch getInstance() {
		return INSTANCE;
	}

	public void addListener(Class<?> clazz, ObjectEditedListener listener) {
		listeners.putIfAbsent(clazz, new CopyOnWriteArrayList<ObjectEditedListener>());
		listeners.get(clazz).add(listener);
	}

	/** Called by the persistence manager: tells the listeners of each class the object belongs to. */
	public void objectSaved(Object object) {
		for (Map.Entry<Class<?>, List<ObjectEditedListener>> entry : new ArrayList<>(listeners.entrySet())) {
			if (entry.getKey().isInstance(object)) {
				for (ObjectEditedListener listener : entry.getValue()) {
					listener.objectEdited(entry.getKey());
				}
			}
		}
	}
}
