// Stand-in for the outside framework's Quantity, written from its callers here.
package ordermate.database.config;

import java.text.DecimalFormat;

/** An amount of a unit of measure, shown as e.g. "3 bottle". */
public class Quantity {

	private final String unit;
	private final double amount;

	/** @param whole whether the amount is rounded to whole units */
	public Quantity(String unit, double amount, boolean whole) {
		this.unit = unit;
		this.amount = whole ? Math.rint(amount) : amount;
	}

	public double doubleValue() {
		return amount;
	}

	@Override
	public String toString() {
		return new DecimalFormat("0.###").format(amount) + " " + unit;
	}
}
