/*
 * Checks that a date range search field and its panel share one filter range. Dates set on either
 * side show on the other, disabling the field empties the filter, and reset returns the range to
 * today. With fixed dates on, a button names the chosen period, and picking a day by hand makes
 * the range custom. Refreshing the panel reapplies the chosen period's end.
 */
package zennerex.guikit.search.searchfield;

import static org.junit.Assert.*;
import static zennerex.guikit.GuiTestSupport.*;

import java.util.Date;

import javax.swing.JButton;

import org.jdesktop.swingx.JXMonthView;
import org.junit.Test;

import au.com.ordermate.oquery.SQLDateType;
import au.com.ordermate.search.IRangedSearchFilter;
import au.com.ordermate.search.filter.FixedPeriod;
import au.com.ordermate.util.DateTimeUtils;
import ordermate.database.misc.DayPart;
import ordermate.database.misc.EventLogRecord;

public class ZennerexDateRangeSearchFieldTest {

	private final Date today = DateTimeUtils.getStartOfDay(new Date());

	private ZennerexDateRangeSearchField field() throws Exception {
		return onEdt(() -> new ZennerexDateRangeSearchField("Due", EventLogRecord.Properties.EVENT_DATE, SQLDateType.DATE));
	}

	@Test
	public void panelAndFilterStayInStepBothWaysAndResetSetsToday() throws Exception {
		ZennerexDateRangeSearchField field = field();
		ZennerexDateRangePanel panel = field.getDateRangePanel();
		assertEquals(today, panel.getStartDate());
		// a is midnight one day before today and b is 01:00 today, built as millisecond offsets.
		Date a = new Date(today.getTime() - 86400000L), b = new Date(today.getTime() + 3600000L);
		panel.setDates(a, b);
		IRangedSearchFilter<Date> filter = field.getSearchProperty();
		assertEquals(a, filter.getStart());
		assertEquals(b, filter.getEnd());

		filter.setStart(b);
		filter.setEnd(null);
		assertEquals(b, panel.getStartDate());
		// A null end on the filter reaches the panel as null.
		assertNull(panel.getEndDate());

		field.setEnabled(false);
		// A disabled field reports a filter with no start or end.
		assertNull(field.getSearchProperty().getStart());
		assertNull(field.getSearchProperty().getEnd());
		field.setEnabled(true);
		field.reset();
		assertEquals(today, field.getSearchProperty().getStart());
		assertEquals(DateTimeUtils.getEndOfDay(today), field.getSearchProperty().getEnd());
	}

	@Test
	public void fixedPeriodsSetTheDatesAndNameTheRange() throws Exception {
		frame();
		// useFixedDates returns the field, so the call can be chained.
		ZennerexDateRangeSearchField field = field().useFixedDates();
		ZennerexDateRangePanel panel = field.getDateRangePanel();
		JButton button = (JButton) button(panel, "fixedPeriod");
		onEdt(() -> {
			frame().setContentPane(panel);
			frame().validate();
			return null;
		});
		assertEquals("Due Today", button.getText());
		assertEquals(DateTimeUtils.getEndOfDay(today), panel.getEndDate());

		new DayPart("Lunch", 11, 15).save();
		tap("fixedPeriod");
		tap("<html>Due Lunch</html>");
		waitUntil(() -> "Due Lunch".equals(button.getText()));
		// The Lunch day part starts at hour 11, so its start is today plus 11 × 3600000 ms.
		assertEquals(new Date(today.getTime() + 11 * 3600000L), panel.getStartDate());

		// setDates moves the end away from the period's end. refreshRangePanel then restores the
		// Lunch period's end while Lunch is still chosen.
		panel.setDates(today, today);
		onEdt(() -> {
			field.getFixedDatesPanel().refreshRangePanel();
			return null;
		});
		assertEquals(FixedPeriod.getDefaultFixedPeriodForLabel("Lunch").getEndDate(), panel.getEndDate());

		tap("endDateButton");
		clickDay(showing(JXMonthView.class, v -> true), today);
		// Picking an end day by hand switches the button to the custom range. A refresh after that
		// keeps the end of the picked day.
		waitUntil(() -> "Custom Date Range".equals(button.getText()));
		onEdt(() -> {
			field.getFixedDatesPanel().refreshRangePanel();
			return null;
		});
		assertEquals(DateTimeUtils.getEndOfDay(today), panel.getEndDate());

		field.reset();
		// reset brings the button back to the Today period.
		assertEquals("Due Today", button.getText());
	}
}
