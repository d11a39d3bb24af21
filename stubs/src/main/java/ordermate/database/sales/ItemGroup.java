// Stand-in for the outside framework's ItemGroup, written from its callers here.
package ordermate.database.sales;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import ordermate.database.docket.FinanceTransactionDocket;
import ordermate.database.finance.transactions.FinanceTransaction;

/** Sales items and the payments against them, by course and seat; it is its own item helper. */
public abstract class ItemGroup {

	private final String label;
	private final List<SalesLineItem> items = new ArrayList<SalesLineItem>();
	private final List<FinanceTransaction> transactions = new ArrayList<FinanceTransaction>();
	private Customer customer;
	private int numPatrons;

	protected ItemGroup(String label) {
		this.label = label;
	}

	public String getLabel() {
		return label;
	}

	@Override
	public String toString() {
		return label;
	}

	/** The account behind this group; null for a group that is no account. */
	public Account getAccount() {
		return null;
	}

	public boolean isOpen() {
		return getAccount() != null && getAccount().getClosedDateTime() == null;
	}

	/** The items, in order taken; add to it to take an order. */
	public List<SalesLineItem> getItems() {
		return items;
	}

	public ItemGroup getItemHelper() {
		return this;
	}

	public List<SalesLineItem> getItems(int course) {
		return getItems(course, -1);
	}

	/** The items of the course index on the seat (0: all covers; -1: any seat). */
	public List<SalesLineItem> getItems(int course, int seat) {
		List<SalesLineItem> found = new ArrayList<SalesLineItem>();
		for (SalesLineItem item : items) {
			if (item.course == course && (seat < 0 || item.seat == seat)) {
				found.add(item);
			}
		}
		return found;
	}

	public boolean usesSeatNums() {
		for (SalesLineItem item : items) {
			if (item.seat > 0) {
				return true;
			}
		}
		return false;
	}

	public int getNumPatrons() {
		return numPatrons;
	}

	public void setNumPatrons(int numPatrons) {
		this.numPatrons = numPatrons;
	}

	public Customer getCustomer() {
		return customer;
	}

	public void setCustomer(Customer customer) {
		this.customer = customer;
	}

	public boolean hasCustomer() {
		return customer != null;
	}

	/** Price times quantity of every item. */
	public BigDecimal getTotal() {
		BigDecimal total = BigDecimal.ZERO;
		for (SalesLineItem line : items) {
			for (SalesItem item : line.getSalesItems()) {
				total = total.add(item.price.multiply(item.getQuantity()));
			}
		}
		return total;
	}

	/** The total less what the ACTIVE transactions paid. */
	public BigDecimal getDue() {
		BigDecimal due = getTotal();
		for (FinanceTransaction transaction : transactions) {
			if ("ACTIVE".equals(transaction.getSystemState())) {
				due = due.subtract(transaction.getPaid());
			}
		}
		return due;
	}

	public void addFinanceTransaction(FinanceTransaction transaction) {
		transactions.add(transaction);
	}

	public boolean hasEftposDockets() {
		return !getEftposDockets().isEmpty();
	}

	/** The EFTPOS dockets of the ACTIVE transactions. */
	public List<FinanceTransactionDocket> getEftposDockets() {
		List<FinanceTransactionDocket> dockets = new ArrayList<FinanceTransactionDocket>();
		for (FinanceTransaction transaction : transactions) {
			if ("ACTIVE".equals(transaction.getSystemState())) {
				dockets.addAll(transaction.getEftposDockets());
			}
		}
		return dockets;
	}
}
