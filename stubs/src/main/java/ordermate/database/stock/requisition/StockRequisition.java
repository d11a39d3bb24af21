// Stand-in for the outside framework's StockRequisition, written from its callers here.
package ordermate.database.stock.requisition;

import ordermate.database.stock.StockItem;

/** A request for an amount of one stock item, kept in units. */
public class StockRequisition {

	private final StockItem item;
	private final double rawQuantity;

	public StockRequisition(StockItem item, double rawQuantity) {
		this.item = item;
		this.rawQuantity = rawQuantity;
	}

	public StockItem getStockItem() {
		return item;
	}

	public double getRawQuantity() {
		return rawQuantity;
	}
}
