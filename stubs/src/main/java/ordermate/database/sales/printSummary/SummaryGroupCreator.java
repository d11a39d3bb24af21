// Stand-in for the outside framework's SummaryGroupCreator, written from its callers here.
package ordermate.database.sales.printSummary;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ordermate.database.sales.SalesItemSummary;
import ordermate.database.sales.SalesLineItem;

/** Merges items into summary groups as the strategy groups them, in the order first seen. */
public class SummaryGroupCreator {

	private final GroupByNameStrategy strategy;

	public SummaryGroupCreator(GroupByNameStrategy strategy) {
		this.strategy = strategy;
	}

	public List<SalesItemSummaryGroup> createSummaryGroupsFromItems(List<SalesLineItem> items) {
		Map<Object, SalesItemSummaryGroup> groups = new LinkedHashMap<Object, SalesItemSummaryGroup>();
		for (SalesLineItem item : items) {
			SalesItemSummaryGroup group = groups.get(strategy.getGroupKey(item));
			if (group == null) {
				groups.put(strategy.getGroupKey(item), new SalesItemSummaryGroup(new SalesItemSummary(item)));
			} else {
				group.getSummary().add(item);
			}
		}
		return new ArrayList<SalesItemSummaryGroup>(groups.values());
	}
}
