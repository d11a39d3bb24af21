// Stand-in for the outside framework's PropertiedObjectStringifier, written from its callers here.
package au.com.ordermate.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import au.com.ordermate.persistence.PropertiedObject;
import au.com.ordermate.persistence.PropertiedObject.Property;
import au.com.ordermate.persistence.propertyaccessor.PropertyAccessor;

/** Turns the objects of a collection property into rows of text for a table. */
public class PropertiedObjectStringifier {

	/**
	 * The headers, then one row per element of the collection whose system state is ACTIVE, in the
	 * comparator's order, with one cell per accessor (null as blank).
	 */
	public List<String[]> getDisplayableData(PropertiedObject owner, Property<? extends Collection<?>> collection,
			Property<?> systemState, Comparator<Object> order, String[] headers, PropertyAccessor[] accessors) {
		List<Object> elements = new ArrayList<Object>();
		for (Object element : owner.getPropertyValue(collection)) {
			if ("ACTIVE".equals(String.valueOf(systemState.getValue(element)))) {
				elements.add(element);
			}
		}
		elements.sort(order);
		List<String[]> rows = new ArrayList<String[]>();
		rows.add(headers.clone());
		for (Object element : elements) {
			String[] row = new String[accessors.length];
			for (int i = 0; i < accessors.length; i++) {
				Object value = accessors[i].getValue(element);
				row[i] = value == null ? "" : value.toString();
			}
			rows.add(row);
		}
		return rows;
	}
}
