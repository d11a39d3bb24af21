/*
 * Checks the gift voucher transaction report dialog and its error path. The test builds a voucher
 * with three transactions, shows the report on the event thread from a background future, reads
 * and dismisses the dialog from the test thread, and then waits on the future. A second run
 * overrides buildHTMLReport to throw, so the error message dialog appears in place of the report.
 */
package zennerex.guikit.vouchers;

import static org.junit.Assert.*;
import static zennerex.guikit.GuiTestSupport.*;

import java.math.BigDecimal;
import java.net.InetAddress;
import java.time.LocalDateTime;
import java.util.concurrent.Future;

import javax.swing.JEditorPane;
import javax.swing.JLabel;

import ordermate.database.finance.giftvoucher.GiftVoucher;
import ordermate.database.finance.giftvoucher.GiftVoucherTransaction;
import ordermate.database.hardware.Terminal;
import ordermate.database.users.User;

import org.junit.Test;

public class ShowVoucherUtilsTest {

	@Test
	public void reportsTransactionsNewestFirst() throws Exception {
		frame();
		GiftVoucher voucher = new GiftVoucher("GV-42");
		Terminal bar = new Terminal("Bar", InetAddress.getByName("10.0.0.7"));
		LocalDateTime day = LocalDateTime.of(2024, 3, 3, 9, 30);
		voucher.addTransaction(new GiftVoucherTransaction("Sold", new BigDecimal("50.00"), new User("Ann"), bar, day));
		voucher.addTransaction(new GiftVoucherTransaction("Redeemed", new BigDecimal("-20.00"), new User("Bob"), bar, day.plusHours(2)));
		// A transaction with no user, to check that the report still renders.
		voucher.addTransaction(new GiftVoucherTransaction("Redeemed", new BigDecimal("-5.00"), null, bar, day.plusDays(1)));
		// The dialog blocks the call until it is closed, so the call runs asynchronously and the
		// test thread does the clicking.
		Future<Object> f = async(() -> onEdt(() -> {
			new ShowVoucherUtils(voucher).showTransactionsReport();
			return null;
		}));
		// Collapsing whitespace lets the regular expressions below match the HTML as a single
		// line.
		String report = find(dialog(), JEditorPane.class, p -> true).getText().replaceAll("\\s+", " ");
		assertTrue(report.contains("Voucher ID: GV-42"));
		// Rows run newest first, and each row shows the balance after its transaction: 50.00 -
		// 20.00 - 5.00 leaves 25.00 after the newest row.
		assertTrue(report.matches(".*2024-03-04 .*-5.00 </td> <td> 25.00 .*11:30 .*Bob .*/10.0.0.7 .*-20.00 .*09:30 .*Ann .*50.00 .*"));
		assertTrue(report.matches(".*Current Balance: 25.00.*"));
		click(button(dialog(), "okButton"));
		result(f);

		f = async(() -> onEdt(() -> {
			// Forces a failure while the report is being built, to reach the error dialog.
			new ShowVoucherUtils(voucher) {
				protected String buildHTMLReport() {
					throw new IllegalStateException("broken");
				}
			}.showTransactionsReport();
			return null;
		}));
		find(dialog(), JLabel.class, l -> "Error displaying voucher transactions!".equals(l.getText()));
		click(button(dialog(), "okButton"));
		result(f);
	}
}
