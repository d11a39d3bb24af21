/*
 * Covers the numeric keypad dialogs from Dialogs, for integers, decimals, BigDecimal, prices,
 * percentages, ranged values, phone numbers, PINs and the quick-logout PIN pad. It also configures
 * KeypadDialog and DoubleKeypadDialog directly. Dialog calls run through show so the modal keypad
 * sits on the event thread while enter types keys, presses the closing button and collects the
 * result.
 */
package zennerex.guikit.dialogs;

import static org.junit.Assert.*;
import static zennerex.guikit.GuiTestSupport.*;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Window;
import java.math.BigDecimal;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

import javax.swing.AbstractButton;
import javax.swing.JLabel;

import au.com.ordermate.gui.GraphPaperLayout;
import ordermate.gui.keypad.Keypad;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;


public class KeypadDialogsTest {

	/**
	 * The int these dialogs return when cancelled, or when ok is pressed on an empty pad with no
	 * default.
	 */
	private static final int NO_INT = Integer.MIN_VALUE;
	/**
	 * Double.MIN_VALUE is the smallest positive double, not a negative one; getDouble returns it
	 * on cancel, and getPercentage takes it as no default.
	 */
	private static final double NO_DOUBLE = Double.MIN_VALUE;

	@BeforeClass
	public static void setUp() throws Exception {
		frame();
	}

	@After
	public void tearDown() throws Exception {
		closeDialogs();
	}

	/** A dialog is called from the event thread, as a touch handler calls it. */
	private static <T> Future<T> show(Callable<T> call) {
		return async(() -> onEdt(call));
	}

	private static void type(Container root, String keys) throws Exception {
		for (char key : keys.toCharArray()) {
			click(button(root, String.valueOf(key)));
		}
	}

	/** Types the keys on the open dialog, closes it with the button and gives the answer. */
	private static <T> T enter(Future<T> shown, String keys, String close) throws Exception {
		type(dialog(), keys);
		click(button(dialog(), close));
		return result(shown);
	}

	private static boolean shows(Container root, String text) {
		return !findAll(root, JLabel.class, l -> text.equals(l.getText())).isEmpty();
	}

	private static boolean showing(String text) {
		for (Window window : Window.getWindows()) {
			if (window.isShowing() && shows(window, text)) {
				return true;
			}
		}
		return false;
	}

	/** The value the keypad dialog shows after a fresh entry of the keys. */
	private static String typed(KeypadDialog k, String keys) throws Exception {
		// Marks the next key as a first press, so the typed keys start a fresh value instead of
		// adding to the last one.
		k.setFirstPressQuantityFlag(true);
		type(k, keys);
		// The keypad also shows the units label "kg", so the value is read from the first label
		// with any other text.
		return find(k, JLabel.class, l -> !"kg".equals(l.getText())).getText();
	}

	@Test
	public void integersReplaceTheirPresetAndCancelAsMinValue() throws Exception {
		Future<Integer> f = show(() -> Dialogs.getInteger("items", 7));
		assertTrue(shows(dialog(), "7"));
		// The preset 7 is replaced, not extended, by the typed 42.
		assertEquals(42, (int) enter(f, "42", "okButton"));
		assertEquals(NO_INT, (int) enter(show(() -> Dialogs.getInteger("items", 7)), "4", "cancelButton"));
		// The fourth digit is dropped, leaving 123.
		assertEquals(123, (int) enter(show(() -> Dialogs.getLongInteger("figs", 5, 3, true, "")), "1234", "okButton"));
		assertEquals(4, (int) enter(show(() -> Dialogs.getSingleDigitInteger("n", 4)), "", "okButton"));
		// Without a default, ok on an empty pad still gives NO_INT.
		assertEquals(NO_INT, (int) enter(show(() -> Dialogs.getSingleDigitInteger("n")), "", "okButton"));
	}

