// Stand-in for the outside framework's StockArea, written from its callers here.
package ordermate.database.stock;

/** A place that holds stock, e.g. a bar or the cellar. */
public class StockArea {

	private final String name;

	public StockArea(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
