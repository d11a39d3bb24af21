// Stand-in for the outside framework's Price, written from its callers here.
package au.com.ordermate.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** An amount of money rounded to the nearest step (cents unless told); its text is plain digits, e.g. "12.50". */
public class Price {

	private final BigDecimal amount;

	public Price(double amount) {
		this(amount, 0.01);
	}

	public Price(double amount, double step) {
		BigDecimal unit = BigDecimal.valueOf(step);
		this.amount = BigDecimal.valueOf(amount).divide(unit, 0, RoundingMode.HALF_UP).multiply(unit);
	}

	@Override
	public String toString() {
		return amount.toPlainString();
	}
}
