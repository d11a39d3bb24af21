// Stand-in for the outside framework's GiftVoucher, written from its callers here.
package ordermate.database.finance.giftvoucher;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import au.com.ordermate.persistence.PropertiedObject;

/** A voucher with its transactions and its balance, kept as each transaction is added. */
public class GiftVoucher extends PropertiedObject {

	public static final class Properties {
		public static final Property<List<GiftVoucherTransaction>> TRANSACTIONS = new Property<List<GiftVoucherTransaction>>(
				"transactions", "Transactions");
	}

	private final String uniqueId;
	private final List<GiftVoucherTransaction> transactions = new ArrayList<GiftVoucherTransaction>();
	private BigDecimal cachedValue = BigDecimal.ZERO;

	public GiftVoucher(String uniqueId) {
		this.uniqueId = uniqueId;
	}

	public String getUniqueId() {
		return uniqueId;
	}

	public BigDecimal getCachedValue() {
		return cachedValue;
	}

	/** Books the transaction: the balance moves by its amount and is kept on it. */
	public void addTransaction(GiftVoucherTransaction transaction) {
		cachedValue = cachedValue.add(transaction.amount);
		transaction.voucherBalance = cachedValue;
		transactions.add(transaction);
	}
}
