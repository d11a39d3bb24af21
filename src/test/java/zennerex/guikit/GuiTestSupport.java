package zennerex.guikit;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.jdesktop.swingx.JXMonthView;

import au.com.ordermate.gui.GraphPaperLayout;
import au.com.ordermate.util.DateTimeUtils;

/** Drives the kit's real components from a test: a frame, blocking calls, finding and pressing. */
public final class GuiTestSupport {

	private static JFrame frame;

	private GuiTestSupport() {
	}

	/** The shared frame, set up once as the kit's target the way a program does it. */
	public static synchronized JFrame frame() throws Exception {
		if (frame == null) {
			// Loads MouseEvent before a window shows: loading it takes the toolkit lock, which the
			// toolkit thread can hold while it waits for that class (a deadlock in the JDK).
			Class.forName(MouseEvent.class.getName());
			onEdt(() -> {
				frame = new JFrame("test");
				frame.setSize(1024, 768);
				ScreenResource.setTargetFrame(frame, new Rectangle(0, 0, 5, 4), new Rectangle(0, 4, 5, 1));
				ScreenResource.setMainPanelLayout(new GraphPaperLayout(5, 5));
				frame.setVisible(true);
				return null;
			});
		}
		return frame;
	}

	/** A plain screen: a panel named after it over a nav bar of its own. */
	public static AbstractScreen screen(String name) {
		JPanel main = new JPanel();
		main.setName(name);
		NavBar nav = new NavBar();
		return new AbstractScreen() {
			public JComponent getMainArea() {
				return main;
			}

			public NavBar getNavBar() {
				return nav;
			}

			public String getName() {
				return name;
			}
		};
	}

	/** Closes every dialog the kit shows. */
	public static void closeDialogs() throws Exception {
		onEdt(() -> {
			ScreenResource.stopAllPopoutWindows();
			return null;
		});
	}

	/** Runs a blocking call (a dialog that waits for an answer) on a thread of its own. */
	public static <T> Future<T> async(Callable<T> call) {
		CompletableFuture<T> result = new CompletableFuture<T>();
		Thread thread = new Thread(() -> {
			try {
				result.complete(call.call());
			} catch (Throwable e) {
				result.completeExceptionally(e);
			}
		}, "blocking call");
		thread.setDaemon(true);
		thread.start();
		return result;
	}

	public static <T> T result(Future<T> future) throws Exception {
		try {
			return future.get(10, TimeUnit.SECONDS);
		} catch (ExecutionException e) {
			throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
		}
	}

	public static <T> T onEdt(Callable<T> call) throws Exception {
		if (SwingUtilities.isEventDispatchThread()) {
			return call.call();
		}
		Object[] out = new Object[1];
		Exception[] failure = new Exception[1];
		SwingUtilities.invokeAndWait(() -> {
			try {
				out[0] = call.call();
			} catch (Exception e) {
				failure[0] = e;
			}
		});
		if (failure[0] != null) {
			throw failure[0];
		}
		@SuppressWarnings("unchecked")
		T value = (T) out[0];
		return value;
	}

	public static void waitUntil(BooleanSupplier condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (!onEdt(condition::getAsBoolean)) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("condition not met in time");
			}
			Thread.sleep(20);
		}
	}

	/** Waits for the most recently shown visible dialog that holds a component. */
	public static JDialog dialog() throws Exception {
		JDialog[] found = new JDialog[1];
		waitUntil(() -> {
			found[0] = null;
			for (Window window : Window.getWindows()) {
				if (window instanceof JDialog && window.isShowing()
						&& ((JDialog) window).getContentPane().getComponentCount() > 0) {
					found[0] = (JDialog) window;
				}
			}
			return found[0] != null;
		});
		return found[0];
	}

	public static <T extends Component> List<T> findAll(Container root, Class<T> type, Predicate<T> test) {
		List<T> found = new ArrayList<T>();
		for (Component child : root.getComponents()) {
			if (type.isInstance(child) && test.test(type.cast(child))) {
				found.add(type.cast(child));
			}
			if (child instanceof Container) {
				found.addAll(findAll((Container) child, type, test));
			}
		}
		return found;
	}

	public static <T extends Component> T find(Container root, Class<T> type, Predicate<T> test) {
		List<T> found = findAll(root, type, test);
		if (found.isEmpty()) {
			throw new AssertionError("no " + type.getSimpleName() + " found");
		}
		return found.get(0);
	}

	/** The button whose text or name is the given one. */
	public static AbstractButton button(Container root, String textOrName) {
		return find(root, AbstractButton.class, b -> textOrName.equals(b.getText()) || textOrName.equals(b.getName()));
	}

	/** Clicks the button the way a touch on it does. */
	public static void click(AbstractButton button) throws Exception {
		onEdt(() -> {
			button.doClick(0);
			return null;
		});
	}

	/** Sends a mouse press to the component, as a touch does. */
	public static void press(Component component) throws Exception {
		onEdt(() -> {
			component.dispatchEvent(new MouseEvent(component, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0,
					1, 1, 1, false, MouseEvent.BUTTON1));
			return null;
		});
	}

	/** Waits for a showing component of the type that passes the test, in any window; the last one found. */
	public static <T extends Component> T showing(Class<T> type, Predicate<T> test) throws Exception {
		List<T> found = new ArrayList<T>();
		waitUntil(() -> {
			found.clear();
			for (Window window : Window.getWindows()) {
				found.addAll(findAll(window, type, c -> c.isShowing() && test.test(c)));
			}
			return !found.isEmpty();
		});
		return found.get(found.size() - 1);
	}

	/** Clicks the showing button of that text or name once it is up, without waiting for what the click opens. */
	public static void tap(String textOrName) throws Exception {
		AbstractButton button = showing(AbstractButton.class, b -> textOrName.equals(b.getText()) || textOrName.equals(b.getName()));
		SwingUtilities.invokeLater(() -> button.doClick(0));
	}

	/** Presses and releases the mouse on the day's cell of the month view, later on the event thread (it may open a dialog). */
	public static void clickDay(JXMonthView view, Date day) throws Exception {
		Date start = DateTimeUtils.getStartOfDay(day);
		Point at = onEdt(() -> {
			for (int y = 0; y < view.getHeight(); y += 3) {
				for (int x = 0; x < view.getWidth(); x += 3) {
					if (start.equals(view.getDayAtLocation(x, y))) {
						return new Point(x, y);
					}
				}
			}
			throw new AssertionError("day not shown: " + day);
		});
		SwingUtilities.invokeLater(() -> {
			for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED }) {
				view.dispatchEvent(new MouseEvent(view, id, System.currentTimeMillis(), 0, at.x, at.y, 1, false, MouseEvent.BUTTON1));
			}
		});
	}

	/**
	 * From now on System.exit throws a SecurityException instead of ending the test JVM (a security
	 * manager, allowed by default in Java 17); the returned list keeps each status asked for. Undo with
	 * {@code System.setSecurityManager(null)} after the class.
	 */
	@SuppressWarnings("removal")
	public static List<Integer> trapExits() {
		List<Integer> exits = new java.util.Vector<Integer>();
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(java.security.Permission permission) {
			}

			@Override
			public void checkExit(int status) {
				exits.add(status);
				throw new SecurityException("exit " + status);
			}
		});
		return exits;
	}
}
