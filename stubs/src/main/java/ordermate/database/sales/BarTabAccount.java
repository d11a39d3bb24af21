// Stand-in for the outside framework's BarTabAccount, written from its callers here.
package ordermate.database.sales;

import java.util.Date;

import ordermate.database.tables.LogicalTable;

/** A bar tab, possibly kept at a table. */
public class BarTabAccount extends Account {

	private final LogicalTable logicalTable;

	public BarTabAccount(String label, Date creationDateTime, LogicalTable logicalTable) {
		super(label, creationDateTime);
		this.logicalTable = logicalTable;
	}

	public LogicalTable getLogicalTable() {
		return logicalTable;
	}
}
