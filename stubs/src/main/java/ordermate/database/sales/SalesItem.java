// Stand-in for the outside framework's SalesItem, written from its callers here.
package ordermate.database.sales;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A menu item sold at a unit price to a seat, with its notes and components. */
public class SalesItem extends SalesLineItem {

	final BigDecimal price;
	private String notes;
	private final List<SalesComponent> components = new ArrayList<SalesComponent>();

	public SalesItem(String label, BigDecimal price, int course, int seat) {
		super(label, course, seat);
		this.price = price;
	}

	@Override
	public List<SalesItem> getSalesItems() {
		return Collections.singletonList(this);
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	/** The components, each with its options, pluses and minuses; add to it to build the item. */
	public List<SalesComponent> getComponentList() {
		return components;
	}
}
