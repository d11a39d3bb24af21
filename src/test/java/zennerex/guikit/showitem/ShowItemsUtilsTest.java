/*
 * Checks the HTML reports that ShowItemsUtils shows in dialogs: an account's order and per-cover
 * history, online order details, the price level change list, and debtor transactions and
 * accounts. It also checks the messages shown for empty input. Each report opens on the event
 * thread through show, is read from its editor pane with text, and is closed with ok. item adds
 * one quantity per given time at a price of ten, so each total follows from the number of times.
 * The courses saved once in setUp give course indexes 0 to 3 their names.
 */
package zennerex.guikit.showitem;

import static org.junit.Assert.*;
import static zennerex.guikit.GuiTestSupport.*;

import java.awt.Container;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;

import ordermate.database.docket.FinanceTransactionDocket;
import ordermate.database.finance.debtors.AbstractDebtor;
import ordermate.database.finance.debtors.transactions.DebtorPayment;
import ordermate.database.finance.debtors.transactions.DebtorSale;
import ordermate.database.finance.transactions.FinanceTransaction;
import ordermate.database.misc.Course;
import ordermate.database.misc.EventLogRecord;
import ordermate.database.misc.TradingDay;
import ordermate.database.sales.*;
import ordermate.database.tables.LogicalTable;
import ordermate.database.tables.LogicalTableState;
import ordermate.database.users.AllPermissions;
import ordermate.database.users.User;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;


public class ShowItemsUtilsTest {

	/**
	 * The user recorded on every quantity that item adds.
	 */
	static final User ANN = new User("Ann");
	/**
	 * Course index 1, used as the current course of both the table state and the account.
	 */
	static final Course MAIN = new Course("Main", 1);

	@BeforeClass
	public static void setUp() throws Exception {
		// Fixes the default locale so that times and dates such as 12:05 PM and 03/03/24 come out
		// in the form the assertions expect.
		Locale.setDefault(Locale.US);
		frame();
		new Course("Entree", 0).save();
		MAIN.save();
		new Course("Dessert", 2).save();
		new Course("Coffee", 3).save();
	}

	@After
	public void tearDown() throws Exception {
		// Clears the logged-in user and closes any dialog left open, so one test's login or
		// failure does not carry over into the next.
		User.setLoggedInUser(null);
		closeDialogs();
	}

	/**
	 * Parses a time of day on one fixed day, in the default time zone.
	 */
	static Date at(String time) throws Exception {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse("2024-03-03 " + time);
	}

	/**
	 * Adds one quantity of one for each time, so an item given no times has no quantities.
	 */
	static SalesItem item(ItemGroup group, String name, int course, int seat, String... times) throws Exception {
		SalesItem item = new SalesItem(name, BigDecimal.TEN, course, seat);
		for (String t : times) {
			item.getSalesItemQuantities().add(new SalesItemQuantity(BigDecimal.ONE, ANN, at(t)));
		}
		group.getItems().add(item);
		return item;
	}

	static Future<Object> show(Callable<Object> call) {
		return async(() -> onEdt(call));
	}

	/** The report's HTML with spaces made plain. */
	static String text(Container c) {
		// Turns non-breaking space entities into spaces and collapses runs of whitespace, so the
		// patterns can match across the HTML's line breaks.
		return find(c, JEditorPane.class, p -> true).getText().replace("&#160;", " ").replaceAll("\\s+", " ");
	}

	static void ok(Future<Object> shown) throws Exception {
		click(button(dialog(), "okButton"));
		result(shown);
	}

	/**
	 * Waits for a label with exactly this text in the dialog, then closes the dialog with OK.
	 */
	static void message(Future<Object> shown, String text) throws Exception {
		find(dialog(), JLabel.class, l -> text.equals(l.getText()));
		ok(shown);
	}

