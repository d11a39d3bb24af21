/*
 * Exercises screens in the shared frame and records every event as text in log. It checks the
 * order of displayed, hidden and screen-changed signals when screens switch, and how the panel is
 * split between main area and nav bar. It also checks that cleared UIs are restored, that each nav
 * bar button emits its signal, that a screen can show in a popup, and that a modal screen's
 * display blocks until stopDisplay.
 */
package zennerex.guikit;

import static org.junit.Assert.*;
import static zennerex.guikit.GuiTestSupport.*;

import java.awt.Container;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import ordermate.signals.Signal;

import org.junit.BeforeClass;
import org.junit.Test;

public class ScreenSwitchingTest {

	/**
	 * JUnit makes a new instance for each test, so each test starts with an empty log.
	 */
	private final List<String> log = new ArrayList<String>();

	@BeforeClass
	public static void start() throws Exception {
		frame();
	}

	/**
	 * Wraps a plain screen so that its displayed and hidden signals add "name up" and "name down"
	 * to the log.
	 */
	private AbstractScreen logged(String name) {
		AbstractScreen s = screen(name);
		Object slot = new Object() {
			void up() {
				log.add(name + " up");
			}

			void down() {
				log.add(name + " down");
			}
		};
		s.displayed.connect(slot, "up");
		s.hidden.connect(slot, "down");
		return s;
	}

	/**
	 * Slot for the screen-changed notice, connected by name below.
	 */
	void changed(AbstractScreen s) {
		log.add("now " + s);
	}

	@Test
	public void switchesScreensInTheFrame() throws Exception {
		AbstractScreen a = logged("A"), b = logged("B");
		onEdt(() -> {
			NotificationManager.getInstance().notifyScreenChanged.connect(this, "changed");
			a.display();
			b.display();
			ScreenResource.refreshScreen();
			return null;
		});
		// Displaying A gives its up, then the change notice. Displaying B hides A first, then
		// raises B. refreshScreen hides B and shows it again.
		assertEquals("[A up, now A, A down, B up, now B, B down, B up, now B]", log.toString());
		JComponent main = b.getMainArea(), nav = b.getNavBar();
		Container panel = main.getParent();
		assertTrue(nav.isShowing() && !a.getMainArea().isShowing() && !a.getNavBar().isShowing());
		// The main area takes the top four fifths of the panel, matching the four of five grid
		// rows; the nav bar gets the rest.
		assertEquals(new Rectangle(0, 0, panel.getWidth(), panel.getHeight() * 4 / 5), main.getBounds());
		assertEquals(new Rectangle(0, main.getHeight(), panel.getWidth(), panel.getHeight() - main.getHeight()),
				nav.getBounds());
		assertEquals(main.getBounds().union(nav.getBounds()), b.getBounds());

		((JPanel) a.getMainArea()).setUI(null);
		b.getNavBar().setUI(null);
		// The UIs come back for the hidden screen A as well as for the shown B.
		AbstractScreen.updateComponentTreeUIs();
		assertTrue(((JPanel) a.getMainArea()).getUI() != null && b.getNavBar().getUI() != null);

		NavBar bar = b.getNavBar();
		// Each button maps to a public Signal field named in lower case and a getter named get
		// plus the name plus Button. The signal must fire on a mouse press alone, and the slot's
		// log line must be the last one.
		for (String name : "Back Forwards Ok Cancel Logout Config Print Admin Clear".split(" ")) {
			((Signal) NavBar.class.getField(name.toLowerCase()).get(bar)).connect(new Object() {
				void hit() {
					log.add(name);
				}
			}, "hit");
			press((AbstractButton) NavBar.class.getMethod("get" + name + "Button").invoke(bar));
			assertEquals(name, log.remove(log.size() - 1));
		}
	}

	@Test
	public void showsAScreenInAPopupUntilHidden() throws Exception {
		AbstractScreen base = logged("Base"), pop = logged("Pop");
		pop.getNavBar().addLeft(pop.getNavBar().getCancelButton());
		onEdt(() -> {
			base.display();
			// With display(false), pop shows in a dialog while base stays the frame's current
			// screen.
			pop.display(false);
			return null;
		});
		JDialog dialog = dialog();
		assertTrue(SwingUtilities.isDescendingFrom(pop.getMainArea(), dialog) && pop.isDisplaying());
		assertSame(base, ScreenResource.getScreen());
		press(pop.getNavBar().getCancelButton());
		waitUntil(() -> !dialog.isVisible());
		// Closing the popup hides only Pop; Base gets no down or up.
		assertEquals("[Base up, Pop up, Pop down]", log.toString());
		// After hiding, pop reports full screen again and no longer displaying.
		assertTrue(pop.isFullScreen() && !pop.isDisplaying());
	}

	@Test
	public void modalScreenBlocksUntilStopped() throws Exception {
		AbstractScreen before = logged("Before");
		JPanel main = new JPanel();
		ModalScreen modal = new ModalScreen() {
			public JComponent getMainArea() {
				return main;
			}

			// The modal screen borrows the earlier screen's nav bar.
			public NavBar getNavBar() {
				return before.getNavBar();
			}
		};
		boolean[] returned = { false };
		onEdt(() -> {
			before.display();
			// display is posted later so this event-thread task can end. The flag stays false for
			// as long as display blocks.
			SwingUtilities.invokeLater(() -> {
				modal.display();
				returned[0] = true;
			});
			return null;
		});
		waitUntil(() -> main.isShowing());
		assertFalse(returned[0]);
		onEdt(() -> {
			modal.stopDisplay();
			return null;
		});
		waitUntil(() -> returned[0]);
		assertSame(before, ScreenResource.getScreen());
		assertTrue(before.getMainArea().isShowing() && !main.isShowing());
		// Stopping again with no modal screen shown throws IllegalStateException.
		try {
			modal.stopDisplay();
			fail();
		} catch (IllegalStateException expected) {
		}
	}
}
