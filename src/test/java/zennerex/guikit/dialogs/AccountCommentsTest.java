/*
 * Drives the account comments dialog for table accounts, plain accounts and lists of customers. It
 * edits comments through the on-screen keyboard and checks what is saved, shown and editable for
 * different users. Every dialog call starts through open, so the modal dialog runs on the event
 * thread while the test thread finds and presses its buttons; result then waits for that call to
 * return.
 */
package zennerex.guikit.dialogs;

import static org.junit.Assert.*;
import static zennerex.guikit.GuiTestSupport.*;

import au.com.ordermate.persistence.PersistenceManager;
import au.com.ordermate.util.image.IconLoader;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.Future;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;

import ordermate.database.sales.Account;
import ordermate.database.sales.Customer;
import ordermate.database.sales.SalesItem;
import ordermate.database.sales.TableAccount;
import ordermate.database.sales.reservation.Reservation;
import ordermate.database.tables.LogicalTable;
import ordermate.database.users.AllPermissions;
import ordermate.database.users.User;

import org.junit.After;
import org.junit.Test;


public class AccountCommentsTest {

	@After
	public void tearDown() throws Exception {
		// The last part of the first test sets this property, so clearing it here keeps it out of
		// later tests; closeDialogs removes anything a failed assertion left open.
		System.clearProperty("cloud_reservations");
		closeDialogs();
	}

	/** Runs a call that opens a dialog on the event thread, as a touch does, without waiting. */
	static Future<Object> open(Runnable call) {
		// onEdt alone would block the test thread until the modal dialog closed; wrapping it in
		// async lets the test keep clicking.
		return async(() -> onEdt(() -> {
			call.run();
			return null;
		}));
	}

	static void tap(AbstractButton b) {
		// Goes through open rather than click because the edit button brings up the modal
		// keyboard.
		open(b::doClick);
	}

	/** Types the letters on the keyboard that came up and confirms. */
	static void type(JDialog comments, String letters) throws Exception {
		// dialog() can throw while no dialog is up yet, which counts as not ready; once the top
		// dialog is no longer the comments dialog, the keyboard is showing.
		waitUntil(() -> {
			try {
				return dialog() != comments;
			} catch (Exception e) {
				return false;
			}
		});
		JDialog keyboard = dialog();
		for (char c : letters.toCharArray()) {
			click(button(keyboard, String.valueOf(c)));
		}
		click(button(keyboard, "okButton"));
		// Waiting for the keyboard to hide puts the comments dialog back on top before the next
		// row is edited.
		waitUntil(() -> !keyboard.isShowing());
	}

	static String label(JDialog d, String row) {
		// Rows are found by component name, the row plus "_comment_label", not by their visible
		// text.
		return find(d, JLabel.class, l -> (row + "_comment_label").equals(l.getName())).getText();
	}

	static boolean editable(JDialog d, String row) {
		return button(d, row + "_edit_comment").isEnabled();
	}

