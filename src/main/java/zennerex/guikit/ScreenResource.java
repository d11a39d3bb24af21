package zennerex.guikit;

import java.awt.AWTEvent;
import java.awt.ActiveEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Graphics;
import java.awt.LayoutManager;
import java.awt.MenuComponent;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;

import ordermate.OrderMate;
import ordermate.database.config.ExperimentalFeature;
import ordermate.database.misc.SystemProperty;
import ordermate.database.sales.Account;
import ordermate.database.users.User;

import org.jdesktop.animation.timing.Animator;
import org.jdesktop.animation.timing.TimingTargetAdapter;
import org.jdesktop.animation.timing.interpolation.PropertySetter;

import zennerex.guikit.components.DrawerToggleButton;

/**
 * ScreenResource is a utility class that sets up the layout of a frame and
 * provides methods for switching between different views.
 * 
 */
public class ScreenResource {

	/**
	 * Mostly opaque white.
	 */
	public static final Color DRAWER_BACKGROUND_COLOR = new Color(255, 255, 255, 200);
	// The ratio used to scale window areas.
	private static final int NAV_RATIO = 5;

	// Defines the target window area for our nav bars.
	private static Rectangle navArea = new Rectangle(0, NAV_RATIO - 1, NAV_RATIO, 1);
	// Defines the target window area for our main area.
	private static Rectangle mainArea = new Rectangle(0, 0, NAV_RATIO, NAV_RATIO - 1);
	private static Rectangle fullscreen_area = new Rectangle(0, 0, NAV_RATIO, NAV_RATIO);

	private static final int ANIMATION_SPEED_MILLISEC = 250;

	static JFrame target;
	static JPanel mainPanel = new JPanel();
	// Menu
	private static ScreenResourceMenu menu;
	// Currently displayed primary screen.
	private static AbstractScreen currentScreen;
	// Main and nav area as defined by the previous screen.
	private static JComponent currentNavArea;
	private static JComponent currentMainArea;

	// The current drawer button.
	private static DrawerToggleButton currentDrawerButton;
	// Drawer animation.
	private static Animator currentDrawerAnimation;
	private static boolean currentDrawerIsClosing;

	// The last full-screen modal screen.
	private static AbstractScreen tempScreen;

	// State variables
	private static GlassPanel glass;
	/**
	 * Insertion order is kept, so stopAllPopoutWindows closes dialogs in the order they opened.
	 */
	private static Map<JComponent, JDialog> dialogMap = new LinkedHashMap<JComponent, JDialog>();
	private static JDialog baseDialog;
	private static final List<JDialog> dialogPool = new ArrayList<JDialog>();
	private static final int DIALOG_RETENTION = 1;
	// The class's own lock: a waiter off the event thread holds it through the synchronized start
	// methods, and waiting on it lets the synchronized stop methods in.
	private static Object modalWait = ScreenResource.class;

	// Consuming
	private static boolean consumeMouseEvents = false;
	private static boolean greyoverLatched = false;
	private static DroppingQueue dropIt;

	/**
	 * Makes the glass pane visible as a side effect. The glass pane must already be set up.
	 */
	public static final GlassPanel getGlassPanel() {
		glass.setVisible(true);
		return glass;
	}

	/**
	 * Sets the target frame after which the border layout will be used. This
	 * cannot be used in conjunction with setTargetFrame.
	 * 
	 * @param newTarget
	 *            new frame.
	 */
	public static synchronized void setTargetFrameBorderLayout(JFrame newTarget) {
		mainPanel.setLayout(new BorderLayout());
		setTarget(newTarget);
		// Null areas make setScreen choose the border layout.
		navArea = null;
		mainArea = null;
		fullscreen_area = null;
		setupGlassPane();
	}

