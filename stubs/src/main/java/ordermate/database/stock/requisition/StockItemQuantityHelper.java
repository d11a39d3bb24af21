// Stand-in for the outside framework's StockItemQuantityHelper, written from its callers here.
package ordermate.database.stock.requisition;

import java.text.DecimalFormat;

import ordermate.database.config.Quantity;
import ordermate.database.stock.StockItem;

/** Splits a quantity in units into whole outer containers and the units left over, and back. */
public class StockItemQuantityHelper {

	/** Units per outer container; 1 for an item without one. */
	private static double size(StockItem item) {
		Quantity outer = item.getOuterContainer();
		return outer == null ? 1 : outer.doubleValue();
	}

	public double getOuterQty(StockItem item, double units) {
		return item.getOuterContainer() == null ? 0 : (long) (units / size(item));
	}

	public double getUnitQty(StockItem item, double units) {
		return units - getOuterQty(item, units) * size(item);
	}

	public double getTotalQty(StockItem item, double outerQty, double unitQty) {
		return outerQty * size(item) + unitQty;
	}

	public boolean hasOuterQty(StockItem item, double units) {
		return getOuterQty(item, units) != 0;
	}

	public boolean hasUnitQty(StockItem item, double units) {
		return getUnitQty(item, units) != 0;
	}

	public String getOuterDiplayString(StockItem item, double units) {
		return new DecimalFormat("0.###").format(getOuterQty(item, units)) + " " + item.getOuterDisplayName();
	}

	public String getUnitDisplayString(StockItem item, double units) {
		return new Quantity(item.getDisplayMeasureUnitContainer(), getUnitQty(item, units), false).toString();
	}
}
