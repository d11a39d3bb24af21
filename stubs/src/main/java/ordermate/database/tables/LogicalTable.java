// Stand-in for the outside framework's LogicalTable, written from its callers here.
package ordermate.database.tables;

import au.com.ordermate.persistence.PropertiedObject;

/** A table as served: one or more physical tables joined, the first the primary, in a state since a time. */
public class LogicalTable extends PropertiedObject {

	private final PhysicalTable[] physicalTables;
	private LogicalTableState tableState;
	private Long stateTime;

	public LogicalTable(String... physicalTableNames) {
		physicalTables = new PhysicalTable[physicalTableNames.length];
		for (int i = 0; i < physicalTables.length; i++) {
			physicalTables[i] = new PhysicalTable(physicalTableNames[i]);
		}
	}

	public PhysicalTable getPrimaryPhysicalTable() {
		return physicalTables.length == 0 ? null : physicalTables[0];
	}

	public LogicalTableState getTableState() {
		return tableState;
	}

	/** Epoch milliseconds of the last state change, null before any. */
	public Long getStateTime() {
		return stateTime;
	}

	/** Puts the table in the state as of now. */
	public void setTableState(LogicalTableState state) {
		tableState = state;
		stateTime = System.currentTimeMillis();
	}

	/** One physical table, known by its name. */
	public static class PhysicalTable {

		private final String name;

		PhysicalTable(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}
	}
}
