/*
 * Exercises the static Dialogs helpers and several dialog classes: message, blocking, choice,
 * timed, options, forced-choice, locking and HTML document dialogs. Each dialog call goes through
 * show, so it runs modally on the event thread while the test thread waits for buttons and clicks
 * them; answer then collects the value the call returned. tearDown logs the user out, clears the
 * confirmations property and closes leftover dialogs, so every test starts with no user and with
 * the property unset.
 */
package zennerex.guikit.dialogs;

import static org.junit.Assert.*;
import static zennerex.guikit.GuiTestSupport.*;

import au.com.ordermate.gui.actions.BasicAction;

import com.sun.net.httpserver.HttpServer;

import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JComponent;
import javax.swing.JLabel;

import ordermate.database.users.AllPermissions;
import ordermate.database.users.Permission;
import ordermate.database.users.User;
import ordermate.gui.dialogs.ForcedChoiceOptionDialog;
import ordermate.gui.modify.security.StandardSecurityDecorator;

import org.jdesktop.swingx.JXLabel;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import zennerex.guikit.ScreenResource;

public class DialogsTest {

	/**
	 * Records, in order, which actions ran and which forced-choice options were picked.
	 */
	private final List<String> ran = new ArrayList<String>();
	/**
	 * Set to the dialog under test so that picked can ask it for confirmation.
	 */
	private ForcedChoiceOptionDialog forced;
	/**
	 * Result of the last doConfirmation call made from picked.
	 */
	private boolean closed;

	@BeforeClass
	public static void setUp() throws Exception {
		frame();
	}

	@After
	public void tearDown() throws Exception {
		User.setLoggedInUser(null);
		System.clearProperty("confirmations_enabled");
		closeDialogs();
	}

	/** A dialog is called from the event thread, as a touch handler calls it. */
	private static <T> Future<T> show(Callable<T> call) {
		return async(() -> onEdt(call));
	}

	/** Presses the showing button of that text or name, once its dialog is up, and takes the answer. */
	private static <T> T answer(Future<T> shown, String name) throws Exception {
		// One-element array so the lambda can hand the found button back; if several windows show
		// a match, the last one seen wins.
		AbstractButton[] found = new AbstractButton[1];
		waitUntil(() -> {
			for (Window w : Window.getWindows()) {
				for (AbstractButton b : findAll(w, AbstractButton.class, b -> b.isShowing() && (name.equals(b.getText()) || name.equals(b.getName())))) {
					found[0] = b;
				}
			}
			return found[0] != null;
		});
		click(found[0]);
		return result(shown);
	}

	@Test
	public void messagesCloseAsOkOrCancel() throws Exception {
		for (String msg : new String[] { "Saved", "<html>Saved<br>twice</html>" }) {
			Future<Object> f = show(() -> {
				Dialogs.displayOkDialog(msg, "Note");
				return null;
			});
			// Plain text gets a fixed size, HTML sizes itself.
			assertEquals(msg.length() == 5, find(dialog(), JXLabel.class, l -> msg.equals(l.getText())).isPreferredSizeSet());
			// The ok dialog has a cancel button, but it is hidden.
			assertFalse(button(dialog(), "cancelButton").isVisible());
			answer(f, "okButton");
		}
		Future<Boolean> blocking = show(() -> Dialogs.displayBlockingDialog("Wait", "Busy"));
		// The blocking dialog shows no buttons at all; only closing it from outside ends the call,
		// which then returns false.
		assertTrue(findAll(dialog(), AbstractButton.class, AbstractButton::isShowing).isEmpty());
		closeDialogs();
		assertFalse(result(blocking));

		// The given yes text answers true, and cancel answers false.
		assertTrue(answer(show(() -> Dialogs.displayDialog(new JLabel("x"), "T", "Yes", "No", true, true, true)), "Yes"));
		assertFalse(answer(show(() -> Dialogs.displayDialog(new JLabel("x"), "T", true)), "cancelButton"));
		// With this flag combination the ok button is hidden, and cancel still gives false.
		Future<Boolean> noOk = show(() -> Dialogs.displayDialog(new JLabel("x"), "T", true, false, false));
		assertFalse(button(dialog(), "okButton").isVisible());
		assertFalse(answer(noOk, "cancelButton"));

		// An empty pick passes false as the cancel flag, so no Drop button appears and Keep is
		// pressed instead; Keep answers true and Drop answers false.
		for (String pick : new String[] { "Keep", "Drop", "" }) {
			Future<Boolean> f = show(() -> Dialogs.displayDialog(Dialogs.createDialog(new JLabel("x"), "T", "Keep",
					"/zennerex/guikit/images/ok.png", "Drop", "/zennerex/guikit/images/cancel.png", !pick.isEmpty(), true, false), null, null));
			assertEquals(pick.isEmpty(), findAll(dialog(), AbstractButton.class, b -> "Drop".equals(b.getText())).isEmpty());
			assertNotNull(button(dialog(), "Keep").getIcon());
			assertEquals(!"Drop".equals(pick), answer(f, pick.isEmpty() ? "Keep" : pick));
		}
		for (boolean noBorder : new boolean[] { true, false }) {
			PopupWindow popup = Dialogs.createDialog(new JLabel("x"), "T", "Keep", null, "Drop", null, true, true, noBorder);
			// The last createDialog flag decides whether the popup's first child has no border.
			assertEquals(noBorder, ((JComponent) popup.getComponent(0)).getBorder() == null);
		}
	}

