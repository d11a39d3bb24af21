// Stand-in for the outside framework's AbstractDateRangeSearchField, written from its callers here.
package au.com.ordermate.search.searchfield.java;

import java.util.Date;

import javax.swing.Action;

import au.com.ordermate.search.IRangedSearchFilter;

/** A search field over a date range: its label, its filter and the action that runs the search. */
public abstract class AbstractDateRangeSearchField {

	protected final String label;
	protected final Action refreshAction;
	private final IRangedSearchFilter<Date> filter;

	protected AbstractDateRangeSearchField(String label, IRangedSearchFilter<Date> filter, Action refreshAction) {
		this.label = label;
		this.filter = filter;
		this.refreshAction = refreshAction;
	}

	public IRangedSearchFilter<Date> getSearchProperty() {
		return filter;
	}
}