	/**
	 * Sets the target frame to be used for this session.
	 * 
	 * @param newTarget
	 *            target
	 */
	public static synchronized void setTargetFrame(JFrame newTarget, Rectangle mainAreaBounds,
			Rectangle navBarBounds) {
		setTarget(newTarget);
		ExperimentalFeature exp = ExperimentalFeature.find("GlassPane Consume Events");
		// A missing feature counts as off.
		consumeMouseEvents = (exp != null) && exp.getBooleanValue(Boolean.FALSE);
		if (consumeMouseEvents) {
			OrderMate.LOG.info("Consuming grey-over events");
			EventQueue eventQueue = Toolkit.getDefaultToolkit().getSystemEventQueue();
			// The pushed queue replaces the system queue, so every later event passes through
			// DroppingQueue.
			eventQueue.push(dropIt = new DroppingQueue(target));
		}
		if (navBarBounds != null) {
			navArea = new Rectangle(navBarBounds);
		}
		if (mainAreaBounds != null) {
			mainArea = new Rectangle(mainAreaBounds);
		}
		// The full-screen area spans both bands. With the default 5-unit grid, nav (0,4,5,1) and
		// main (0,0,5,4) give a width of max(5, 5) = 5 and a height of 1 + 4 + 0 = 5. Both
		// rectangles must be non-null here, so omitted bounds fall back to the defaults.
		fullscreen_area = new Rectangle(0, 0, Math.max(navArea.width + navArea.x, mainArea.width + mainArea.x), navArea.height
				+ mainArea.height + mainArea.y);
		setupGlassPane();
	}

	private static void setupGlassPane() {
		glass = new GlassPanel();
		target.setGlassPane(glass);
		glass.setVisible(true);
		// A new glass pane starts with an empty dialog pool.
		dialogPool.clear();
	}

	// Sets the target.
	private static void setTarget(JFrame newTarget) {
		// The target can be set only once, so the two setTargetFrame variants are mutually
		// exclusive until disposeTarget clears it.
		if (target != null) {
			throw new IllegalStateException("Target component can only be set once");
		}
		target = newTarget;
		target.add(mainPanel, BorderLayout.CENTER);
	}

	/**
	 * Provides access to the target component.
	 * 
	 * @return target component
	 */
	public static JFrame getTarget() {
		if (target == null) {
			throw new IllegalStateException("Cannot call get target until target frame has been set");
		}
		return target;
	}

	/**
	 * Disposes of the target frame.
	 */
	public static void disposeTarget() {
		target.dispose();
		target = null;
	}

	/**
	 * Refreshes the currently displayed screen.
	 */
	public final static synchronized void refreshScreen() {
		getScreen().display();
	}

