// Stand-in for the outside framework's TableAccount, written from its callers here.
package ordermate.database.sales;

import java.util.Date;

import ordermate.database.misc.Course;
import ordermate.database.misc.TradingDay;
import ordermate.database.tables.LogicalTable;

/** An account of a table, taken on a trading day, served course by course. */
public class TableAccount extends Account {

	private final LogicalTable table;
	private final TradingDay tradingDay;
	private Course currentCourse;

	public TableAccount(String label, Date creationDateTime, LogicalTable table, TradingDay tradingDay) {
		super(label, creationDateTime);
		this.table = table;
		this.tradingDay = tradingDay;
	}

	public LogicalTable getTable() {
		return table;
	}

	public TradingDay getTradingDay() {
		return tradingDay;
	}

	/** The course now being served. */
	public Course getCurrentCourse() {
		return currentCourse;
	}

	public void setCurrentCourse(Course currentCourse) {
		this.currentCourse = currentCourse;
	}
}
