// Stand-in for the outside framework's SalesItemSummaryGroup, written from its callers here.
package ordermate.database.sales.printSummary;

import java.util.Collections;
import java.util.List;

import ordermate.database.sales.SalesItemSummary;

/** The items a strategy put together, merged into one summary. */
public class SalesItemSummaryGroup {

	private final SalesItemSummary summary;

	public SalesItemSummaryGroup(SalesItemSummary summary) {
		this.summary = summary;
	}

	public SalesItemSummary getSummary() {
		return summary;
	}

	public List<SalesItemSummary> getSummaries() {
		return Collections.singletonList(summary);
	}
}
