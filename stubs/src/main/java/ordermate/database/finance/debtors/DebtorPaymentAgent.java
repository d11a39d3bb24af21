// Stand-in for the outside framework's DebtorPaymentAgent, written from its callers here.
package ordermate.database.finance.debtors;

/** Takes payments on behalf of one debtor. */
public class DebtorPaymentAgent {

	public DebtorPaymentAgent(AbstractDebtor debtor) {
	}
}