	@Test
	public void showsAndSavesAccountComments() throws Exception {
		frame();
		LogicalTable table = new LogicalTable("4");
		Reservation booking = new Reservation("Lee", table, new Date());
		booking.setComments("Window");
		booking.save();
		TableAccount table4 = new TableAccount("Table 4", new Date(), table, null);
		Customer kim = new Customer(null, "Kim", "1", null, "Rd", null);
		table4.setCustomer(kim);
		AccountComments comments = new AccountComments(null);
		Future<Object> f = open(() -> comments.autoDisplayAccountComments(table4, new User("Ann",
				AllPermissions.ACCOUNT_ADMIN, AllPermissions.CUSTOMER_COMMENT, AllPermissions.EDIT_RESERVATIONS)));
		JDialog d = dialog();
		assertEquals("<html>Window</html>", label(d, "Reservation"));
		for (String row : new String[] { "Account", "Customer", "Reservation" }) {
			tap(button(d, row + "_edit_comment"));
			// Account and customer start empty and end as "Ab", with the first letter capitalised;
			// the reservation's "Window" gains the same letters as "WindowAb".
			type(d, "ab");
		}
		assertEquals("<html>WindowAb</html>", label(d, "Reservation"));
		click(button(d, "Save"));
		// Save closes the dialog, and only after that call returns are the entered comments
		// expected on the account, the customer and the reservation.
		result(f);
		assertEquals("Ab Ab WindowAb", table4.getComment() + " " + kim.getComments() + " " + booking.getComments());
		assertTrue(kim.isDisplayedComments());
		// No button is pressed, so this call must return by itself now that the customer's
		// comments are marked as displayed.
		result(open(() -> comments.autoDisplayAccountComments(table4, null)));

		Customer jo = new Customer(null, "Jo", "1", null, "Rd", null);
		jo.setComments("Nut allergy");
		Account tab = new Account("Tab 2", new Date());
		tab.setCustomer(jo);
		tab.getItems().add(new SalesItem("Tea", BigDecimal.ONE, 0, 0));
		f = open(() -> comments.autoDisplayAccountComments(tab, null));
		d = dialog();
		assertEquals("<html>Nut allergy</html>", label(d, "Customer"));
		// With no user, neither the account row nor the customer row can be edited.
		assertFalse(editable(d, "Account") || editable(d, "Customer"));
		click(button(d, "Back"));
		result(f);
		// Going Back still marks the customer's comments as displayed, and the customer is found
		// among the stored customers.
		assertTrue(jo.isDisplayedComments() && PersistenceManager.getAll(Customer.class).contains(jo));
		Account seen = new Account("Tab 4", new Date());
		seen.setCustomer(jo);
		// A different account with the same customer is expected to return without any press.
		result(open(() -> comments.autoDisplayAccountComments(seen, null)));

		System.setProperty("cloud_reservations", "true");
		f = open(() -> new AccountComments(table4).displayAccountComments(
				new User("Cy", AllPermissions.CUSTOMER_COMMENT, AllPermissions.EDIT_RESERVATIONS)));
		d = dialog();
		// Cy lacks ACCOUNT_ADMIN, so account comments stay locked; with cloud_reservations set,
		// the reservation row is locked as well despite EDIT_RESERVATIONS.
		assertTrue(editable(d, "Customer") && !editable(d, "Account") && !editable(d, "Reservation"));
		click(button(d, "Back"));
		result(f);
	}

	@Test
	public void editsCustomerComments() throws Exception {
		frame();
		Customer al = new Customer(null, "Al", "1", null, "Rd", null), bo = new Customer(null, "Bo", "2", null, "St", null);
		al.setComments("Regular");
		// Bo has no comments, so a list holding only Bo is expected to return with no press.
		result(open(() -> AccountComments.displayMultiCustomerComment(Arrays.asList(bo), null)));
		for (User user : new User[] { null, new User("Ann", AllPermissions.CUSTOMER_COMMENT) }) {
			Future<Object> f = open(() -> AccountComments.displayMultiCustomerComment(Arrays.asList(al, bo), user));
			JDialog d = dialog();
			find(d, JLabel.class, l -> "Al".equals(l.getText()));
			// Al, who has comments, gets a row, and Bo does not.
			assertTrue(findAll(d, JLabel.class, l -> "Bo".equals(l.getText())).isEmpty());
			JButton edit = find(d, JButton.class, b -> b.getIcon() == IconLoader.get("/zennerex/guikit/images/keyboard.png"));
			JButton clear = find(d, JButton.class, b -> b.getIcon() == IconLoader.get("/zennerex/guikit/images/clear.png"));
			// Editing and clearing are enabled only when a user is given.
			assertEquals(user != null, edit.isEnabled() && clear.isEnabled());
			if (user != null) {
				tap(edit);
				type(d, "z");
				// The typed z is appended capitalised and saved straight onto the customer.
				assertEquals("RegularZ", al.getComments());
				click(clear);
				// Clear sets the comment to null, and the customer stays stored.
				assertNull(al.getComments());
				assertTrue(PersistenceManager.getAll(Customer.class).contains(al));
			}
			click(button(d, "okButton"));
			result(f);
		}
	}
}
