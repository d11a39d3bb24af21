/*
 * Drives the on-screen keyboard through Dialogs.getString and through the KeyboardDialogForSamsung
 * panel. Keys are pressed by their button text or name, and the value is read back from the label,
 * which wraps it in html tags.
 */
package zennerex.guikit.dialogs;

import static org.junit.Assert.*;
import static zennerex.guikit.GuiTestSupport.*;

import java.awt.Container;
import java.util.concurrent.Future;

import javax.swing.JDialog;
import javax.swing.JLabel;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;


public class KeyboardDialogTest {

	@BeforeClass
	public static void setUp() throws Exception {
		frame();
	}

	@After
	public void tearDown() throws Exception {
		closeDialogs();
	}

	private static void type(Container root, String... keys) throws Exception {
		for (String key : keys) {
			click(button(root, key));
		}
	}

	private static boolean shows(Container root, String text) {
		return !findAll(root, JLabel.class, l -> text.equals(l.getText())).isEmpty();
	}

	@Test
	public void getStringTypesOnTheKeyboard() throws Exception {
		Future<String> f = async(() -> onEdt(() -> Dialogs.getString("Name", "Bo", true, "Guest", "first name")));
		JDialog d = dialog();
		assertTrue(shows(d, "Name") && shows(d, "first name") && shows(d, "<html>Bo</html>"));
		// Shift is on for the next letter only.
		type(d, "b", "b");
		assertTrue(shows(d, "<html>BoBb</html>"));
		// Caps gives XY and is then switched off; Shift outlasts the digit 1 and capitalises z;
		// Back removes q, which leaves a trailing space.
		type(d, "Caps", "x", "y", "Caps", "Shift", "1", "z", "Space", "q", "Back");
		assertTrue(shows(d, "<html>BoBbXY1Z </html>"));
		click(button(d, "okButton"));
		assertEquals("BoBbXY1Z ", result(f));

		f = async(() -> onEdt(() -> Dialogs.getString("Name")));
		type(dialog(), "a");
		click(button(dialog(), "cancelButton"));
		// Cancel gives a string holding a single NUL character, not null.
		assertEquals("\0", result(f));
	}

	@Test
	public void samsungKeyboardPanelShowsAndClearsItsText() throws Exception {
		onEdt(() -> {
			KeyboardDialogForSamsung k = new KeyboardDialogForSamsung("Note");
			type(k, "h", "i");
			assertTrue(shows(k, "<html>Hi</html>") && k.hasValue());
			k.clear();
			assertFalse(k.hasValue());
			// After clear, the next letter is capitalised again.
			type(k, "o");
			assertEquals("O", k.getValue());
			k.setValue("ok");
			// setValue shows the text as given, without capitalising it.
			assertTrue(shows(k, "<html>ok</html>"));
			return null;
		});
	}
}
