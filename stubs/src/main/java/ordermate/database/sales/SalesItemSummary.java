// Stand-in for the outside framework's SalesItemSummary, written from its callers here.
package ordermate.database.sales;

import java.math.BigDecimal;
import java.util.SortedSet;
import java.util.TreeSet;

/** Items merged into one: the first item stands for them, with their total quantity and seats. */
public class SalesItemSummary {

	private final SalesLineItem salesItem;
	private BigDecimal totalQuantity = BigDecimal.ZERO;
	private final SortedSet<Integer> seatNumbers = new TreeSet<Integer>();

	public SalesItemSummary(SalesLineItem salesItem) {
		this.salesItem = salesItem;
		add(salesItem);
	}

	/** Merges the item's quantity and seat into this summary. */
	public void add(SalesLineItem item) {
		totalQuantity = totalQuantity.add(item.getQuantity());
		seatNumbers.add(item.seat);
	}

	public SalesLineItem getSalesItem() {
		return salesItem;
	}

	public BigDecimal getTotalQuantity() {
		return totalQuantity;
	}

	public SortedSet<Integer> getSeatNumbers() {
		return seatNumbers;
	}

	public Integer getLowestSeat() {
		return seatNumbers.first();
	}

	public int getSeatCount() {
		return seatNumbers.size();
	}
}
