// Stand-in for the outside framework's SalesComponent, written from its callers here.
package ordermate.database.sales;

import java.util.ArrayList;
import java.util.List;

/** A part of an item with the options chosen and the extras added or taken off. */
public class SalesComponent {

	private final String label;
	private final List<SalesOption> options = new ArrayList<SalesOption>();
	private final List<SalesAdd> pluses = new ArrayList<SalesAdd>();
	private final List<AbstractSalesRemove> minuses = new ArrayList<AbstractSalesRemove>();

	public SalesComponent(String label) {
		this.label = label;
	}

	public String getLabel() {
		return label;
	}

	public List<SalesOption> getCurrentOptions() {
		return options;
	}

	public List<SalesAdd> getCurrentPluses() {
		return pluses;
	}

	public List<AbstractSalesRemove> getCurrentMinuses() {
		return minuses;
	}

	public boolean hasOption() {
		return !options.isEmpty();
	}

	public boolean hasPlusses() {
		return !pluses.isEmpty();
	}

	public boolean hasMinuses() {
		return !minuses.isEmpty();
	}
}
