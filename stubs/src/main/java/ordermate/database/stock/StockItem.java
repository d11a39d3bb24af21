// Stand-in for the outside framework's StockItem, written from its callers here.
package ordermate.database.stock;

import java.util.HashMap;
import java.util.Map;

import ordermate.database.config.Quantity;

/** A stock line counted in units, optionally bought in outer containers (e.g. a carton of 24 bottles). */
public class StockItem {

	private final String name;
	private final String unit;
	private final String outerName;
	private final double unitsPerOuter;
	private final Map<StockArea, Double> stockOnHand = new HashMap<StockArea, Double>();

	/** @param outerName the outer container holding unitsPerOuter units, null for none */
	public StockItem(String name, String unit, String outerName, double unitsPerOuter) {
		this.name = name;
		this.unit = unit;
		this.outerName = outerName;
		this.unitsPerOuter = unitsPerOuter;
	}

	public void setStockOnHand(StockArea area, double units) {
		stockOnHand.put(area, units);
	}

	public Quantity getStockOnHand(StockArea area) {
		return new Quantity(unit, stockOnHand.getOrDefault(area, 0d), false);
	}

	public String getName() {
		return name;
	}

	public String getDisplayMeasureUnitContainer() {
		return unit;
	}

	public String getOuterDisplayName() {
		return outerName;
	}

	/** @return the units one outer container holds, null when the item has none */
	public Quantity getOuterContainer() {
		return outerName == null ? null : new Quantity(unit, unitsPerOuter, false);
	}
}
