// Stand-in for the outside framework's PropertyComparator, written from its callers here.
package au.com.ordermate.glazedlists;

import java.util.Collections;
import java.util.Comparator;

import au.com.ordermate.persistence.PropertiedObject.Property;

/** Orders objects by the natural order of one property's values, nulls first. */
public class PropertyComparator implements Comparator<Object> {

	private final Property<?> property;

	public PropertyComparator(Property<?> property) {
		this.property = property;
	}

	@Override
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public int compare(Object a, Object b) {
		Comparable x = (Comparable) property.getValue(a);
		Comparable y = (Comparable) property.getValue(b);
		return x == null ? (y == null ? 0 : -1) : y == null ? 1 : x.compareTo(y);
	}

	/** The reverse order. */
	public Comparator<Object> negate() {
		return Collections.reverseOrder(this);
	}
}
