/*
 * Screen whose main area is a JTabbedPane with one TabScreen child per tab; the states list keeps
 * the tabs' order, so a tab index is also a list index. currentState is the active child.
 * Switching tabs tears down the old child and displays this screen again, and setUp and tearDown
 * pass through to the current child. Tab change events are acted on only while isVisible, between
 * setUp and tearDown. The nav bar shown is the current child's.
 */
package zennerex.guikit;

import au.com.ordermate.configuration.Config;

import java.awt.Color;
import java.awt.Component;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import ordermate.OrderMate;
import ordermate.gui.themes.OrderMateTheme;

public abstract class CompositeScreen extends AbstractScreen
{
	private JTabbedPane tabs = new JTabbedPane();

	private List<TabScreen> states;
	private TabScreen currentState;
	/**
	 * Set by setUp and cleared by tearDown; the change listener ignores tab changes while it is
	 * false.
	 */
	private boolean isVisible;

	public CompositeScreen()
	{
		OrderMateTheme.setupTabbedPane(tabs);
		tabs.setFont(OrderMateTheme.getLargeFont());
		states = new ArrayList<TabScreen>();
		tabs.addChangeListener(new InnerChangeListener());
		tabs.setName("Tabs");
	}

	public boolean hasSubStates()
	{
		return states.size() > 0;
	}
	
	public final void addGuiState(final TabScreen state, String name)
	{
		addGuiState(tabs.getTabCount(), state, name);
	}
	
	protected final void addGuiState(final int index, final TabScreen state, String name)
	{
		if (states.contains(state))
		{
			throw new IllegalArgumentException("State to add is already a substate");
		}
		// The index must lie in 0..size, otherwise list add and insertTab throw; with tabs A, B,
		// inserting C at 1 gives A, C, B in both.
		states.add(index, state);
		state.setTabName(name);
		state.setParent(this);
		tabs.insertTab(name, null, state.getMainArea(), null, index);

		tabs.validate();

		if (currentState == null)
		{
			// if this is the first time something has been added, set it as the current state
			currentState = state;
		}
	}
	
	public final void selectState(int index)
	{
		if (index >= 0 && index < tabs.getTabCount())
		{
			tabs.setSelectedIndex(index);
			// Called directly, so the switch also happens while hidden or when the index is
			// unchanged, the cases where the listener does nothing.
			tabChanged();
		}
	}
	
	public final void selectState(String name)
	{
		for (int i = 0; i < tabs.getTabCount(); i++)
		{
			if (tabs.getTitleAt(i).equalsIgnoreCase(name)) 
			{
				tabs.setSelectedIndex(i);
				// Setting i past the end stops the loop after the first case-insensitive title
				// match; with no match nothing changes.
				i = tabs.getTabCount();
				tabChanged();
			}
		}
	}
	
	public final void selectState(Component comp)
	{
		if (comp != null)
		{
			int index = tabs.indexOfComponent(comp);
			if (index >= 0)
			{
				tabs.setSelectedIndex(index);
				tabChanged();
			}
		}
	}
	
	protected List<TabScreen> getSubStates()
	{
		return states;
	}

	protected final void removeGuiState(TabScreen state)
	{
		if (!states.contains(state))
		{
			throw new IllegalArgumentException("State is not present, cannot remove it :" + state);
		}
		// The child is torn down before it leaves the list; if it was current, the first remaining
		// child, or null, becomes current.
		state.tearDown();
		states.remove(state);
		state.setParent(null);
		if (tabs.indexOfComponent(state.getMainArea()) > -1)
		{
			tabs.remove(state.getMainArea());
		}
		if (currentState == state)
		{
			if (states.size() > 0)
			{
				currentState = states.get(0);
			}
			else
			{
				currentState = null;
			}
		}
	}

	protected final List getGUIStates(Class tabScreenClass)
	{
		List statesOfClass = new ArrayList();
		Iterator<TabScreen> i = states.iterator();
		while (i.hasNext())
		{
			TabScreen screen = i.next();
			if (tabScreenClass.isAssignableFrom(screen.getClass()))
			{
				statesOfClass.add(screen);
			}
		}
		return statesOfClass;
	}

	public JComponent getMainArea()
	{
		return tabs;
	}

