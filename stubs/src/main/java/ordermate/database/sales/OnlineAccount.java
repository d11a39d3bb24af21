// Stand-in for the outside framework's OnlineAccount, written from its callers here.
package ordermate.database.sales;

import java.util.Date;

/** An order placed online for delivery or pickup, with the ordering site's references. */
public class OnlineAccount extends Account {

	private final String source;
	private final String extOrderID;
	private final Date extOrderDateTime;
	private final boolean extPaidFlag;
	private final String extHRef;
	private final String extDocketHRef;

	public OnlineAccount(String label, Date creationDateTime, boolean delivery, String source, String extOrderID,
			Date extOrderDateTime, boolean extPaidFlag, String extHRef, String extDocketHRef) {
		super(label, creationDateTime, delivery ? AccountType.onlineDeliveryType : AccountType.onlinePickupType);
		this.source = source;
		this.extOrderID = extOrderID;
		this.extOrderDateTime = extOrderDateTime;
		this.extPaidFlag = extPaidFlag;
		this.extHRef = extHRef;
		this.extDocketHRef = extDocketHRef;
	}

	public String getSource() {
		return source;
	}

	public String getExtOrderID() {
		return extOrderID;
	}

	public Date getExtOrderDateTime() {
		return extOrderDateTime;
	}

	public boolean isExtPaidFlag() {
		return extPaidFlag;
	}

	/** The order's page on the ordering site. */
	public String getExtHRef() {
		return extHRef;
	}

	/** Where the order's docket text can be downloaded. */
	public String getExtDocketHRef() {
		return extDocketHRef;
	}
}
