// Stand-in for the outside framework's SalesAdd, written from its callers here.
package ordermate.database.sales;

/** An extra added to a component. */
public class SalesAdd extends SalesOption {

	public SalesAdd(String label, Size modificationSize) {
		super(label, modificationSize);
	}
}
