// Stand-in for the outside framework's DebtorPayment, written from its callers here.
package ordermate.database.finance.debtors.transactions;

import java.math.BigDecimal;

import au.com.ordermate.util.DateTimeUtils;
import ordermate.database.finance.transactions.FinanceTransaction;

/** The part of a finance transaction that pays off a debtor sale, or is not assigned yet (no sale). */
public class DebtorPayment {

	private final FinanceTransaction financeTransaction;
	private final DebtorSale sale;
	private final BigDecimal amount;

	/** Adds itself to the transaction's payments and to the sale's. */
	public DebtorPayment(FinanceTransaction financeTransaction, DebtorSale sale, BigDecimal amount) {
		this.financeTransaction = financeTransaction;
		this.sale = sale;
		this.amount = amount;
		financeTransaction.getDebtorPayments().add(this);
		if (sale != null) {
			sale.payments.add(this);
		}
	}

	public FinanceTransaction getFinanceTransaction() {
		return financeTransaction;
	}

	public DebtorSale getSale() {
		return sale;
	}

	public BigDecimal getAmount() {
		return amount;
	}

	/** When, how much and how it was paid. */
	public String formatPayment() {
		return DateTimeUtils.getLongFormat().format(financeTransaction.getCreationTime()) + " " + amount + " "
				+ financeTransaction.getSubType().getLabel();
	}
}