	@Test
	public void decimalsAndPricesReturnWhatWasTyped() throws Exception {
		Future<Double> f = show(() -> Dialogs.getDouble("kg", 1.5, true));
		assertTrue(shows(dialog(), "1.5"));
		assertEquals(-2.5, enter(f, "-2.5", "okButton"), 0);
		f = show(() -> Dialogs.getDouble("kg"));
		// Without the allow-negative flag there is no minus key.
		assertTrue(findAll(dialog(), AbstractButton.class, b -> "-".equals(b.getText())).isEmpty());
		assertEquals(NO_DOUBLE, enter(f, "3", "cancelButton"), 0);

		Future<BigDecimal> big = show(() -> Dialogs.getBigDecimal("amt", new BigDecimal("1E+2")));
		assertTrue(shows(dialog(), "100"));
		// 1234567.5 comes back as 12345.5, because digits past the fifth before the point are
		// dropped.
		assertEquals(new BigDecimal("12345.5"), enter(big, "1234567.5", "okButton"));
		assertNull(enter(show(() -> Dialogs.getBigDecimal("amt")), "", "cancelButton"));

		f = show(() -> Dialogs.getPriceDouble("Price", 3.5));
		assertTrue(shows(dialog(), "$3.50"));
		// The third decimal is ignored, so 12.345 becomes 12.34.
		assertEquals(12.34, enter(f, "12.345", "okButton"), 0);
	}

	@Test
	public void percentagesAndRangesAskAgainUntilWithinLimits() throws Exception {
		Future<Double> f = show(() -> Dialogs.getPercentage("Disc", NO_DOUBLE));
		// The "none" default leaves the keypad empty.
		assertFalse(shows(dialog(), String.valueOf(NO_DOUBLE)));
		assertEquals(15, enter(f, "15", "okButton"), 0);

		f = show(() -> Dialogs.getPercentageValueWithinRange("Disc", 10, 0, 50));
		type(dialog(), "60");
		click(button(dialog(), "okButton"));
		// 60 is over the top limit of 50, so it is refused, and some window shows 60.0 before the
		// dialog asks again; the test then enters 20.
		waitUntil(() -> showing("60.0"));
		assertEquals(20, enter(f, "20", "okButton"), 0);

		f = show(() -> Dialogs.getDoubleValueWithinRange("Tip", 5, 0, 100));
		type(dialog(), "500");
		click(button(dialog(), "okButton"));
		// 500 is over the limit of 100 and refused; the test waits for a label reading $5.00
		// before entering 50.
		waitUntil(() -> showing("$5.00"));
		assertEquals(50, enter(f, "50", "okButton"), 0);
	}

	@Test
	public void phoneNumbersStopAtTenDigits() throws Exception {
		Future<String> f = show(() -> Dialogs.getPhoneNumber("0298"));
		assertTrue(shows(dialog(), "0298"));
		// The eleventh digit is dropped.
		assertEquals("0412345678", enter(f, "04123456789", "okButton"));
		assertEquals("\0", enter(show(() -> Dialogs.getPhoneNumber()), "1", "cancelButton"));
	}

	@Test
	public void pinsAreMaskedAndQuickLogoutIsStoppedFromElsewhere() throws Exception {
		Future<String> f = show(() -> Dialogs.getPIN(true));
		type(dialog(), "1234");
		// With masking on, four stars are shown while the value stays 1234.
		assertTrue(shows(dialog(), "****"));
		assertEquals("1234", enter(f, "", "okButton"));
		f = show(() -> Dialogs.getPIN(false));
		type(dialog(), "12");
		assertTrue(shows(dialog(), "12"));
		assertEquals("\0", enter(f, "", "cancelButton"));

		// With no quick-logout pad showing, there is nothing to stop.
		assertFalse(Dialogs.stopQuickLogoutPinDialog());
		f = show(() -> Dialogs.showKeypadQuickLogout(null, null, "CANCEL"));
		type(dialog(), "99");
		// The cancel text given as CANCEL shows as Cancel.
		assertEquals("Cancel", button(dialog(), "cancelButton").getText());
		// Stopping from the event thread ends the pending call as if it had been cancelled.
		assertTrue(onEdt(Dialogs::stopQuickLogoutPinDialog));
		assertEquals("\0", result(f));
		// The panel is reused, emptied, and keeps its first cancel text.
		f = show(() -> Dialogs.showKeypadQuickLogout(null, null));
		assertEquals("Cancel", button(dialog(), "cancelButton").getText());
		// The earlier 99 is gone, so 12 is the whole value.
		assertEquals("12", enter(f, "12", "okButton"));
	}

