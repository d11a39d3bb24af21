// Stand-in for the outside framework's OrderableItemFilter, written from its callers here.
package ordermate.database.sales.itemfilter;

import ordermate.database.sales.SalesLineItem;

/** Keeps the items still on order: a quantity above zero (not all of it taken off again). */
public class OrderableItemFilter implements ItemFilter {

	@Override
	public boolean accept(SalesLineItem item) {
		return item.getQuantity().signum() > 0;
	}
}