	/**
	 * Sets the current displayed screen. This is the only method supported for
	 * switching screens.
	 * 
	 * @param toShow
	 *            new screen
	 */
	public static synchronized void setScreen(AbstractScreen toShow) {
		// Logging runs before the null check, so it is guarded separately.
		if (toShow != null && UIActionLogger.getInstance() != null) {
			UIActionLogger.getInstance().screenChanging(toShow);
		}
		// Decide whether to remove and re-add the main and nav areas.
		boolean addMainArea = false;
		boolean addNavBar = false;

		if (toShow == null) {
			throw new IllegalArgumentException("Cannot set screen as NULL");
		}
		if (currentDrawerButton != null) {
			currentDrawerButton.closeDrawer();
		}

		if (consumeMouseEvents) {
			// Mouse presses on the frame are dropped while components are swapped. Resuming
			// through invokeLater lets events already queued during the swap run first.
			dropIt.pause();
		}

		// Main area.
		if (currentMainArea != null && !currentMainArea.equals(toShow.getMainArea())) {
			mainPanel.remove(currentMainArea);
			addMainArea = true;
		} else if (currentMainArea == null) {
			// Always add the main area if it hasn't been added yet.
			addMainArea = true;
		}

		// Nav bar.
		if (currentNavArea != null && !currentNavArea.equals(toShow.getNavBar())) {
			mainPanel.remove(currentNavArea);
			addNavBar = true;
		} else if (currentNavArea == null) {
			// Always add the nav bar if it hasn't been added yet.
			addNavBar = true;
		}

		// Swap screens.
		if (currentScreen != null) {
			// The old screen is torn down before the new one is set up.
			currentScreen.tearDown();
		}
		currentScreen = toShow;
		currentMainArea = currentScreen.getMainArea();
		currentNavArea = currentScreen.getNavBar();
		currentScreen.setUp();

		// Add the screen components to the target frame.
		if (mainArea == null) {
			// A null main area means the border layout was chosen.
			addToBorderLayout(addMainArea, addNavBar);
		} else {
			addToGridPaperLayout(addMainArea, addNavBar);
		}
		// Repaint if necessary.
		if (addMainArea || addNavBar) {
			target.validate();
			target.repaint();
		}

		NotificationManager.getInstance().notifyScreenChanged.emit(currentScreen);
		// UI action logger
		if (UIActionLogger.getInstance() != null) {
			// currentScreen is read when the runnable runs, so a further screen change before then
			// is reported instead.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					UIActionLogger.getInstance().screenChanged(currentScreen);
				}
			});
		}

		if (consumeMouseEvents) {
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					dropIt.resume();
				}
			});
		}
	}

	/**
	 * Adds nav bar and main area to frame using border layout style.
	 */
	private final static void addToBorderLayout(boolean addMainArea, boolean addNavBar) {
		if (currentScreen.hasNavBar() && addNavBar) {
			mainPanel.add(currentScreen.getNavBar(), BorderLayout.SOUTH);
		}
		if (addMainArea) {
			mainPanel.add(currentScreen.getMainArea(), BorderLayout.CENTER);
		}
	}

	/**
	 * Adds nav bar and main area to frame using grid bag style.
	 */
	private final static void addToGridPaperLayout(boolean addMainArea, boolean addNavBar) {
		Rectangle mainAreaBounds = fullscreen_area;
		// If there's a navbar, move the size of the main area up and
		// re-add the nav area.
		if (currentScreen.hasNavBar()) {
			// Without a nav bar, the main area takes the full-screen rectangle.
			mainAreaBounds = mainArea;
			if (addNavBar) {
				mainPanel.add(currentNavArea, navArea);
			}
		}
		if (addMainArea) {
			mainPanel.add(currentMainArea, mainAreaBounds);
		}
	}

	/**
	 * Displays the drawer of the given button on the popup layer. Drawers
	 * cover the main area but not the navbar.
	 * 
	 * @param button
	 *            the button owning the drawer
	 */
	public static synchronized void startPopupDrawer(DrawerToggleButton button) {
		if (!currentScreen.hasNavBar()) {
			throw new IllegalStateException("Popup drawers can only be used when a nav bar is present");
		}

		button.getDrawer().setBackground(DRAWER_BACKGROUND_COLOR);
		// If there's already a drawer open, stop it.
		if (currentDrawerButton != null) {
			// Only one drawer is open at a time, so the previous one closes immediately without
			// animation.
			currentDrawerButton.closeDrawerSlamShut();
		}
		if (currentDrawerAnimation != null) {
			currentDrawerAnimation.stop();
		}

		currentDrawerButton = button;
		final JComponent currentDrawer = currentDrawerButton.getDrawer();
		// Figure out the parameters for the opening effect.
		int bottom = currentMainArea.getHeight();
		int height = currentDrawer.getPreferredSize().height;
		// Height never exceeds the main area, so the drawer cannot cover the nav bar.
		if (height > currentMainArea.getHeight()) {
			height = currentMainArea.getHeight();
		}
		int width = currentDrawer.getPreferredSize().width;
		// Width is capped at three quarters of the frame: a 1000-pixel frame allows 750.
		if (width > target.getWidth() * 3 / 4) {
			width = target.getWidth() * 3 / 4;
		}
		currentDrawer.setSize(width, currentDrawer.getHeight());
		getGlassPanel().add(currentDrawer);

		// The drawer grows upward from the bottom of the main area, moving its top edge while its
		// height changes, so the bottom edge stays fixed.
		PropertySetter locationSetter = new PropertySetter(currentDrawer, "location", new Point[] {
				new Point(0, bottom - currentDrawer.getHeight()), new Point(0, bottom - height) });

		PropertySetter sizeSetter = new PropertySetter(currentDrawer, "size", new Dimension[] { currentDrawer.getSize(),
				new Dimension(currentDrawer.getWidth(), height) });

		currentDrawerAnimation = new Animator(ANIMATION_SPEED_MILLISEC);
		currentDrawerAnimation.addTarget(locationSetter);
		currentDrawerAnimation.addTarget(sizeSetter);
		currentDrawerAnimation.addTarget(new TimingTargetAdapter() {
			@Override
			public void timingEvent(float fraction) {
				// Revalidating on every frame lets the drawer's children lay out at each
				// intermediate size.
				currentDrawer.validate();
			}
		});
		currentDrawerAnimation.start();
	}

	/**
	 * Returns whether or not this button was the button that was pressed to
	 * generate the current drawer. If there is no current drawer, returns
	 * false.
	 * 
	 * @param button
	 *            button to check
	 * @return true if the button bore the drawer
	 */
	public static boolean isCurrentDrawer(DrawerToggleButton button) {
		if (button == null) {
			return false;
		}
		return button.equals(currentDrawerButton);
	}

	/**
	 * Stops any popup drawer.
	 * 
	 * DOES NOT STOP MODAL DIALOGS.
	 */
	public static synchronized void stopPopupDrawer() {
		// Calls made during a closing animation are ignored until end() clears the flag.
		if (currentDrawerIsClosing) {
			return;
		}
		if (currentDrawerButton == null) {
			throw new IllegalArgumentException("Cannnot stopPopupDrawer when no drawer displayed");
		}
		currentDrawerIsClosing = true;
		final JComponent currentDrawer = currentDrawerButton.getDrawer();
		int bottom = currentMainArea.getHeight();
		if (currentDrawerAnimation != null) {
			currentDrawerAnimation.stop();
		}
		// Closing slides the top edge down to the bottom while the height shrinks to 0.
		PropertySetter locationSetter = new PropertySetter(currentDrawer, "location", new Point[] {
				new Point(0, bottom - currentDrawer.getHeight()), new Point(0, bottom) });

		PropertySetter sizeSetter = new PropertySetter(currentDrawer, "size", new Dimension[] { currentDrawer.getSize(),
				new Dimension(currentDrawer.getWidth(), 0) });

		currentDrawerAnimation = new Animator(ANIMATION_SPEED_MILLISEC);
		currentDrawerAnimation.addTarget(locationSetter);
		currentDrawerAnimation.addTarget(sizeSetter);
		currentDrawerAnimation.addTarget(new TimingTargetAdapter() {
			@Override
			public void timingEvent(float fraction) {
				currentDrawer.validate();
			}

			@Override
			public void end() {
				// Drawer state is cleared only when the closing animation finishes.
				glass.remove(currentDrawer);
				currentDrawerButton = null;
				currentDrawerAnimation = null;
				currentDrawerIsClosing = false;
			}
		});
		currentDrawerAnimation.start();
	}

	/**
	 * Starts a full-size modal screen, swapping the current displayed screen
	 * out temporarily. If this method is called, {@link #stopModalScreen()}
	 * must be called before another modal call can be made.
	 * 
	 * This method blocks until the modal screen is terminated by a call to stop
	 * modal screen.
	 * 
	 * @param screen
	 *            screen to display.
	 */
	public static synchronized void startModalScreen(AbstractScreen screen) {
		if (currentScreen != null) {
			// Only one screen is saved, so a nested modal screen overwrites the one to restore.
			tempScreen = currentScreen;
		}
		// UI action logger
		if (UIActionLogger.getInstance() != null) {
			UIActionLogger.getInstance().dialogStarted(screen);
		}
		setScreen(screen);
		try {
			// Returns once the modal screen's main area stops showing. If the restored screen
			// reuses the same main area component, that component stays showing.
			waitOnModal(currentMainArea);
		} catch (InterruptedException e) {
			// An interrupted wait still restores the previous screen.
			stopModalScreen();
		}
	}

	/**
	 * Stops the modal screen and swaps the previous screen back in.
	 */
	public static synchronized void stopModalScreen() {
		if (tempScreen != null) {
			setScreen(tempScreen);
			synchronized (modalWait) {
				modalWait.notifyAll();
			}
			// UI action logger
			if (UIActionLogger.getInstance() != null) {
				UIActionLogger.getInstance().dialogStopped();
			}
			tempScreen = null;
		} else {
			throw new IllegalStateException("Stop modal screen called before start modal screen");
		}
	}

	/**
	 * Starts a modal dialog at the center of the frame. Other modal dialogs
	 * can be added using the same method.
	 * 
	 * @param theWindow
	 *            popout window reference
	 */
	public static synchronized void startModalWindow(JPanel theWindow) {
		startModalWindow(theWindow, null, false);
	}

	/**
	 * Sets a modal window at the given location. Set the location to null if
	 * you want it in the centre of the frame.
	 * 
	 * @param theWindow
	 * @param location
	 */
	public static synchronized void startModalWindow(JPanel theWindow, Point location) {
		startModalWindow(theWindow, location, false);
	}

	/**
	 * Loads a modal window at the given location with the ability to shunt any
	 * existing window to the background.
	 * 
	 * @param theWindow
	 *            the window to show
	 * @param location
	 *            optional location (can be null)
	 * @param useBaseDialog
	 *            true to use the primary modal dialog
	 */
	public static synchronized void startModalWindow(JPanel theWindow, Point location, boolean useBaseDialog) {
		if (isShowing(theWindow)) {
			OrderMate.LOG
					.warn("Re-showing a dialog that is already showing. Duplicating dialogs may render the screen unusable.");
		}
		JDialog dialog = (useBaseDialog ? getBaseDialog() : getAvailableDialog());
		if (dialog.isVisible()) {
			JComponent baseComponent = null;
			for (JComponent key : dialogMap.keySet()) {
				// Only the base dialog can already be visible here, because getAvailableDialog
				// returns only hidden dialogs. Its old content loses its map entry and is replaced
				// rather than stacked.
				if (dialogMap.get(key).equals(baseDialog)) {
					baseComponent = key;
					break;
				}
			}
			if (baseComponent != null) {
				dialogMap.remove(baseComponent);
			}
			dialog.getContentPane().removeAll();
		}
		JComponent contentPane = (JComponent) dialog.getContentPane();
		contentPane.add(theWindow, BorderLayout.CENTER);

		if (!dialog.isVisible()) {
			startModalWindow(dialog, theWindow, location);
		} else {
			dialogMap.put(theWindow, dialog);
			// If either dimension exceeds the maximum, both are set to the maximum.
			if (theWindow.getPreferredSize().getHeight() > getMaxDialogDimension().getHeight()
					|| theWindow.getPreferredSize().getWidth() > getMaxDialogDimension().getWidth()) {
				theWindow.setPreferredSize(getMaxDialogDimension());
			}
			dialog.setLocationRelativeTo(target);
			dialog.pack();
			dialog.repaint();
		}
	}

	/**
	 * Returns a size for the new dialog.
	 */
	private static Dimension refreshDialogSize(JDialog newDialog, Dimension max) {
		OrderMate.LOG.warn("Dialog size was invalid: Width - " + newDialog.getSize().width + ", Height - "
				+ newDialog.getSize().height);
		// Half the maximum is used only when both preferred dimensions are non-positive.
		if (newDialog.getPreferredSize().height <= 0 && newDialog.getPreferredSize().width <= 0) {
			return new Dimension(max.width / 2, max.height / 2);
		} else {
			return newDialog.getPreferredSize();
		}
	}

	private static synchronized void startModalWindow(JDialog newDialog, JPanel centralComponent, Point location) {
		// Registered before showing, because showing blocks.
		dialogMap.put(centralComponent, newDialog);
		if (glass != null) {
			glass.setGreyOverlayShowing(true);
		}

		Dimension max = getMaxDialogDimension();
		newDialog.pack();
		if (newDialog.getSize().height <= 0 || newDialog.getSize().width <= 0) {
			newDialog.setSize(refreshDialogSize(newDialog, max));
		}
		if (newDialog.getPreferredSize().width > max.width) {
			// When the dialog is wider than allowed, its width is cut to the maximum and its
			// height grows by this factor so content squeezed into fewer columns gets more rows.
			// For example, a preferred width of 1200 with a maximum of 850 gives 1200 / 850 * 2 -
			// 1 ≈ 1.82, so a preferred height of 400 becomes 729, still capped at max.height.
			double heightFactor = ((double) newDialog.getPreferredSize().width / (double) max.width) * 2d - 1d;
			double scaledHeight = (double) newDialog.getPreferredSize().height * heightFactor;
			newDialog.setSize(max.width, Math.min((int) scaledHeight, max.height));
		}
		if (location != null) {
			newDialog.setLocation(location);
		} else {
			newDialog.setLocationRelativeTo(target);
		}
		// For a modal JDialog, setVisible(true) blocks until the dialog is hidden, so the map
		// entry and overlay must already be in place.
		newDialog.setVisible(true);
	}

	/**
	 * Returns active area for nav bar.
	 */
	public static int getNavHeight() {
		// One fifth of the frame height: 768 gives 153.
		return target.getSize().height / NAV_RATIO;
	}

	/**
	 * Returns a JDialog available for use.
	 * 
	 * @return JDialog that can be shown.
	 */
	private static synchronized JDialog getAvailableDialog() {
		// Search for any empty dialogs.
		for (JDialog dialog : dialogPool) {
			if (!dialog.isVisible()) {
				return dialog;
			}
		}
		// No empty dialogs, create a new one.
		JDialog newDialog = new JDialog(target, true);
		JComponent cp = (JComponent) newDialog.getContentPane();
		cp.setLayout(new BorderLayout());
		cp.setBorder(new BevelBorder(BevelBorder.RAISED));
		newDialog.setName("Dialog");
		newDialog.setUndecorated(true);
		newDialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		dialogPool.add(newDialog);
		return newDialog;
	}

	private static synchronized JDialog getBaseDialog() {
		if (baseDialog == null) {
			baseDialog = new JDialog(target, true);
			JComponent cp = (JComponent) baseDialog.getContentPane();
			cp.setLayout(new BorderLayout());
			cp.setBorder(new BevelBorder(BevelBorder.RAISED));
			baseDialog.setName("Dialog");
			baseDialog.setUndecorated(true);
			baseDialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
			dialogPool.add(baseDialog);
		}
		return baseDialog;
	}

	/**
	 * Returns whether not the given window is being displayed by the screen
	 * resource.
	 */
	public static boolean isShowing(JComponent toCheck) {
		return dialogMap.containsKey(toCheck);
	}

	/**
	 * Stops the given modal dialog from displaying.
	 */
	public static synchronized void stopWindow(JComponent toStop) {
		if (!ScreenResource.isShowing(toStop)) {
			return;
		}
		JDialog hideDialog = dialogMap.remove(toStop);
		hideDialog.getContentPane().remove(toStop);
		hideDialog.validate();
		// Paints the emptied dialog before it is hidden.
		Graphics graphics = hideDialog.getGraphics();
		hideDialog.update(graphics);
		graphics.dispose();
		hideDialog.setVisible(false);
		// The grey overlay clears only when the last dialog closes.
		if (dialogMap.isEmpty() && glass != null) {
			glass.setGreyOverlayShowing(false);
		}
		// UI action logger
		if (UIActionLogger.getInstance() != null) {
			UIActionLogger.getInstance().dialogStopped();
		}

		// Remove the window if there are more than DIALOG_RETENTION already:
		if (dialogPool.size() > DIALOG_RETENTION) {
			dialogPool.remove(hideDialog);
			hideDialog.dispose();
		}
	}

	/**
	 * Stops all displayed modal dialog boxes.
	 */
	public static synchronized void stopAllPopoutWindows() {
		// Iterate over a copy since stopWindow removes entries from the map.
		for (JComponent comp : new ArrayList<JComponent>(dialogMap.keySet())) {
			stopWindow(comp);
		}
	}

	/**
	 * Returns the currently displayed screen.
	 */
	public static AbstractScreen getScreen() {
		return currentScreen;
	}

	/**
	 * Returns whether or not a dialog is displayed.
	 * 
	 * @return true if a dialog is displayed
	 */
	public static boolean isDialogShowing() {
		return !dialogMap.isEmpty();
	}

	/**
	 * Returns a collection view of all modal dialogs being shown.
	 * 
	 * @return view
	 */
	public static Collection<JDialog> getDialogs() {
		return new ArrayList<JDialog>(dialogMap.values());
	}

	private static final DefaultModalCondition defaultCondition = new DefaultModalCondition();

	/**
	 * Blocks until stopModal clears the condition.
	 */
	public static synchronized void startModal() {
		defaultCondition.setModal(true);
		try {
			waitOnModal(defaultCondition);
		} catch (InterruptedException e) {
			OrderMate.LOG.info("Interrupted while waiting", e);
			// An interrupted wait clears the condition.
			stopModal();
		}
	}

	public static synchronized void stopModal() {
		defaultCondition.setModal(false);
		synchronized (modalWait) {
			modalWait.notifyAll();
		}
	}

	/**
	 * Causes the currently executing thread to block until the component is no
	 * longer showing. Hidden parents of a visible component are made visible
	 * first.
	 * 
	 * Note that the component is not added to the target container if it is not
	 * already.
	 * 
	 * @param waitComponent
	 *            component to wait on
	 * @throws InterruptedException
	 *             if interrupted while waiting
	 */
	private static synchronized void waitOnModal(Component waitComponent) throws InterruptedException {
		// A visible component with a hidden ancestor is not showing, so the wait would end at
		// once. Making the ancestors visible lets it block.
		if (waitComponent.isVisible() && !waitComponent.isShowing()) {
			Container parent = waitComponent.getParent();
			while (parent != null) {
				if (!parent.isVisible()) {
					parent.setVisible(true);
				}
				parent = parent.getParent();
			}
		}
		waitOnModal(new ComponentModalCondition(waitComponent));

	}

	private static void waitOnModal(ModalCondition condition) throws InterruptedException {
		// A blocked event dispatch thread would freeze the UI, so on that thread events are pumped
		// here until the condition clears. Events handled this way run inside the caller's locks,
		// so re-entrant calls into this class on the same thread still proceed.
		if (SwingUtilities.isEventDispatchThread()) {
			// Pump events manually so the UI stays responsive while blocking
			// on the event dispatch thread.
			EventQueue theQueue = target.getToolkit().getSystemEventQueue();
			while (condition.isModal()) {
				try {

					AWTEvent event = theQueue.getNextEvent();
					Object src = event.getSource();
					// ActiveEvents, such as invokeLater runnables, dispatch themselves.
					if (event instanceof ActiveEvent) {
						((ActiveEvent) event).dispatch();
					} else if (src instanceof Component) {
						((Component) src).dispatchEvent(event);
					} else if (src instanceof MenuComponent) {
						((MenuComponent) src).dispatchEvent(event);
					} else {
						OrderMate.LOG.error("unable to dispatch event: " + event);
					}
				} catch (Exception e) {
					// A failing event is printed and pumping continues.
					e.printStackTrace();
				}
			}
		} else {
			// Off the event dispatch thread, the condition is re-checked only after a notifyAll on
			// modalWait, which stopModalScreen and stopModal send.
			while (condition.isModal()) {
				synchronized (modalWait) {
					modalWait.wait();
				}
			}
		}
	}

	private static class ComponentModalCondition implements ModalCondition {
		private Component component;

		public ComponentModalCondition(Component theComponent) {
			component = theComponent;
		}

		@Override
		public boolean isModal() {
			// True only while the component and every ancestor are visible and displayed.
			return component.isShowing();
		}
	}

	private static class DefaultModalCondition implements ModalCondition {
		private boolean modal;

		public void setModal(boolean isModal) {
			modal = isModal;
		}

		@Override
		public boolean isModal() {
			return modal;
		}
	}

	/**
	 * Adds a component to the top level overlay layer.
	 * 
	 * @param comp
	 *            the component to add
	 */
	public static void addToOverlay(Component comp) {
		if (!glass.isAncestorOf(comp)) {
			glass.add(comp);
		}
	}

	/**
	 * Removes a component from the top level overlay layer.
	 * 
	 * @param comp
	 *            the component to remove
	 */
	public static void removeFromOverlay(Component comp) {
		glass.remove(comp);
	}

	/**
	 * Notifies any listeners to this object an account has been edit on a user
	 * screen
	 * 
	 * @param account
	 *            the edit account
	 * @param usr
	 *            the edit user
	 */
	public static void accountChanged(Account account, User usr) {
		NotificationManager.getInstance().notifyAccountChanged.emit(account, usr);
	}

	public static void setMenu(ScreenResourceMenu newMenu) {
		if (menu != null) {
			target.remove(menu);
		}
		menu = newMenu;
		target.add(newMenu, BorderLayout.NORTH);
	}

	/**
	 * Sets the layout manager for the screen. Care must be take to not use
	 * this method for incompatible constraint layouts.
	 * 
	 * @param layoutMgr
	 *            layout manager
	 */
	public static void setMainPanelLayout(LayoutManager layoutMgr) {
		mainPanel.setLayout(layoutMgr);
	}

	/**
	 * Display or hide the top menu.
	 * 
	 * @param show
	 *            whether to show the menu.
	 */
	public static void showMenu(boolean show) {
		if (menu != null) {
			menu.setVisible(show);
		}
	}

	/**
	 * Gets the menu height.
	 * 
	 * @return height of the menu, 0 if menu not visible
	 */
	public static int getMenuHeight() {
		if (menu == null || !menu.isVisible()) {
			return 0;
		}
		return menu.getHeight();
	}

	/**
	 * Gets the maximum size of a dialog.
	 */
	public static Dimension getMaxDialogDimension() {
		// 85% of the frame: 1024x768 gives 870x652.
		return getScreenSizeByFactor(0.85);
	}

	/**
	 * Gets a dimension based on the screen size, but scaled by a factor.
	 */
	private static Dimension getScreenSizeByFactor(double factor) {
		Dimension screen = null;
		// Before a target is set, the whole screen size is used.
		if (target == null) {
			screen = Toolkit.getDefaultToolkit().getScreenSize();
		} else {
			screen = getTarget().getSize();
		}
		Dimension dim = new Dimension((int) (screen.width * factor), (int) (screen.height * factor));

		return dim;
	}

	public static class GlassPanel extends JPanel {

		private static final Color NORMAL = new Color(255, 255, 255, 0);
		/**
		 * Half-transparent black.
		 */
		private static final Color DIALOG = new Color(0, 0, 0, 128);
		private boolean doGrey = true;
		private Animator currentAnim;

		public GlassPanel() {
			// A null layout lets drawers keep the location and size their animation sets.
			setLayout(null);
			// Not opaque, so the frame shows through except where the grey is filled.
			setOpaque(false);
			setBackground(NORMAL);
			doGrey = SystemProperty.getInstance().isFadeBackground();
		}

		@Override
		public void paintComponent(Graphics g) {
			// Any alpha above 1 counts as grey and is painted over the clip.
			if (getBackground().getAlpha() > 1) {
				greyoverLatched = true;

				g.setColor(getBackground());
				Rectangle clip = g.getClipBounds();
				g.fillRect(clip.x, clip.y, clip.width, clip.height);
			} else if (greyoverLatched) {
				greyoverLatched = false;
			}
			super.paintComponent(g);
		}

		public void setGreyOverlayShowing(boolean showing) {
			// With fading disabled, the overlay is never shown and visibility is left alone.
			if (!doGrey) {
				return;
			}
			setVisible(true);
			if (showing) {
				if (currentAnim != null) {
					currentAnim.stop();
				}
				// The fade starts from the current colour, so a restart mid-fade continues
				// smoothly. Hiding is immediate.
				currentAnim = PropertySetter.createAnimator(ANIMATION_SPEED_MILLISEC, this, "background", new Color[] {
						getBackground(), DIALOG });
				currentAnim.start();
			} else {
				if (currentAnim != null) {
					currentAnim.stop();
				}
				setBackground(NORMAL);
			}
		}
	}

	/**
	 * Special events queue that can drop mouse presses for a given JFrame.
	 */
	static class DroppingQueue extends EventQueue {

		private JFrame target;
		private boolean dropping = false;

		DroppingQueue(JFrame target) {
			this.target = target;
		}

		public void pause() {
			dropping = true;
			OrderMate.LOG.info("Consuming.");
		}

		public void resume() {
			dropping = false;
			OrderMate.LOG.info("Resuming.");
		}

		@Override
		protected void dispatchEvent(AWTEvent event) {
			// Only presses are dropped, so releases and other events still pass. The source must
			// be a frame sharing the target's root pane.
			if (event instanceof MouseEvent && event.getID() == MouseEvent.MOUSE_PRESSED) {
				if (dropping && event.getSource() instanceof JFrame
						&& ((JFrame) event.getSource()).getRootPane() == target.getRootPane()) {
					OrderMate.LOG.info("Event Consumed");
					return;
				}
			}
			super.dispatchEvent(event);
		}
	}
}