	@Test
	public void showsOrderAndHistory() throws Exception {
		TradingDay day = new TradingDay();
		LogicalTable table = new LogicalTable("12");
		LogicalTableState away = new LogicalTableState("Mains Away", MAIN);
		away.save();
		table.setTableState(away);
		// This event's time becomes the course called time shown in the order tab.
		new EventLogRecord(day, "Table State", at("12:10"), "Table 12 changed from Seated to Mains Away").save();
		TableAccount acc = new TableAccount("Table 12", at("12:00"), table, day);
		acc.setCurrentCourse(MAIN);
		acc.setNumPatrons(2);
		acc.setCustomer(new Customer("Ms", "Jo Bloggs", "5550101", "", "1 High St", null));
		// The two Steaks on seats 1 and 2 merge into one line reading Seats 1,2, and seat 0 shows
		// as Seat ALL.
		item(acc, "Steak", 1, 2, "12:05");
		item(acc, "Fish", 1, 1, "12:05");
		item(acc, "Steak", 1, 1, "12:05");
		item(acc, "Wine", 1, 0, "12:05");
		// Two times give Soup two quantities, and the history lists the one at 12:02.
		SalesItem soup = item(acc, "Soup", 0, 0, "12:01", "12:02");
		soup.setNotes("hot");
		SalesComponent base = new SalesComponent("Base");
		base.getCurrentMinuses().add(new AbstractSalesRemove("Croutons", null) {
		});
		base.getCurrentPluses().add(new SalesAdd("Cream", new SalesOption.Size("Ex")));
		base.getCurrentOptions().add(new SalesOption("Large"));
		// The component's minus, plus and option appear under the soup in the history, with the
		// minus in red.
		soup.getComponentList().add(base);
		Future<Object> f = show(() -> {
			new ShowItemsUtils().showItems(acc);
			return null;
		});
		JTabbedPane tabs = find(dialog(), JTabbedPane.class, t -> true);
		String order = text((Container) tabs.getComponentAt(0)), history = text((Container) tabs.getComponentAt(1));
		assertEquals("Order", tabs.getTitleAt(0));
		assertTrue(order.contains("Table State: &quot;Mains Away&quot;"));
		assertTrue(order.contains("<b><font color=\"orange\">Course called @ "
				+ DateFormat.getTimeInstance().format(at("12:10")) + "</font></b>"));
		assertTrue(order.matches(".*1 Wine .*Seat ALL.*1 Fish .*Seat 1<.*2 Steak .*Seats 1,2<.*"));
		assertTrue(history.matches(".*Cover 1.*1 Fish - Ann @ 12:05 PM 03/03/24.*Cover 2.*1 Steak - Ann.*"));
		assertTrue(history.contains("hot<br> Large<br> +Ex Cream")
				&& history.contains("<font color=\"red\"> - Croutons</font>") && history.contains("1 Ann @ 12:02 PM"));
		for (String tab : new String[] { order, history }) {
			// Six quantities at ten each give the total of 60: four single mains and two soups.
			// Both tabs carry the total and the customer lines.
			assertTrue(tab.contains("Total: 60") && tab.contains("Customer: Jo Bloggs<br>Phone Number: 5550101<br>"));
		}
		ok(f);

		OnlineAccount web = new OnlineAccount("Web 3", at("09:00"), true, "Site", "A1", at("14:05"), true,
				"http://127.0.0.1/o", "http://127.0.0.1/d");
		item(web, "Pie", 0, 0, "09:00");
		web.setClosedDateTime(at("14:30"));
		f = show(() -> {
			new ShowItemsUtils().showItems(web);
			return null;
		});
		// The closing time shows as a time of day, while the order time uses day/month and a
		// 24-hour clock.
		assertTrue(text(dialog()).contains("Closed: 2:30:00 PM<br>"));
		assertTrue(text(dialog()).contains("Source: Site<br>Docket Reference"));
		assertTrue(text(dialog()).contains("Order Time: 03/03 14:05<br>Has been paid"));
		// button is called here only to find the two online buttons, which must be present.
		button(dialog(), "Online Order");
		button(dialog(), "Print Online Docket");
		ok(f);

		Account empty = new Account("Tab", at("09:00"));
		// An account whose only item has no quantities counts as empty, so a message is shown
		// instead of the report.
		item(empty, "Tea", 0, 0);
		f = show(() -> {
			new ShowItemsUtils().showItems(empty);
			return null;
		});
		message(f, "The account is empty");
	}

