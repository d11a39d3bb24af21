// Stand-in for the outside framework's GroupByNameStrategy, written from its callers here.
package ordermate.database.sales.printSummary;

import ordermate.database.sales.SalesLineItem;

/** Puts the items of one name together, so their quantities and seats merge. */
public class GroupByNameStrategy {

	/** Items with equal keys belong to one group. */
	public Object getGroupKey(SalesLineItem item) {
		return item.getLabel();
	}
}
