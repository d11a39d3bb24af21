// Stand-in for the outside framework's PropertiedObject, written from its callers here.
package au.com.ordermate.persistence;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import au.com.ordermate.persistence.propertyaccessor.PropertyAccessor;

/**
 * A domain object whose named properties can be read generically (by queries, comparators and
 * reports) and that is stored by {@link #save()}.
 */
public abstract class PropertiedObject {

	public <T> T getPropertyValue(Property<T> property) {
		return property.getValue(this);
	}

	/** Stores this object in the persistence manager. */
	public void save() {
		PersistenceManager.save(this);
	}

	/**
	 * A named property of a domain class with a user-visible label. Its value is read from the getter
	 * get&lt;Name&gt; or is&lt;Name&gt;, or else from the field of that name.
	 */
	public static class Property<T> implements PropertyAccessor {

		private final String name;
		private final String userVisibleLabel;

		public Property(String name, String userVisibleLabel) {
			this.name = name;
			this.userVisibleLabel = userVisibleLabel;
		}

		@Override
		public String getUserVisibleLabel() {
			return userVisibleLabel;
		}

		@Override
		@SuppressWarnings("unchecked")
		public T getValue(Object source) {
			if (source == null) {
				return null;
			}
			String suffix = Character.toUpperCase(name.charAt(0)) + name.substring(1);
			try {
				for (Class<?> c = source.getClass(); c != null; c = c.getSuperclass()) {
					for (Method m : c.getDeclaredMethods()) {
						if (m.getParameterCount() == 0
								&& (m.getName().equals("get" + suffix) || m.getName().equals("is" + suffix))) {
							m.setAccessible(true);
							return (T) m.invoke(source);
						}
					}
				}
				for (Class<?> c = source.getClass(); c != null; c = c.getSuperclass()) {
					for (Field f : c.getDeclaredFields()) {
						if (f.getName().equals(name)) {
							f.setAccessible(true);
							return (T) f.get(source);
						}
					}
				}
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException("Cannot read " + name + " of " + source, e);
			}
			throw new IllegalArgumentException(source.getClass().getName() + " has no property " + name);
		}

		@Override
		public String toString() {
			return name;
		}
	}
}
