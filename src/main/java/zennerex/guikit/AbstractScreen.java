/*
 * Base for screens shown either full screen through ScreenResource or inside a PopupWindow that
 * wraps the main area and nav bar. Each instance joins a shared static registry when constructed,
 * and updateComponentTreeUIs delegates to that registry. display(boolean) picks the mode. The
 * popup path builds the window, runs setUp, shows the dialog on a later event-queue pass, and runs
 * tearDown once the popup reports itself hidden. setUp emits displayed and tearDown emits hidden.
 */
package zennerex.guikit;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import ordermate.OrderMate;
import ordermate.signals.Signal;
import ordermate.signals.Signals;

import zennerex.guikit.dialogs.Dialogs;
import zennerex.guikit.dialogs.PopupWindow;

public abstract class AbstractScreen
{
	public final Signal displayed = Signals.createSignal();
	public final Signal hidden = Signals.createSignal();
	
	private static final ScreenRegistry registry = new ScreenRegistry();
	
	private static final double DIALOG_FACTOR = 0.85;
	
	private PopupWindow popupWindow;
	/**
	 * True from building the popup until the deferred show runs, while isShowing is still false,
	 * so a second display(false) in that gap does not build another popup.
	 */
	private boolean displayCalled = false;
	
	protected AbstractScreen()
	{
		registry.registerScreen(this);
	}
	
	/**
	 * Preferred size given to the main area for popup display; returning null keeps the main
	 * area's own preferred size.
	 */
	protected Dimension getDialogDisplayFactor()
	{
		return ScreenResource.getMaxDialogDimension();
	}
	
	public static void updateComponentTreeUIs()
	{
		registry.updateComponentTreeUIs();
	}
	
	public void display()
	{
		// A screen with no popup yet counts as full screen, so a plain display call before any
		// popup goes to ScreenResource.setScreen.
		display(isFullScreen());
	}
	
	public void display(boolean fullScreen)
	{
		if (!fullScreen)
		{
			if (!isDisplaying() && !displayCalled)
			{
				displayCalled = true;
				popupWindow = new PopupWindow(getNavBar(), false);
				popupWindow.setBaseDialog(true);
				popupWindow.visibleSignal.connect(this, "gotPopupVisible");
				popupWindow.setComponent(getMainArea());
				if (getDialogDisplayFactor() != null)
				{
					getMainArea().setPreferredSize(getDialogDisplayFactor());
				}
				setUp();
				// Showing is deferred until after setUp has run; if tearDown clears popupWindow
				// first, the run only logs a warning.
				SwingUtilities.invokeLater(new Runnable()
				{
					public void run()
					{
						displayCalled = false;
						if (popupWindow != null)
						{
							Dialogs.displayDialog(popupWindow, null, null);
						}
						else
						{
							OrderMate.LOG.warn(getName() + " attempted to show a NULL popup window.");
						}
					}
				});
			}
		}
		else
		{
			getMainArea().setPreferredSize(null);
			ScreenResource.setScreen(this);
		}
	}
	
	public boolean isFullScreen()
	{
		return popupWindow == null;
	}
	
	public boolean isDisplaying()
	{
		return ScreenResource.getScreen() == this
			|| (popupWindow != null && popupWindow.isShowing());
	}
	
	public abstract JComponent getMainArea();
	
	public abstract NavBar getNavBar();
	
	public boolean hasNavBar()
	{
		return true;
	}
	
	public String getName()
	{
		return getClass().getSimpleName();
	}
	
	public String toString()
	{
		return getName();
	}
	
	public void setUp()
	{
		displayed.emit();
	}
	
	public void tearDown()
	{
		if (popupWindow != null)
		{
			popupWindow.setComponent(null);
			// Disconnecting before stopWindow keeps a visibility change caused by stopping the
			// window from reaching gotPopupVisible and re-entering tearDown.
			popupWindow.visibleSignal.disconnect(this);
			popupWindow.disconnectNavBar();
			if (popupWindow.isShowing())
			{
				ScreenResource.stopWindow(popupWindow);
			}
			popupWindow = null;
		}
		hidden.emit();
	}
	
	/**
	 * @return navBar plus the component's bounds
	 */
	public final Rectangle getBounds()
	{
		Rectangle bounds = getMainArea().getBounds();
		Rectangle navBounds = getNavBar().getBounds();
		// The nav bar sits below the main area, so only the height adds: an 800x500 main area and
		// an 800x80 nav bar give 800x580 at the main area's position.
		return new Rectangle(bounds.x, bounds.y,
			bounds.width, bounds.height + navBounds.height);
	}
	
	/**
	 * @return the component's size, plus the navBar's height
	 */
	public final Dimension getSize()
	{
		Dimension dimension = getMainArea().getSize();
		return new Dimension(dimension.width, dimension.height + getNavBar().getSize().height);
	}
	
	/**
	 * @return the component's location in the rootPane,
	 * taking into account the menu height
	 */
	public final Point getLocationRelativeToRootPane()
	{
		Point compLocation = getMainArea().getLocation();
		// Example: a main area at (0, 40) with a 30-pixel menu gives (0, 70); getLocation returns
		// a new Point, so the component itself does not move.
		compLocation.y += ScreenResource.getMenuHeight();
		return compLocation;
	}
	
	public void displose()
	{
	}
	
	public void gotPopupVisible(Boolean visible)
	{
		if (!visible)
		{
			tearDown();
		}
	}
}
