// Stand-in for the outside framework's DebtorSale, written from its callers here.
package ordermate.database.finance.debtors.transactions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import ordermate.database.sales.ItemGroup;

/** An account sold on credit to a debtor, and the payments made off it. */
public class DebtorSale {

	private final ItemGroup saleAccount;
	final List<DebtorPayment> payments = new ArrayList<DebtorPayment>();

	public DebtorSale(ItemGroup saleAccount) {
		this.saleAccount = saleAccount;
	}

	public ItemGroup getSaleAccount() {
		return saleAccount;
	}

	/** The account's label and total, as HTML. */
	public String getLabel() {
		return "<html>" + saleAccount.getLabel() + " " + saleAccount.getTotal() + "</html>";
	}

	/** The payments made off the sales, sale by sale. */
	public static Collection<DebtorPayment> getDebtorPayments(Collection<DebtorSale> sales) {
		List<DebtorPayment> all = new ArrayList<DebtorPayment>();
		for (DebtorSale sale : sales) {
			all.addAll(sale.payments);
		}
		return all;
	}

	public static List<ItemGroup> getSalesAccounts(List<DebtorSale> sales) {
		List<ItemGroup> accounts = new ArrayList<ItemGroup>();
		for (DebtorSale sale : sales) {
			accounts.add(sale.saleAccount);
		}
		return accounts;
	}
}
