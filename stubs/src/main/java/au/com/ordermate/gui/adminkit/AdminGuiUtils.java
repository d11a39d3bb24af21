// Stand-in for the outside framework's AdminGuiUtils, written from its callers here.
package au.com.ordermate.gui.adminkit;

import java.awt.Color;

import org.jdesktop.swingx.JXMonthView;
import org.jdesktop.swingx.calendar.DateSelectionModel.SelectionMode;

/** The standard look of the admin screens' components. */
public final class AdminGuiUtils {

	private static final AdminGuiUtils INSTANCE = new AdminGuiUtils();

	private AdminGuiUtils() {
	}

	public static AdminGuiUtils getInstance() {
		return INSTANCE;
	}

	/** One day at a time, today marked, flagged days in red, months moved through by its arrows. */
	public void standardMonthViewSetup(JXMonthView monthView) {
		monthView.setSelectionMode(SelectionMode.SINGLE_SELECTION);
		monthView.setTraversable(true);
		monthView.setFlaggedDayForeground(Color.RED);
		monthView.setTodayBackground(Color.BLUE);
	}
}
