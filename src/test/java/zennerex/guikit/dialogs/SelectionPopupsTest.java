/*
 * Drives the paged, labelled, one-press, multi-select and list selection popups by clicking their
 * buttons, and checks which object each popup returns. Each popup opens through open on the event
 * thread from a background call, so the test can find the dialog and press buttons while the popup
 * waits. result reads the returned value once the popup closes. Item and items also serve other
 * tests as plain Displayable rows.
 */
package zennerex.guikit.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static zennerex.guikit.GuiTestSupport.async;
import static zennerex.guikit.GuiTestSupport.button;
import static zennerex.guikit.GuiTestSupport.click;
import static zennerex.guikit.GuiTestSupport.dialog;
import static zennerex.guikit.GuiTestSupport.findAll;
import static zennerex.guikit.GuiTestSupport.frame;
import static zennerex.guikit.GuiTestSupport.onEdt;
import static zennerex.guikit.GuiTestSupport.result;

import java.awt.BorderLayout;
import java.awt.Container;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;

import org.junit.BeforeClass;
import org.junit.Test;

import au.com.ordermate.persistence.Displayable;

public class SelectionPopupsTest {

	public static class Item implements Displayable {
		private final String label;

		Item(String label) {
			this.label = label;
		}

		public String getLabel() {
			return label;
		}

		public String getIcon() {
			return null;
		}

		public String toString() {
			return label;
		}
	}

	/**
	 * Labels start at 1, so items(3) gives Item 1, Item 2 and Item 3. A count of zero or less
	 * gives an empty list.
	 */
	public static List<Item> items(int count) {
		List<Item> out = new ArrayList<Item>();
		for (int i = 1; i <= count; i++) {
			out.add(new Item("Item " + i));
		}
		return out;
	}

	/** Opens a popup on the event thread, as the program does, without waiting for it. */
	static <T> Future<T> open(Callable<T> call) {
		return async(() -> onEdt(call));
	}

	@BeforeClass
	public static void setUp() throws Exception {
		// frame() is called once for the whole class, before any popup opens.
		frame();
	}

	@Test
	public void onePressSelectionReturnsThePressedObject() throws Exception {
		List<Item> list = items(7);
		Future<Item> pick = open(() -> Dialogs.displaySelectionDialog("Pick", list));
		JDialog d = dialog();
		// 5 rows a page: item 7 is on the second page; the page buttons sit East
		AbstractButton next = button(d, "nextPage");
		Container bar = next.getParent();
		// The page bar's parent must be laid out with BorderLayout or the cast fails, and the
		// bar's constraint there must be EAST.
		assertEquals(BorderLayout.EAST, ((BorderLayout) bar.getParent().getLayout()).getConstraints(bar));
		click(next);
		// After one page forward, no button shows Item 1, so item 7 is found only on the second
		// page.
		assertTrue(findAll(d, AbstractButton.class, b -> "Item 1".equals(b.getText())).isEmpty());
		click(button(d, "Item 7"));
		// assertSame checks that the popup hands back the listed object itself.
		assertSame(list.get(6), result(pick));

		pick = open(() -> Dialogs.displaySelectionDialog("Pick", list));
		click(button(dialog(), "Cancel"));
		// Cancel gives null rather than any item.
		assertNull(result(pick));

		Future<Object> forced = open(() -> Dialogs.displaySelectionDialogNoCancel("", "Must pick", list));
		d = dialog();
		// The no-cancel variant still has a Cancel button but hides it, so one item must be
		// picked.
		assertFalse(button(d, "Cancel").isVisible());
		click(button(d, "Item 2"));
		assertSame(list.get(1), result(forced));

		// The function maps each item to its button text, which is "#Item 3" for the third item.
		// The popup still returns the item itself.
		ObjectPopupWindow<Item> labelled = new ObjectPopupWindow<Item>("Labels", list, 2, 4, true, o -> "#" + o.getLabel());
		pick = open(labelled::start);
		click(button(dialog(), "#Item 3"));
		assertSame(list.get(2), result(pick));
	}

	@Test
	public void onePressWindowClearsAndCanStayOpen() throws Exception {
		JButton a = new JButton("A");
		JButton b = new JButton("B");
		OnePressPopupWindow window = new OnePressPopupWindow("Buttons", Arrays.asList(a, b), 1, 2, true, true);
		Future<JButton> pick = open(window::start);
		// Clear ends the popup with a button whose text is empty and which is not one of the
		// window's own buttons.
		click(button(dialog(), "Clear"));
		JButton cleared = result(pick);
		assertEquals("", cleared.getText());
		assertFalse(window.getButtons().contains(cleared));

		// With closing turned off, presses leave the dialog showing. The result after Cancel is b,
		// the last button pressed.
		window.setCloseWindow(false);
		pick = open(window::start);
		JDialog d = dialog();
		click(a);
		click(b);
		assertTrue(d.isShowing());
		click(button(d, "Cancel"));
		assertSame(b, result(pick));
	}

	@Test
	public void multiSelectEditsACopyOfTheSelection() throws Exception {
		List<Item> list = items(3);
		MultiSelectPopupWindow window = new MultiSelectPopupWindow("Multi", list, 1, 3);
		List<Object> emitted = new ArrayList<Object>();
		// connect names the method to call, so each object the signal emits is added to emitted.
		window.objectSelected.connect(emitted, "add");
		List<Displayable> initial = new ArrayList<Displayable>(list.subList(0, 1));
		Future<List<? extends Displayable>> pick = open(() -> window.start(initial));
		JDialog d = dialog();
		// Item 1 starts selected because it is in the initial list passed to start.
		assertTrue(button(d, "Item 1").isSelected());
		assertFalse(button(d, "Item 2").isSelected());
		click(button(d, "Item 2"));
		click(button(d, "OK"));
		assertEquals(list.subList(0, 2), result(pick));
		// Only Item 2, the newly pressed item, was emitted, while the result holds both selected
		// items.
		assertEquals(list.subList(1, 2), emitted);

		pick = open(() -> window.start(initial));
		click(button(dialog(), "Item 3"));
		click(button(dialog(), "Cancel"));
		// Cancel returns the very list that was passed in, not the edited selection.
		assertSame(initial, result(pick));

		pick = open(() -> window.start(initial));
		click(button(dialog(), "Clear"));
		// Clear unselects every button, including Item 1 from the initial list, and OK then
		// returns an empty list.
		assertFalse(button(dialog(), "Item 1").isSelected());
		click(button(dialog(), "OK"));
		assertTrue(result(pick).isEmpty());
	}

	@Test
	public void selectDisplayableListDialogClosesWithThePressedItem() throws Exception {
		List<Item> list = items(3);
		SelectDisplayableListDialog<Item> select = new SelectDisplayableListDialog<Item>(list, Item.class);
		Future<Item> pick = open(() -> select.display("Choose"));
		click(button(dialog(), "Item 2"));
		// Pressing an item closes the list dialog with that item, and Cancel closes it with null.
		assertSame(list.get(1), result(pick));

		pick = open(() -> select.display("Choose"));
		click(button(dialog(), "Cancel"));
		assertNull(result(pick));
	}
}