	@Test
	public void keypadPanelConfigurations() throws Exception {
		onEdt(() -> {
			KeypadDialog k = new KeypadDialog();
			k.setUnits("kg");
			k.setup(false);
			assertFalse(button(k, ".").isVisible());
			assertEquals("12", typed(k, "12"));
			k.setup(true);
			// Only the first point is accepted.
			assertEquals("1.25", typed(k, "1.2.5"));
			// With false the pad stops at two digits, while with true the third digit is kept.
			k.setupLongInt(false, 2);
			assertEquals("12", typed(k, "123"));
			k.setupLongInt(true, 2);
			assertEquals("123", typed(k, "123"));
			k.doubleInput(2);
			// doubleInput(2) allows two digits before the point, so the 3 is dropped.
			assertEquals("12.45", typed(k, "123.45"));
			k.priceInput();
			// Price input drops the third decimal and adds a dollar sign.
			assertEquals("$0.45", typed(k, ".456"));
			assertEquals("0.45", k.getValueAsPrice());
			k.pinInput(true);
			// The masked PIN ignores the point, showing three stars for the value 123.
			assertEquals("***", typed(k, "1.23"));
			assertEquals("123", k.getValueAsString());
			k.pinInput(false);
			assertEquals("12", typed(k, "12"));
			k.stringInput();
			assertEquals("1.2.", typed(k, "1.2."));
			k.intInput();
			// Integer input ignores the point.
			assertEquals("12", typed(k, "1.2"));
			k.phoneInput();
			// Phone numbers are shown grouped as 4, 3 and 3 digits.
			assertEquals("0412 345 678", typed(k, "0412345678"));
			k.longIntInput(3);
			k.percentageInput();
			// The three-digit limit from longIntInput carries into percentage input, which adds a
			// percent sign.
			assertEquals("123%", typed(k, "12345"));
			k.setMaxChars(2);
			assertEquals("12%", typed(k, "123"));
			k.setLabelForeground(Color.RED);
			// Both the value label and the units label take the colour.
			assertEquals(2, findAll(k, JLabel.class, l -> Color.RED.equals(l.getForeground())).size());
			assertTrue(k.getLayout() instanceof BorderLayout);
			Keypad inline = new Keypad.KeypadBuilder().build();
			inline.setLabelInline(true);
			// A keypad with an inline label gives GraphPaperLayout instead of the default
			// BorderLayout.
			assertTrue(new KeypadDialog(inline, 0).getLayout() instanceof GraphPaperLayout);
			return null;
		});
	}

	@Test
	public void doubleKeypadPresetsOnlyPositiveDefaults() throws Exception {
		onEdt(() -> {
			DoubleKeypadDialog d = new DoubleKeypadDialog("Adults", "Kids", 2, 0);
			assertEquals(2, d.getLeftKeypadValue());
			// The right default of 0 is not preset, so the right value reads as -1.
			assertEquals(-1, d.getRightKeypadValue());
			KeypadDialog left = findAll(d, KeypadDialog.class, k -> true).get(0);
			type(left, "34");
			// Typing after a preset replaces it instead of adding to it.
			assertEquals(34, d.getLeftKeypadValue());
			d.resetFirstPressFlag();
			type(left, "5");
			// resetFirstPressFlag makes the next key start a fresh value, so 5 replaces 34.
			assertEquals(5, d.getLeftKeypadValue());
			return null;
		});
	}
}
