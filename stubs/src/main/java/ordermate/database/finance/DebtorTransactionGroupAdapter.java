// Stand-in for the outside framework's DebtorTransactionGroupAdapter, written from its callers here.
package ordermate.database.finance;

import ordermate.database.finance.debtors.DebtorPaymentAgent;
import ordermate.database.sales.ItemGroup;

/** A debtor's finance transactions held as a group, for printing and reprinting their dockets. */
public class DebtorTransactionGroupAdapter extends ItemGroup {

	public DebtorTransactionGroupAdapter(DebtorPaymentAgent agent) {
		super("Debtor payments");
	}
}
