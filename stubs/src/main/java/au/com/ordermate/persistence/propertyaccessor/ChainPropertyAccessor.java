// Stand-in for the outside framework's ChainPropertyAccessor, written from its callers here.
package au.com.ordermate.persistence.propertyaccessor;

import au.com.ordermate.persistence.PropertiedObject.Property;

/** Reads the first property, then the next one of that value, and so on; a null on the way gives null. */
public class ChainPropertyAccessor implements PropertyAccessor {

	private final Property<?>[] properties;

	public ChainPropertyAccessor(Property<?>[] properties) {
		this.properties = properties.clone();
	}

	@Override
	public Object getValue(Object source) {
		Object value = source;
		for (Property<?> property : properties) {
			if (value == null) {
				return null;
			}
			value = property.getValue(value);
		}
		return value;
	}

	/** The label of the last property, the one whose value is read. */
	@Override
	public String getUserVisibleLabel() {
		return properties[properties.length - 1].getUserVisibleLabel();
	}
}