	@Test
	public void historyListsASeatWithItemsOnlyOnTheFourthCourse() throws Exception {
		TableAccount acc = new TableAccount("Table 5", at("12:00"), new LogicalTable("5"), new TradingDay());
		acc.setNumPatrons(3);
		item(acc, "Soup", 0, 1, "12:01");
		item(acc, "Latte", 3, 3, "12:30");
		// This quantity has no user, so its history line reads "- @ 12:02 PM" with no name.
		item(acc, "Water", 0, 2).getSalesItemQuantities().add(new SalesItemQuantity(BigDecimal.ONE, null, at("12:02")));
		Future<Object> f = show(() -> {
			new ShowItemsUtils().showItems(acc);
			return null;
		});
		JTabbedPane tabs = find(dialog(), JTabbedPane.class, t -> true);
		// Cover 3 appears even though its only item, the Latte, is on the fourth course, Coffee.
		assertTrue(text((Container) tabs.getComponentAt(1)).matches(".*Cover 1.*1 Soup.*Cover 2.*1 Water - @ 12:02 PM.*Cover 3.*Course Coffee.*1 Latte - Ann @ 12:30 PM.*"));
		ok(f);
	}

	@Test
	public void listsItemsOnPriceLevelChange() throws Exception {
		Account acc = new Account("Tab", at("09:00"));
		Future<Object> f = show(() -> {
			new ShowItemsUtils().showItemsOnPriceLevelChange(acc);
			return null;
		});
		// An account with no items still gets a dialog, which reports zero items.
		message(f, "0 items updated.");
		item(acc, "Tea", 0, 0, "09:00", "09:01");
		item(acc, "Cake", 0, 0, "09:00");
		f = show(() -> {
			new ShowItemsUtils().showItemsOnPriceLevelChange(acc);
			return null;
		});
		// The count is of items, which is two here. Each line shows an item's quantity total: 2
		// for Tea's two times and 1 for Cake.
		find(dialog(), JLabel.class, l -> "2 items updated.".equals(l.getText()));
		assertTrue(text(dialog()).contains("2 - Tea<br>1 - Cake<br>"));
		ok(f);
	}

