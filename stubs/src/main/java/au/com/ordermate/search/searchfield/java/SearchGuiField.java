// Stand-in for the outside framework's SearchGuiField, written from its callers here.
package au.com.ordermate.search.searchfield.java;

import javax.swing.Action;

import au.com.ordermate.oquery.search.filter.QuerySearchFilter;

/** A search field on screen: its label, the action that refreshes the search, and its filter. */
public abstract class SearchGuiField {

	protected final String label;
	protected final Action refreshAction;

	public SearchGuiField(String label, Action refreshAction) {
		this.label = label;
		this.refreshAction = refreshAction;
	}

	public abstract QuerySearchFilter getSearchProperty();
}