	@Test
	public void choicesAskUnlessConfirmationsAreOff() throws Exception {
		// With confirmations off, the three-argument choice returns true without showing any
		// dialog, but the variant whose last argument is true still asks.
		System.setProperty("confirmations_enabled", "false");
		assertTrue(result(show(() -> Dialogs.displayChoiceDialog("Sure?", "Q", false))));
		assertFalse(ScreenResource.isDialogShowing());
		assertFalse(answer(show(() -> Dialogs.displayChoiceDialog("Sure?", "Q", "Yes", "No", true)), "No"));
		System.setProperty("confirmations_enabled", "true");
		// With confirmations back on, the variant with false as its last argument asks too.
		assertTrue(answer(show(() -> Dialogs.displayChoiceDialog("Sure?", "Q", "Yes", "No", false)), "Yes"));

		for (boolean ok : new boolean[] { true, false }) {
			// With no press, each timed dialog returns its last argument once the 300 timer runs
			// out.
			assertEquals(ok, result(show(() -> Dialogs.displayChoiceDialogWithTimer("Wait", "T", "Go", null, 300, ok))));
		}
	}

	@Test
	public void optionsRunTheirActionWhenAllowed() throws Exception {
		BasicAction print = new BasicAction("Print", null) {
			public void actionPerformed(ActionEvent e) {
				ran.add("Print");
			}
		};
		// Needs PRINT_BILL, and its button in the options dialog is expected to sit inside a
		// StandardSecurityDecorator.
		BasicAction guarded = new BasicAction("Void", null, "Voids the bill") {
			public void actionPerformed(ActionEvent e) {
				ran.add("Void");
			}

			public Permission getPermission() {
				return AllPermissions.PRINT_BILL;
			}
		};
		Future<Boolean> f = show(() -> Dialogs.displayOptionsDialog("T", "Pick", Arrays.asList(print, null, guarded), true));
		JDialog d = dialog();
		assertTrue(button(d, "Void").getParent() instanceof StandardSecurityDecorator);
		click(button(d, "Void"));
		User.setLoggedInUser(new User("Ann"));
		click(button(d, "Void"));
		// Void did not run either with no user or for Ann, who lacks PRINT_BILL, and the dialog
		// stays open.
		assertTrue(ran.isEmpty() && d.isShowing());
		assertNotNull(button(d, "Cancel").getIcon());
		assertFalse(answer(f, "Cancel"));

		User.setLoggedInUser(new User("Bob", AllPermissions.PRINT_BILL));
		f = show(() -> Dialogs.displayOptionsDialog("T", "Pick", Arrays.asList(print, guarded), false));
		// With false as the last argument there is no cancel button; picking Void runs only Void
		// and returns true.
		assertTrue(findAll(dialog(), AbstractButton.class, b -> "cancelButton".equals(b.getName())).isEmpty());
		assertTrue(answer(f, "Void"));
		assertEquals(Arrays.asList("Void"), ran);
	}

	/**
	 * Connected by name to the forced dialog's signal, which fires when Go is pressed with a
	 * choice; it logs the option and stores whether confirming closed the dialog.
	 */
	void picked(String option) {
		ran.add(option);
		closed = forced.doConfirmation();
	}

