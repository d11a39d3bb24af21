/*
 * Starts the example app and walks its screens by tapping: it enters 42 on the keypad, confirms,
 * dismisses the message, then logs out and expects exit code 0.
 */
package zennerex.guikit.example;

import static org.junit.Assert.assertEquals;
import static zennerex.guikit.GuiTestSupport.*;

import java.util.List;

import javax.swing.JLabel;

import org.junit.Test;

import zennerex.guikit.ScreenResource;

public class ExampleAppTest {

	@Test
	@SuppressWarnings("removal")
	public void okAsksForANumberAndShowsItAndLogoutEnds() throws Exception {
		ExampleApp.main(new String[0]);
		showing(JLabel.class, l -> "Press OK to enter a number".equals(l.getText()));
		// The exit codes are collected in exits, and the check waits until the first one arrives.
		List<Integer> exits = trapExits();
		try {
			tap("okButton");
			tap("4");
			tap("2");
			showing(JLabel.class, l -> "42".equals(l.getText()));
			tap("okButton");
			showing(JLabel.class, l -> String.valueOf(l.getText()).contains("You entered 42"));
			tap("okButton");
			waitUntil(() -> !ScreenResource.isDialogShowing());
			tap("logoutButton");
			waitUntil(() -> !exits.isEmpty());
			assertEquals(Integer.valueOf(0), exits.get(0));
		} finally {
			// Clears the security manager so later tests run without it. setSecurityManager is
			// deprecated for removal, which is why the method suppresses that warning.
			System.setSecurityManager(null);
		}
	}
}
