// Stand-in for the outside framework's SalesLineItem, written from its callers here.
package ordermate.database.sales;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/** A line of an account: what was ordered, for which course and seat, and each quantity taken. */
public abstract class SalesLineItem {

	private final String label;
	final int course;
	final int seat;
	private final List<SalesItemQuantity> quantities = new ArrayList<SalesItemQuantity>();

	/** The seat 0 stands for all covers. */
	protected SalesLineItem(String label, int course, int seat) {
		this.label = label;
		this.course = course;
		this.seat = seat;
	}

	public String getLabel() {
		return label;
	}

	/** Each quantity taken, in order; add to it to take more. */
	public List<SalesItemQuantity> getSalesItemQuantities() {
		return quantities;
	}

	/** The sum of the quantities taken. */
	public BigDecimal getQuantity() {
		BigDecimal sum = BigDecimal.ZERO;
		for (SalesItemQuantity quantity : quantities) {
			sum = sum.add(quantity.getQuantity());
		}
		return sum;
	}

	public abstract List<SalesItem> getSalesItems();
}
