/*
 * Tests the date range panel. Its start and end buttons open a month calendar that flags days
 * found by a query strategy. Picking a day sets the date, fires dateChanged and runs the refresh
 * action, while cancelling changes nothing. The test ends by checking which saved shifts the panel
 * finds on its start and end days.
 */
package zennerex.guikit.search.searchfield;

import static org.junit.Assert.*;
import static zennerex.guikit.GuiTestSupport.*;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JLabel;

import org.jdesktop.swingx.JXMonthView;
import org.junit.Test;

import au.com.ordermate.oquery.Query;
import au.com.ordermate.search.control.RefreshAction;
import au.com.ordermate.util.DateTimeUtils;
import ordermate.database.finance.Shift;
import ordermate.database.misc.EventLogRecord;
import ordermate.database.misc.TradingDay;

public class ZennerexDateRangePanelTest {

	/**
	 * Starts from midnight today, moves to the given day of this month, then adds the hours. For
	 * example, day(12, 19) is 19:00 on the 12th.
	 */
	static Date day(int dayOfMonth, int hour) {
		Calendar c = new GregorianCalendar();
		c.setTime(DateTimeUtils.getStartOfDay(new Date()));
		c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
		c.add(Calendar.HOUR_OF_DAY, hour);
		return c.getTime();
	}

	/** Opens the calendar with the button, checks the flagged days, and picks the day (or cancels for null). */
	static void pick(String button, Date day, Date flagged, Date notFlagged) throws Exception {
		tap(button);
		JXMonthView view = showing(JXMonthView.class, v -> true);
		// Flags are set per day, so later checks that pass midnight of the 12th and 13th still see
		// the 12th flagged.
		assertTrue(view.isFlaggedDate(flagged));
		assertFalse(view.isFlaggedDate(notFlagged));
		if (day == null) {
			tap("cancelButton");
		} else {
			clickDay(view, day);
		}
		waitUntil(() -> !view.isShowing());
	}

	@Test
	public void buttonsTakeThePickedDaysSignalAndRefresh() throws Exception {
		frame();
		AtomicInteger refreshed = new AtomicInteger(), changed = new AtomicInteger();
		ZennerexDateRangePanel panel = onEdt(() -> new ZennerexDateRangePanel(Calendar.getInstance(), Calendar.getInstance(),
				"From", "To", new RefreshAction(refreshed::incrementAndGet)));
		panel.dateChanged.connect(changed, "incrementAndGet");
		TradingDay tradingDay = new TradingDay();
		new EventLogRecord(tradingDay, "Booking", day(12, 19), "Smith").save();
		new EventLogRecord(tradingDay, "Walk-in", day(13, 19), "Jones").save();
		// Only Booking records are flagged, so the 12th is flagged and the 13th, which holds the
		// other record, is not.
		panel.setFlagStrategy(new ZennerexDateRangePanel.QueryTypeWithDatePropertyFlagStrategy<EventLogRecord>(EventLogRecord.class,
				EventLogRecord.Properties.EVENT_DATE,
				Query.select(EventLogRecord.class).equals(EventLogRecord.Properties.TYPE, "Booking").toString()));
		JLabel extra = new JLabel("extra");
		onEdt(() -> {
			panel.setExtraComponent(extra);
			frame().setContentPane(panel);
			frame().validate();
			return null;
		});
		// The extra component sits below the end button and is one of the panel's five children.
		assertTrue(extra.getY() > panel.getEndButton().getY());
		assertEquals(5, panel.getComponentCount());

		pick("startDateButton", day(10, 0), day(12, 19), day(13, 19));
		pick("endDateButton", day(20, 0), day(12, 0), day(13, 0));
		// Each picked day runs the refresh action once, so two picks give two.
		waitUntil(() -> refreshed.get() == 2);
		assertEquals(day(10, 0), panel.getStartDate());
		// The end date is stretched to the end of the picked day, while the start keeps midnight.
		assertEquals(DateTimeUtils.getEndOfDay(day(20, 0)), panel.getEndDate());
		assertEquals(DateTimeUtils.getMediumDateFormat().format(day(20, 0)), panel.getEndButton().getText());
		pick("startDateButton", null, day(12, 0), day(13, 0));
		assertEquals(day(10, 0), panel.getStartDate());
		// The cancelled pick neither refreshed nor signalled, so both counts stay at two.
		assertEquals(2, refreshed.get());
		assertEquals(2, changed.get());

		new Shift(tradingDay, day(10, 18)).save();
		Shift first = new Shift(new TradingDay(), day(10, 9));
		first.save();
		// Of the two shifts on the 10th, the 9:00 shift is the start shift, even though the 18:00
		// shift was saved first. The 20th has no shift, so both end values are null.
		assertSame(first, panel.getStartShift());
		assertSame(first.getTradingDay(), panel.getStartTradingDay());
		assertNull(panel.getEndShift());
		assertNull(panel.getEndTradingDay());
	}
}
