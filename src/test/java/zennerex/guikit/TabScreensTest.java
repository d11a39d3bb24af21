/*
 * Drives a CompositeScreen whose main area is a JTabbedPane of TabScreen states. A state can be
 * selected by index, by title in any case, by its main area, by displaying it, or through the tab
 * pane, and each way sets up the chosen state and tears down the others. The test also renames,
 * colours, hides and removes tabs, and checks the errors for adding a state twice and removing a
 * missing title.
 */
package zennerex.guikit;

import static org.junit.Assert.*;
import static zennerex.guikit.GuiTestSupport.*;

import java.awt.Color;
import java.util.Arrays;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import org.junit.Test;

public class TabScreensTest {

	/**
	 * The up flag records setUp and tearDown, so shows can tell which state is active.
	 */
	static class Tab extends TabScreen {
		final JPanel main = new JPanel();
		final NavBar nav = new NavBar();
		boolean up;

		public JComponent getMainArea() {
			return main;
		}

		public NavBar getNavBar() {
			return nav;
		}

		public void setUp() {
			up = true;
		}

		public void tearDown() {
			up = false;
		}
	}

	/**
	 * on must be set up with both parts showing; each state in off must have neither.
	 */
	private static void shows(Tab on, Tab... off) {
		assertTrue(on.up && on.nav.isShowing() && on.main.isShowing());
		for (Tab tab : off) {
			assertFalse(tab.up || tab.nav.isShowing() || tab.main.isShowing());
		}
	}

	@Test
	public void tabsSwitchBringUpAndRemoveStates() throws Exception {
		frame();
		CompositeScreen screen = new CompositeScreen() {
		};
		JTabbedPane tabs = (JTabbedPane) screen.getMainArea();
		// three is an anonymous subclass, yet getGUIStates(Tab.class) below still returns it.
		Tab one = new Tab(), two = new Tab(), three = new Tab() {
		};
		onEdt(() -> {
			screen.addGuiState(one, "One");
			screen.addGuiState(two, "Two");
			screen.addGuiState(three, "Three");
			screen.display();
			shows(one, two, three);
			screen.selectState(1);
			shows(two, one, three);
			// The title was added as "Three", so selection by title ignores case.
			screen.selectState("THREE");
			shows(three, one, two);
			screen.selectState(one.main);
			shows(one, two, three);
			two.display();
			shows(two, one, three);
			tabs.setSelectedIndex(0);
			shows(one, two, three);
			assertEquals(Arrays.asList(one, two, three), screen.getGUIStates(Tab.class));

			screen.setTabName(two, "Second");
			assertEquals("Second", tabs.getTitleAt(1));
			assertEquals(1, screen.indexOfState("second"));
			// After the rename, the old title is no longer found and the new one matches in any
			// case.
			assertEquals(-1, screen.indexOfState("Two"));
			screen.setTabColour(three, Color.RED);
			screen.setTabVisible(three, false);
			// Hiding the tab hides its state's main area.
			assertFalse(three.main.isVisible());
			return null;
		});
		// The tab colour is polled rather than checked at once.
		waitUntil(() -> Color.RED.equals(tabs.getBackgroundAt(2)));
		onEdt(() -> {
			// Removing the selected state tears it down and makes two current.
			screen.removeGuiState(one);
			assertFalse(one.up || screen.hasScreen(one));
			assertSame(two, screen.getCurrentState());
			assertSame(three, screen.removeState("Three"));
			assertEquals(1, tabs.getTabCount());
			try {
				// Adding a state that is already present throws IllegalArgumentException, as does
				// removing a title that is gone.
				screen.addGuiState(two, "Again");
				fail();
			} catch (IllegalArgumentException expected) {
			}
			try {
				screen.removeState("Three");
				fail();
			} catch (IllegalArgumentException expected) {
			}
			return null;
		});
	}
}
