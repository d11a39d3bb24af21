// Stand-in for the outside framework's ItemFilter, written from its callers here.
package ordermate.database.sales.itemfilter;

import java.util.ArrayList;
import java.util.List;

import ordermate.database.sales.SalesLineItem;

/** Decides whether an item is kept. */
public interface ItemFilter {

	boolean accept(SalesLineItem item);

	/** The items that every filter accepts, in order. */
	static List<SalesLineItem> filterItems(List<SalesLineItem> items, ItemFilter[] filters) {
		List<SalesLineItem> kept = new ArrayList<SalesLineItem>();
		for (SalesLineItem item : items) {
			boolean accepted = true;
			for (ItemFilter filter : filters) {
				accepted &= filter.accept(item);
			}
			if (accepted) {
				kept.add(item);
			}
		}
		return kept;
	}
}
