/*
 * Exercises the kit's pop-out windows over the shared frame, with background fading and glass-pane
 * event consuming turned on. A window opens centred over the frame and greys the glass pane to
 * half alpha. A stopped window is reused by the next start, a window can be placed at a point, and
 * a new base window replaces an earlier one. The class also checks the overlay, the menu height,
 * and that a press posted before a screen swap is dropped.
 */
package zennerex.guikit;

import static org.junit.Assert.*;
import static zennerex.guikit.GuiTestSupport.*;

import java.awt.AWTEvent;
import java.awt.EventQueue;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

public class ModalWindowsTest {

	private static Window window(JPanel panel) {
		return SwingUtilities.getWindowAncestor(panel);
	}

	/**
	 * The start is posted later from the event thread, so onEdt returns without waiting on it. The
	 * test thread then polls until the panel shows.
	 */
	private static void start(JPanel panel, Point at, boolean base) throws Exception {
		onEdt(() -> {
			SwingUtilities.invokeLater(() -> ScreenResource.startModalWindow(panel, at, base));
			return null;
		});
		waitUntil(panel::isShowing);
	}

	/**
	 * Both switches are set before the shared frame is fetched.
	 */
	@BeforeClass
	public static void fadeAndDropPresses() throws Exception {
		System.setProperty("fade_background", "true");
		System.setProperty("experimental.GlassPane Consume Events", "true");
		frame();
	}

	/**
	 * Closes every pop-out after each test so none is left open for the next one.
	 */
	@After
	public void stopAll() throws Exception {
		closeDialogs();
	}

	@Test
	public void stacksPoolsAndStopsWindowsOverAGreyOverlay() throws Exception {
		JFrame frame = frame();
		JPanel one = new JPanel(), two = new JPanel(), three = new JPanel(), four = new JPanel();
		JPanel glass = (JPanel) frame.getGlassPane();
		start(one, null, false);
		Window first = window(one);
		// The window's horizontal centre must match the frame's within one pixel, since halving
		// odd widths truncates.
		assertEquals(frame.getX() + frame.getWidth() / 2, first.getX() + first.getWidth() / 2, 1);
		// An alpha of 128 is the faded grey. It is polled rather than read once.
		waitUntil(() -> glass.getBackground().getAlpha() == 128);
		onEdt(() -> {
			ScreenResource.stopWindow(one);
			return null;
		});
		// Stopping the only open window hides it, leaves no dialog showing and clears the grey.
		assertFalse(first.isVisible() || ScreenResource.isDialogShowing());
		assertEquals(0, glass.getBackground().getAlpha());
		start(two, null, false);
		// The window freed by one is reused for two.
		assertSame(first, window(two));
		start(three, new Point(10, 20), false);
		assertEquals(new Point(10, 20), window(three).getLocation());
		start(four, null, true);
		onEdt(() -> {
			ScreenResource.startModalWindow(one, null, true);
			return null;
		});
		// Starting one as a base window takes the place of four, which was the earlier base
		// window.
		assertTrue(ScreenResource.isShowing(one) && !ScreenResource.isShowing(four));
		// Dialogs are listed in start order: the reused window now holding two, three's window,
		// then one's base window. Four's window is no longer listed.
		assertEquals(Arrays.asList(first, window(three), window(one)), ScreenResource.getDialogs());
		stopAll();
		assertFalse(ScreenResource.isDialogShowing() || one.isShowing() || two.isShowing() || three.isShowing());

		// With fading off, a new glass panel stays fully transparent even while its grey overlay
		// is on.
		System.setProperty("fade_background", "false");
		ScreenResource.GlassPanel plain = new ScreenResource.GlassPanel();
		plain.setGreyOverlayShowing(true);
		assertEquals(0, plain.getBackground().getAlpha());

		JLabel over = new JLabel("over");
		ScreenResource.addToOverlay(over);
		assertSame(glass, over.getParent());
		ScreenResource.removeFromOverlay(over);
		assertNull(over.getParent());

		ScreenResourceMenu menu = new ScreenResourceMenu() {
		};
		onEdt(() -> {
			ScreenResource.setMenu(menu);
			frame.validate();
			// With the menu set and the frame validated, the menu is 22 pixels high; hiding it
			// makes the reported height 0.
			assertEquals(22, ScreenResource.getMenuHeight());
			ScreenResource.showMenu(false);
			assertEquals(0, ScreenResource.getMenuHeight());
			return null;
		});
	}

	@Test
	public void dropsPressesOnTheFrameWhileScreensSwap() throws Exception {
		JFrame frame = frame();
		List<AWTEvent> presses = new ArrayList<AWTEvent>();
		// The AWT listener records each press as it is dispatched, so a dropped press never
		// reaches the list.
		Toolkit.getDefaultToolkit().addAWTEventListener(e -> {
			if (e.getID() == MouseEvent.MOUSE_PRESSED) {
				presses.add(e);
			}
		}, AWTEvent.MOUSE_EVENT_MASK);
		EventQueue queue = Toolkit.getDefaultToolkit().getSystemEventQueue();
		MouseEvent kept = onEdt(() -> {
			// This press is posted from inside the event thread, so it is queued behind this task
			// and dispatched only after the swap has run.
			queue.postEvent(new MouseEvent(frame, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, false));
			screen("Swapped").display();
			MouseEvent after = new MouseEvent(frame, MouseEvent.MOUSE_PRESSED, 0, 0, 6, 6, 1, false);
			SwingUtilities.invokeLater(() -> queue.postEvent(after));
			return after;
		});
		waitUntil(() -> !presses.isEmpty());
		// Only the press posted after the swap gets through; the one queued across the swap is
		// dropped.
		assertEquals(Arrays.asList(kept), presses);
	}
}
