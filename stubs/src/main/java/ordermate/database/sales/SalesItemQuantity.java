// Stand-in for the outside framework's SalesItemQuantity, written from its callers here.
package ordermate.database.sales;

import java.math.BigDecimal;
import java.util.Date;

import ordermate.database.users.User;

/** A quantity of an item taken by a user at a time. */
public class SalesItemQuantity {

	private final BigDecimal quantity;
	private final User user;
	private final Date creationTime;

	public SalesItemQuantity(BigDecimal quantity, User user, Date creationTime) {
		this.quantity = quantity;
		this.user = user;
		this.creationTime = creationTime;
	}

	public BigDecimal getQuantity() {
		return quantity;
	}

	public User getUser() {
		return user;
	}

	public Date getCreationTime() {
		return creationTime;
	}
}
