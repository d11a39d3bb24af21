/*
 * Checks the calendar dialogs: a picked day comes back from start and cancel gives null, and the
 * month and year buttons move the selection with day clamping. It also checks that setup flags the
 * given dates, and that the monthly variant refuses days before today and offers a no-date button.
 * start and go block until their dialog closes, so each runs through async on the event thread
 * while the test clicks.
 */
package zennerex.guikit.dialogs;

import static java.util.Calendar.*;
import static org.junit.Assert.*;
import static zennerex.guikit.GuiTestSupport.*;

import java.util.Date;
import java.util.GregorianCalendar;
import java.util.concurrent.Future;

import javax.swing.JLabel;

import org.jdesktop.swingx.JXMonthView;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import au.com.ordermate.util.DateTimeUtils;

public class CalendarDialogTest {

	@BeforeClass
	public static void setUp() throws Exception {
		frame();
	}

	@After
	public void tearDown() throws Exception {
		closeDialogs();
	}

	static Date day(int year, int month, int day) {
		// Months are the zero-based Calendar constants and the time is local midnight, which is
		// the form the compared dates must take to be equal.
		return new GregorianCalendar(year, month, day).getTime();
	}

	@Test
	public void pickedDayComesBackAndCancelGivesNull() throws Exception {
		CalendarDialog calendar = onEdt(() -> new CalendarDialog(day(2026, MARCH, 1)));
		Future<Date> picked = async(() -> onEdt(calendar::start));
		waitUntil(calendar.getJXMonthView()::isShowing);
		clickDay(calendar.getJXMonthView(), day(2026, MARCH, 12));
		assertEquals(day(2026, MARCH, 12), result(picked));

		Future<Date> cancelled = async(() -> onEdt(calendar::start));
		tap("cancelButton");
		assertNull(result(cancelled));
	}

	@Test
	public void monthAndYearButtonsMoveTheSelectionAndSetupFlagsDates() throws Exception {
		CalendarDialog calendar = onEdt(CalendarDialog::new);
		JXMonthView view = calendar.getJXMonthView();
		onEdt(() -> {
			calendar.setup(day(2023, MARCH, 31), null);
			assertFalse(view.hasFlaggedDates());
			calendar.setup(day(2023, MARCH, 31), new Date[] { day(2023, FEBRUARY, 14) });
			return null;
		});
		Future<Date> shown = async(() -> onEdt(calendar::start));
		String[] steps = { "backMonthButton", "forwardYearButton", "forwardMonthButton", "backYearButton" };
		// Starting from March 31, 2023: back a month clamps to February 28, forward a year keeps
		// the 28th in 2024 rather than the 29th, forward a month gives March 28, and back a year
		// gives March 28, 2023.
		Date[] expected = { day(2023, FEBRUARY, 28), day(2024, FEBRUARY, 28), day(2024, MARCH, 28), day(2023, MARCH, 28) };
		for (int i = 0; i < steps.length; i++) {
			tap(steps[i]);
			Date want = expected[i];
			waitUntil(() -> want.equals(view.getSelectionDate()));
		}
		assertTrue(view.isFlaggedDate(day(2023, FEBRUARY, 14)));
		tap("cancelButton");
		assertNull(result(shown));
	}

	@Test
	public void monthlyTakesOnlyDaysAfterTodayAndItsNoDateButtonGivesNone() throws Exception {
		GregorianCalendar c = new GregorianCalendar();
		c.setTime(DateTimeUtils.getStartOfDay(new Date()));
		Date today = c.getTime();
		c.add(MONTH, -1);
		Date lastMonth = c.getTime();
		MonthlyCalendarDialog monthly = onEdt(() -> new MonthlyCalendarDialog(lastMonth, "No Date", null));
		JXMonthView view = monthly.getJXMonthView();
		Future<Boolean> went = async(() -> onEdt(monthly::go));
		waitUntil(view::isShowing);
		clickDay(view, lastMonth);
		// Picking a day last month is refused with a message containing "cannot be before today";
		// after okButton the selection falls back to today and no date is chosen.
		showing(JLabel.class, l -> String.valueOf(l.getText()).contains("cannot be before today"));
		tap("okButton");
		waitUntil(() -> today.equals(view.getSelectionDate()));
		assertNull(monthly.getSelectedDate());

		tap("forwardMonthButton");
		c.add(MONTH, 2);
		c.set(DAY_OF_MONTH, 15);
		// c still holds last month, so adding two months and setting day 15 lands in next month,
		// which is always after today.
		Date next = c.getTime();
		// Waits until forward month has moved the view past today before clicking the day.
		waitUntil(() -> view.getSelectionDate().after(today));
		clickDay(view, next);
		assertTrue(result(went));
		assertEquals(next, monthly.getSelectedDate());

		Future<Boolean> none = async(() -> onEdt(monthly::go));
		tap("No Date");
		// No Date still ends go with true, but it leaves the selected date null.
		assertTrue(result(none));
		assertNull(monthly.getSelectedDate());
	}
}
