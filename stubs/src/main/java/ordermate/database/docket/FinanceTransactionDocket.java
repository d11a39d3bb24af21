// Stand-in for the outside framework's FinanceTransactionDocket, written from its callers here.
package ordermate.database.docket;

/** The text of a docket printed for a finance transaction, kept for reprints. */
public class FinanceTransactionDocket {

	private final String text;

	public FinanceTransactionDocket(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}
}