	public NavBar getNavBar()
	{
		// With no children, a debug configuration throws; otherwise a warning is logged and null
		// returned.
		if (states.isEmpty())
		{
			if (Config.isDebuging())
			{
				throw new IllegalStateException("CompositeScreen " + getClass() + " has no sub states");
			}
			else
			{
				OrderMate.LOG.warn("CompositeScreen " + getClass() + " has no sub states");
				return null;
			}
		}
		TabScreen screen = currentState;
		if (screen == null)
		{
			// With no current child yet, the first one is made current, set up and given the
			// selected tab.
			screen = states.get(0);
			setCurrentState(screen);
		}
		return screen.getNavBar();
	}
	
	public TabScreen getCurrentState()
	{
		if (currentState == null)
		{
			// Resolved lazily from the pane's selected component; stays null if no child's main
			// area matches.
			Component selectedTab = tabs.getSelectedComponent();
			Iterator<TabScreen> it = states.iterator();
			while (it.hasNext())
			{
				TabScreen screen = it.next();
				if (screen.getMainArea().equals(selectedTab))
				{
					currentState = screen;
				}
			}
		}
		return currentState;
	}
	
	public TabScreen removeState(String name)
	{
		// Exact title match here, unlike the case-insensitive selectState and indexOfState; the
		// same index is removed from both pane and list because their orders match.
		int tabIx = tabs.indexOfTab(name);
		if (tabIx < 0)
		{
			throw new IllegalArgumentException("This state doesn't exist: " + name);
		}
		
		tabs.remove(tabIx);
		TabScreen removed = states.remove(tabIx);
		if (removed == null)
		{
			throw new IllegalStateException("The state " + name + " has not been removed from the list " + states);
		}
		removed.displose();
		
		return removed;
	}

	public void setUp()
	{
		// setUp does not call super, so displayed is emitted below.
		isVisible = true;
		getCurrentState();
		if (currentState == null)
		{
			OrderMate.LOG.warn("Calling setup with null current state");
		}
		else
		{
			currentState.setUp();
		}
		displayed.emit();
	}

	public void tearDown()
	{
		getCurrentState();
		if (currentState != null)
		{
			currentState.tearDown();
		}
		isVisible = false;
		hidden.emit();
	}

	private class InnerChangeListener implements ChangeListener
	{
		public void stateChanged(ChangeEvent e)
		{
			if (e.getSource() == tabs && isVisible)
			{
				tabChanged();
			}
		}
	}
	
	protected void tabChanged()
	{
		// Needs a selected tab, since the selected index indexes states. The old child is torn
		// down only when a different tab is chosen; then the screen is displayed again with the
		// new child current.
		boolean isDifferent = currentState != states.get(tabs.getSelectedIndex());
		if (currentState != null && isDifferent)
		{
			currentState.tearDown();
		}
		currentState = states.get(tabs.getSelectedIndex());
		super.display();
	}
	
	public void setTabName(TabScreen screen, String tabName)
	{
		int index = tabs.indexOfComponent(screen.getMainArea());
		if (index >= 0)
		{
			tabs.setTitleAt(index, tabName);
		}
	}
	
	protected void setCurrentState(TabScreen screen)
	{
		if (currentState != screen)
		{
			if (currentState != null)
			{
				currentState.tearDown();
			}
			currentState = screen;
			currentState.setUp();
		}
		// currentState is already updated, so a change event fired by this selection finds no
		// difference and tears nothing down.
		tabs.setSelectedComponent(screen.getMainArea());
	}

	public void setTabVisible(TabScreen screen, boolean visible)
	{
		int index = tabs.indexOfComponent(screen.getMainArea());
		if (index >= 0)
		{
			// Shows or hides the tab's content, the child's main area, not the tab title.
			tabs.getComponentAt(index).setVisible(visible);
		}
	}
	
	public void setTabColour(final TabScreen screen, final Color color)
	{
		// applied later on the event queue
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				// The index is looked up when the runnable runs, so a tab removed in between is
				// skipped.
				int index = tabs.indexOfComponent(screen.getMainArea());
				if (index >= 0)
				{
					tabs.setBackgroundAt(index, color);
				}
			}
		});
	}
	
	public boolean hasScreen(TabScreen screen)
	{
		return states.contains(screen);
	}
	
	public int indexOfState(String tabName)
	{
		int index = -1;
		int size = tabs.getTabCount();
		for (int i = 0; i < size; i++)
	    {
			if (tabs.getTitleAt(i).equalsIgnoreCase(tabName)) 
	        {
				index = i;
				i = size;
			}
	    }
		return index;
	}
}
