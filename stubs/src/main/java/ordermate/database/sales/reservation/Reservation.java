// Stand-in for the outside framework's Reservation, written from its callers here.
package ordermate.database.sales.reservation;

import java.text.DateFormat;
import java.util.Date;

import au.com.ordermate.persistence.PropertiedObject;
import ordermate.database.tables.LogicalTable;

/** A booking of a table for a time under a name, with comments. */
public class Reservation extends PropertiedObject {

	private final String name;
	final LogicalTable table;
	final Date time;
	private String comments;

	public Reservation(String name, LogicalTable table, Date time) {
		this.name = name;
		this.table = table;
		this.time = time;
	}

	public String getComments() {
		return comments;
	}

	/** The comments, or "" when there are none. */
	public String getCommentsSafe() {
		return comments == null ? "" : comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	@Override
	public String toString() {
		return name + " @ " + DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(time);
	}
}
