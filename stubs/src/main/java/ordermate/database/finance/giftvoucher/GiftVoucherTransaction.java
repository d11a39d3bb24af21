// Stand-in for the outside framework's GiftVoucherTransaction, written from its callers here.
package ordermate.database.finance.giftvoucher;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;

import au.com.ordermate.persistence.PropertiedObject;
import ordermate.database.hardware.Terminal;
import ordermate.database.users.User;

/** A sale or use of a voucher by a user at a terminal, and the voucher's balance after it. */
public class GiftVoucherTransaction extends PropertiedObject {

	public static final class Properties {
		public static final Property<LocalDate> CREATION_DATE = new Property<LocalDate>("creationDate", "Date");
		public static final Property<LocalTime> CREATION_TIME = new Property<LocalTime>("creationTime", "Time");
		public static final Property<String> VOUCHER_TRANSACTION_TYPE = new Property<String>("voucherTransactionType",
				"Transaction Type");
		public static final Property<User> USER = new Property<User>("user", "User");
		public static final Property<Terminal> TERMINAL = new Property<Terminal>("terminal", "Terminal");
		public static final Property<BigDecimal> AMOUNT = new Property<BigDecimal>("amount", "Amount");
		public static final Property<BigDecimal> VOUCHER_BALANCE = new Property<BigDecimal>("voucherBalance",
				"Balance");
		public static final Property<String> SYSTEM_STATE = new Property<String>("systemState", "State");
	}

	private final LocalDate creationDate;
	private final LocalTime creationTime;
	private final String voucherTransactionType;
	private final User user;
	private final Terminal terminal;
	final BigDecimal amount;
	BigDecimal voucherBalance;
	private final String systemState = "ACTIVE";

	/** The amount is what the voucher gains (negative when spent). */
	public GiftVoucherTransaction(String voucherTransactionType, BigDecimal amount, User user, Terminal terminal,
			LocalDateTime when) {
		this.creationDate = when.toLocalDate();
		this.creationTime = when.toLocalTime();
		this.voucherTransactionType = voucherTransactionType;
		this.amount = amount;
		this.user = user;
		this.terminal = terminal;
	}
}
