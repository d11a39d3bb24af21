/*
 * Tests the connection panel. showConnectionInterface returns without showing anything until
 * CompositeTask.allTasksStarted has been emitted; after that it blocks while the panel shows retry
 * counts, until hideConnectionInterface. The Exit button asks for a PIN; a wrong PIN is reported
 * and Cancel ends quietly. connectedToServer passes its flag and server on as a failover notice. A
 * version mismatch warns and then exits once.
 */
package zennerex.guikit;

import static org.junit.Assert.*;
import static zennerex.guikit.GuiTestSupport.*;

import au.com.ordermate.guicore.task.CompositeTask;

import java.awt.Window;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

import javax.swing.AbstractButton;
import javax.swing.JLabel;

import org.junit.AfterClass;
import org.junit.Test;

public class ZennerexConnectionPanelTest {

	/**
	 * Holds the redundant flag and server from the last failover notice.
	 */
	private Object[] failover;

	@AfterClass
	public static void releaseExits() {
		System.setSecurityManager(null);
	}

	private void failover(Boolean redundant, String server) {
		failover = new Object[] {redundant, server};
	}

	/**
	 * Runs the call on the event thread from a thread of its own, so a call that blocks there
	 * leaves the test thread free.
	 */
	private static Future<Object> call(Callable<Object> onEventThread) {
		return async(() -> onEdt(onEventThread));
	}

	/** The showing window that shows the text as a label or button. */
	private static Window showing(String text) throws Exception {
		Window[] found = new Window[1];
		waitUntil(() -> {
			found[0] = null;
			for (Window w : Window.getWindows()) {
				// A window matches on a label, or on a showing button by text or name. The last
				// matching window found is kept.
				if (w.isShowing() && (!findAll(w, JLabel.class, l -> text.equals(l.getText())).isEmpty()
						|| !findAll(w, AbstractButton.class, b -> b.isShowing() && (text.equals(b.getText()) || text.equals(b.getName()))).isEmpty())) {
					found[0] = w;
				}
			}
			return found[0] != null;
		});
		return found[0];
	}

	@Test
	public void showsOnceAllTasksStartedAndExitAsksForThePin() throws Exception {
		frame();
		ZennerexConnectionPanel panel = onEdt(ZennerexConnectionPanel::new);
		result(call(() -> {
			panel.showConnectionInterface();
			return null;
		}));
		// Before allTasksStarted has fired, the call returns and nothing is shown.
		assertFalse(panel.isShowing());
		CompositeTask.allTasksStarted.emit();
		// From here the call blocks until the panel is hidden, so it is held in shown.
		Future<Object> shown = call(() -> {
			panel.showConnectionInterface();
			return null;
		});
		waitUntil(panel::isShowing);
		// A second call while the panel is up returns at once and leaves the retry text showing.
		result(call(() -> {
			panel.showConnectionInterface();
			panel.setNumRetries("server1", 3);
			return null;
		}));
		showing("Tried to connect to server1 3 times");

		// click waits on the event thread, which the PIN dialog opened by Exit holds, so the click
		// goes on its own thread.
		Future<Object> exit = async(() -> {
			click(button(panel, "Exit"));
			return null;
		});
		// Entering 1 and OK gives a wrong PIN, and OK on that message ends the exit attempt.
		click(button(showing("1"), "1"));
		click(button(showing("okButton"), "okButton"));
		click(button(showing("Incorrect PIN number"), "okButton"));
		result(exit);
		exit = async(() -> {
			click(button(panel, "Exit"));
			return null;
		});
		click(button(showing("cancelButton"), "cancelButton"));
		// Cancel shows nothing: a further dialog would hold the click.
		result(exit);

		onEdt(() -> {
			panel.hideConnectionInterface();
			return null;
		});
		// Hiding releases the call that was blocked since the panel first showed.
		result(shown);
		assertFalse(panel.isShowing());

		NotificationManager.getInstance().notifyFailover.connect(this, "failover");
		panel.connectedToServer(true, "backup");
		assertArrayEquals(new Object[] {true, "backup"}, failover);
	}

	@Test
	public void versionMismatchWarnsAndRestartsOnce() throws Exception {
		frame();
		ZennerexConnectionPanel panel = onEdt(ZennerexConnectionPanel::new);
		// Makes System.exit throw instead of ending the JVM; releaseExits undoes this after the
		// class.
		List<Integer> exits = trapExits();
		Future<Object> warned = call(() -> {
			panel.displayVersionWarningDialog("9.9");
			return null;
		});
		click(button(showing("Server version 9.9 does not match this version"), "okButton"));
		try {
			result(warned);
			fail();
		} catch (SecurityException e) {
			// The restart's exit, then the direct one after the first was refused.
			assertEquals(Arrays.asList(0, 0), exits);
		}
		result(call(() -> {
			panel.displayVersionWarningDialog("9.9");
			return null;
		}));
		// The second warning exits no more, so the restart happens only once.
		assertEquals(2, exits.size());
	}
}
