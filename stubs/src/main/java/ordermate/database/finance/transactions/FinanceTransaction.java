// Stand-in for the outside framework's FinanceTransaction, written from its callers here.
package ordermate.database.finance.transactions;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import au.com.ordermate.persistence.PropertiedObject;
import ordermate.database.docket.FinanceTransactionDocket;
import ordermate.database.finance.debtors.transactions.DebtorPayment;
import ordermate.database.sales.ItemGroup;

/**
 * A payment taken at a time, of a kind, in a system state (ACTIVE, MOVED, ...). It pays off a whole
 * group or is split into debtor payments; one moved elsewhere is named by its replacement.
 */
public class FinanceTransaction extends PropertiedObject {

	public static final class Properties {
		public static final Property<FinanceTransaction> MOVED_TRANSACTION = new Property<FinanceTransaction>(
				"movedTransaction", "Moved Transaction");
	}

	private final Date creationTime;
	private final BigDecimal paid;
	private final SubType subType;
	private String systemState = "ACTIVE";
	private ItemGroup payoffGroup;
	private String note;
	private FinanceTransaction movedTransaction;
	private final List<DebtorPayment> debtorPayments = new ArrayList<DebtorPayment>();
	private final List<FinanceTransactionDocket> eftposDockets = new ArrayList<FinanceTransactionDocket>();

	public FinanceTransaction(Date creationTime, BigDecimal paid, SubType subType) {
		this.creationTime = creationTime;
		this.paid = paid;
		this.subType = subType;
	}

	public Date getCreationTime() {
		return creationTime;
	}

	public BigDecimal getPaid() {
		return paid;
	}

	public SubType getSubType() {
		return subType;
	}

	public String getSystemState() {
		return systemState;
	}

	public void setSystemState(String systemState) {
		this.systemState = systemState;
	}

	/** The group this pays off as a whole, or null. */
	public ItemGroup getPayoffGroup() {
		return payoffGroup;
	}

	public void setPayoffGroup(ItemGroup payoffGroup) {
		this.payoffGroup = payoffGroup;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	/** Marks this as the replacement of a transaction that was moved. */
	public void setMovedTransaction(FinanceTransaction movedTransaction) {
		this.movedTransaction = movedTransaction;
	}

	/** The debtor payments this is split into (each payment adds itself). */
	public List<DebtorPayment> getDebtorPayments() {
		return debtorPayments;
	}

	/** The dockets the EFTPOS terminal printed for this; add to it when one prints. */
	public List<FinanceTransactionDocket> getEftposDockets() {
		return eftposDockets;
	}

	/** How the money was paid. */
	public enum SubType {
		CASH("Cash"), EFTPOS("EFTPOS");

		private final String label;

		SubType(String label) {
			this.label = label;
		}

		public String getLabel() {
			return label;
		}
	}
}
