// Stand-in for the outside framework's MultiOptionSearchFilter, written from its callers here.
package au.com.ordermate.oquery.search.filter.implementation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import au.com.ordermate.oquery.search.filter.QuerySearchFilter;
import au.com.ordermate.persistence.PropertiedObject;

/** Holds the options selected for a property: the search keeps objects whose property is one of them. */
public class MultiOptionSearchFilter implements QuerySearchFilter {

	private final PropertiedObject.Property<?> property;
	private List<Object> selectedOptions = new ArrayList<Object>();

	public MultiOptionSearchFilter(PropertiedObject.Property<?> property) {
		this.property = property;
	}

	public PropertiedObject.Property<?> getProperty() {
		return property;
	}

	public void clearSearch() {
		selectedOptions.clear();
	}

	/** Selects a copy of the options. */
	public void setSearchOptions(Collection<?> options) {
		selectedOptions = new ArrayList<Object>(options);
	}

	public List getSelectedOptions() {
		return selectedOptions;
	}
}