	@Test
	public void showsDebtorTransactions() throws Exception {
		Path out = Files.createTempDirectory("printers");
		// Sends printer output to files in a temporary directory, with Till as the receipt
		// printer, so the EFTPOS print can be read back from Till.txt.
		System.setProperty("printer.output_dir", out.toString());
		System.setProperty("terminal.receipt_printers", "Till");
		Account tab = new Account("Tab 7", at("11:00"));
		item(tab, "Tea", 0, 0, "11:00");
		DebtorSale sale = new DebtorSale(tab);
		FinanceTransaction card = new FinanceTransaction(at("13:00"), new BigDecimal("25.00"), FinanceTransaction.SubType.EFTPOS);
		card.setNote("by phone");
		card.getEftposDockets().add(new FinanceTransactionDocket("APPROVED 25.00"));
		FinanceTransaction cash = new FinanceTransaction(at("14:00"), new BigDecimal("30.00"), FinanceTransaction.SubType.CASH);
		cash.setPayoffGroup(tab);
		// This transaction is marked MOVED and is linked from a later one paid to Tab 9, so the
		// report shows MOVED together with the account it went to.
		FinanceTransaction moved = new FinanceTransaction(at("10:00"), BigDecimal.ONE, FinanceTransaction.SubType.CASH);
		moved.setSystemState("MOVED");
		FinanceTransaction moveTo = new FinanceTransaction(at("15:00"), BigDecimal.ONE, FinanceTransaction.SubType.CASH);
		moveTo.setMovedTransaction(moved);
		moveTo.setPayoffGroup(new Account("Tab 9", at("15:00")));
		moveTo.save();
		List<DebtorPayment> payments = Arrays.asList(new DebtorPayment(card, sale, new BigDecimal("20.00")),
				new DebtorPayment(moved, sale, BigDecimal.ONE), new DebtorPayment(cash, sale, BigDecimal.TEN));
		// Assigns part of the card payment to no sale, so the report shows it as 5.00 Unassigned
		// payment.
		new DebtorPayment(card, null, new BigDecimal("5.00"));
		List<ItemGroup> printed = new ArrayList<ItemGroup>();
		Future<Object> f = show(() -> {
			new ShowItemsUtils(printed::addAll).showDebtorFinanceTransactions(new AbstractDebtor() {
			}, payments);
			return null;
		});
		String report = text(dialog());
		// The card's 25.00 is split into 20.00 off the sale and 5.00 unassigned, followed by the
		// card's note.
		assertTrue(report.matches(".*25.00</b>.*EFTPOS.*pays 20.00 Off sale: .*Tab 7 10<br>5.00 Unassigned payment<br>Note: by phone.*"));
		// The total of 55.00 matches the card's 25.00 plus the cash 30.00.
		assertTrue(report.matches(".*<font size=\"\\+1\">MOVED</font><br>Tab 9<br>.*Pay off sale: Tab 7<br>.*Total: 55.00.*"));
		click(button(dialog(), "printButton"));
		// The print button hands the item groups to the consumer passed to the constructor, here
		// one group carrying the EFTPOS docket.
		assertEquals(1, printed.size());
		assertTrue(printed.get(0).hasEftposDockets());
		Path till = out.resolve("Till.txt");
		click(button(dialog(), "printEftpos"));
		// With no logged-in user, printing EFTPOS writes nothing. A user holding PRINT_BILL gets
		// the docket text written to the Till file.
		assertFalse(Files.exists(till));
		User.setLoggedInUser(new User("Bob", AllPermissions.PRINT_BILL));
		click(button(dialog(), "printEftpos"));
		assertEquals("APPROVED 25.00", new String(Files.readAllBytes(till)));
		ok(f);

		f = show(() -> {
			// A null debtor with no payments gives a message instead of a report.
			new ShowItemsUtils().showDebtorFinanceTransactions(null, Collections.emptyList());
			return null;
		});
		message(f, "No finance transaction selected");
	}

	@Test
	public void showsDebtorAccounts() throws Exception {
		Account first = new Account("Tab 1", at("11:00")), second = new Account("Tab 2", at("12:00"));
		first.setCustomer(new Customer(null, "Al", "1", "2", "Rd", null));
		second.setCustomer(new Customer(null, "Bo", "3", null, "St", null));
		item(first, "Tea", 0, 0, "11:00");
		item(second, "Cake", 0, 0, "12:00");
		DebtorSale sale = new DebtorSale(first);
		FinanceTransaction cash = new FinanceTransaction(at("13:00"), BigDecimal.TEN, FinanceTransaction.SubType.CASH);
		DebtorPayment paid = new DebtorPayment(cash, sale, BigDecimal.TEN);
		Future<Object> f = show(() -> {
			new ShowItemsUtils().showDebtorAccounts(Arrays.asList(sale, new DebtorSale(second)));
			return null;
		});
		String report = text(dialog());
		// Each sale lists its items, customer and payments, and ends with a line of 120 dashes. A
		// customer summary follows, which joins the two phone numbers with "or".
		assertTrue(report.matches(".*1 Tea.*Customer: Al.*Payments<br>" + paid.formatPayment() + "<br>-{120}<br>.*1 Cake.*Customer: Bo.*-{120}<br><br>Customer: Al<br>Phone Number: 1 or 2<br>Address: Rd<br>.*"));
		// This report has no print button.
		assertTrue(findAll(dialog(), javax.swing.AbstractButton.class, b -> "printButton".equals(b.getName())).isEmpty());
		ok(f);
	}
}
