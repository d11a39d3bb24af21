// Stand-in for the outside framework's Account, written from its callers here.
package ordermate.database.sales;

import java.util.Date;

/** A sale: its items, when it was opened and closed, its type and its comment. */
public class Account extends ItemGroup {

	private final Date creationDateTime;
	private Date closedDateTime;
	private String comment;
	private final AccountType accountType;

	public Account(String label, Date creationDateTime) {
		this(label, creationDateTime, null);
	}

	protected Account(String label, Date creationDateTime, AccountType accountType) {
		super(label);
		this.creationDateTime = creationDateTime;
		this.accountType = accountType;
	}

	@Override
	public Account getAccount() {
		return this;
	}

	public AccountType getAccountType() {
		return accountType;
	}

	public Date getCreationDateTime() {
		return creationDateTime;
	}

	/** Null while the account is open. */
	public Date getClosedDateTime() {
		return closedDateTime;
	}

	public void setClosedDateTime(Date closedDateTime) {
		this.closedDateTime = closedDateTime;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}
}
