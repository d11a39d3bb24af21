/*
 * Builds three selectable drawer panels and hangs two of them on toggle buttons from a screen's
 * navigation bar. It checks that an opened drawer reaches a height of 500, flush with the bottom
 * of the main area, that opening the second drawer collapses the first at once, and that a second
 * press removes it. It then taps item buttons and compares the recorded signal traffic and
 * selections for a single-pick panel, an exclusive toggle panel and a multi toggle panel.
 */
package zennerex.guikit.components;

import static org.junit.Assert.*;
import static zennerex.guikit.GuiTestSupport.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComponent;

import org.junit.Test;

import au.com.ordermate.persistence.Displayable;
import zennerex.guikit.AbstractScreen;
import zennerex.guikit.ScreenResource;

public class DrawersTest {

	record Item(String getLabel) implements Displayable {
		public String getIcon() {
			return null;
		}
	}

	/**
	 * Shared log that picked and changed append to; tap clears it before each round.
	 */
	private final List<Object> heard = new ArrayList<Object>();

	void picked(Displayable item) {
		heard.add(item.getLabel());
	}

	void changed() {
		heard.add("changed");
	}

	/**
	 * The signals are wired to picked and changed by method name, so those method names must match
	 * the strings here.
	 */
	private <T extends AbstractSelectableDrawerPanel> T listen(T drawer) {
		drawer.selected.connect(this, "picked");
		drawer.changed.connect(this, "changed");
		return drawer;
	}

	private List<Object> tap(JComponent drawer, String... labels) throws Exception {
		heard.clear();
		for (String label : labels) {
			click(button(drawer, label));
		}
		// Returns the shared list itself, so each result has to be compared before the next tap
		// clears it.
		return heard;
	}

	@Test
	public void drawersSlideOverTheMainAreaAndReportPicks() throws Exception {
		frame();
		List<Item> items = Arrays.asList(new Item("A"), new Item("B"));
		DefaultSelectableDrawerPanel plain = listen(new DefaultSelectableDrawerPanel(items, Item.class));
		SelectableToggleDrawerPanel grouped = listen(new SelectableToggleDrawerPanel(items, Item.class, true));
		SelectableToggleDrawerPanel many = listen(new SelectableToggleDrawerPanel(items, Item.class));
		AbstractScreen screen = screen("Orders");
		DrawerToggleButton first = screen.getNavBar().constructDrawerToggleButton("Tables");
		DrawerToggleButton second = screen.getNavBar().constructDrawerToggleButton("Seats");
		onEdt(() -> {
			plain.init(Item.class);
			first.setDrawer(plain);
			second.setDrawer(grouped);
			screen.display();
			return null;
		});
		JComponent main = screen.getMainArea();
		click(first);
		waitUntil(() -> plain.getHeight() == 500 && plain.getY() + 500 == main.getHeight());
		assertTrue(plain.isShowing() && ScreenResource.isCurrentDrawer(first));
		click(second);
		// Checked straight after the click with no wait, so the first drawer's collapse and
		// deselection are expected to be immediate.
		assertTrue(plain.getHeight() == 0 && !first.isSelected() && ScreenResource.isCurrentDrawer(second));
		waitUntil(() -> grouped.getHeight() == 500);
		click(second);
		waitUntil(() -> grouped.getParent() == null && !ScreenResource.isCurrentDrawer(second));

		assertEquals(Arrays.asList("A", "changed"), tap(plain, "A"));
		// With the exclusive flag, picking B after A leaves only B selected, and each pick is
		// heard as a change only.
		assertEquals(Arrays.asList("changed", "changed"), tap(grouped, "A", "B"));
		assertEquals(Arrays.asList(items.get(1)), grouped.getSelectedObjects());
		// Pressing the already selected B clears the selection and no signal is heard.
		assertEquals(Arrays.asList(), tap(grouped, "B"));
		assertEquals(Arrays.asList(), grouped.getSelectedObjects());
		// A, B, A switches A on, B on, then A off: three changes, leaving only B selected.
		assertEquals(Arrays.asList("changed", "changed", "changed"), tap(many, "A", "B", "A"));
		assertEquals(Arrays.asList(items.get(1)), many.getSelectedObjects());
	}
}
