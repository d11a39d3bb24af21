// Stand-in for the outside framework's AbstractSalesRemove, written from its callers here.
package ordermate.database.sales;

/** Something taken off a component. */
public abstract class AbstractSalesRemove extends SalesOption {

	protected AbstractSalesRemove(String label, Size modificationSize) {
		super(label, modificationSize);
	}
}