	@Test
	public void forcedChoiceClosesOnceAnOptionIsConfirmed() throws Exception {
		for (boolean confirm : new boolean[] { false, true }) {
			ZenneRexForcedChoiceOptionDialog dlg = onEdt(() -> new ZenneRexForcedChoiceOptionDialog("Which?", "Pick", "Go",
					null, Arrays.asList("Red", "Blue"), confirm));
			forced = dlg;
			forced.getSignal().connect(this, "picked");
			forced.enableConfirmation("Really?", "Confirm", "Yes", "No");
			Future<Boolean> f = show(dlg::start);
			AbstractButton go = button(dialog(), "Go");
			// Go stays disabled until an option is chosen, and pressing the chosen Blue again
			// deselects it and disables Go.
			assertFalse(go.isEnabled());
			click(button(dlg, "Red"));
			click(button(dlg, "Blue"));
			assertEquals("Blue", forced.getChoice());
			click(button(dlg, "Blue"));
			assertFalse(go.isEnabled());
			click(button(dlg, "Red"));
			if (confirm) {
				// Go is pressed through show because the confirmation it raises is modal;
				// doClick(0) skips the pressed-look delay.
				Future<Object> asked = show(() -> {
					go.doClick(0);
					return null;
				});
				answer(asked, "No");
				// Answering No leaves closed false and the dialog open; the second press, answered
				// Yes, closes it.
				assertTrue(!closed && dlg.isShowing());
				asked = show(() -> {
					go.doClick(0);
					return null;
				});
				answer(asked, "Yes");
			} else {
				click(go);
			}
			assertTrue(closed);
			result(f);
		}
		// One Red comes from the run without confirmation and two from the run with it, the first
		// of which was answered No.
		assertEquals(Arrays.asList("Red", "Red", "Red"), ran);
	}

	@Test
	public void lockingDialogUnlocksOnlyWithThePermission() throws Exception {
		LockingDialog lock = onEdt(() -> new LockingDialog(AllPermissions.ACCOUNT_ADMIN, "Held by Ann", LockingDialog.LOCKING_DIALOG_TITLE));
		Future<Boolean> f = show(lock::start);
		// With no logged-in user, Unlock does nothing and the dialog stays up.
		click(button(dialog(), "Unlock"));
		assertTrue(lock.isShowing());
		assertFalse(answer(f, "Cancel"));
		User.setLoggedInUser(new User("Bob", AllPermissions.ACCOUNT_ADMIN));
		assertTrue(answer(show(lock::start), "Unlock"));
	}

	@Test
	public void htmlDocumentFillsTheFrameOrShowsTheError() throws Exception {
		// Port 0 lets the system choose a free port, and the handler serves the same small page
		// for every path.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		byte[] page = "<html><body><h1>Menu</h1></body></html>".getBytes("UTF-8");
		server.createContext("/", x -> {
			x.getResponseHeaders().add("Content-Type", "text/html");
			x.sendResponseHeaders(200, page.length);
			x.getResponseBody().write(page);
			x.close();
		});
		server.start();
		try {
			Future<Object> f = show(() -> {
				Dialogs.displayHtmlDocDialog("Doc", "http://127.0.0.1:" + server.getAddress().getPort() + "/m.html", "No page");
				return null;
			});
			JEditorPane pane = find(dialog(), JEditorPane.class, p -> "htmlDocArea".equals(p.getName()));
			waitUntil(() -> pane.getText().contains("Menu"));
			Dimension frame = frame().getSize();
			// The popup is expected to fill the frame less 50 in each direction.
			assertEquals(new Dimension(frame.width - 50, frame.height - 50), find(dialog(), PopupWindow.class, p -> true).getPreferredSize());
			assertTrue(findAll(dialog(), AbstractButton.class, b -> "cancelButton".equals(b.getName())).isEmpty());
			answer(f, "okButton");
		} finally {
			// Stopped in finally so that a failed assertion does not leave the port bound.
			server.stop(0);
		}
		Future<Object> bad = show(() -> {
			// An address that cannot be loaded shows the given error text in a label instead of a
			// page.
			Dialogs.displayHtmlDocDialog("Doc", "no address", "No page");
			return null;
		});
		find(dialog(), JLabel.class, l -> "No page".equals(l.getText()));
		answer(bad, "okButton");
	}
}
