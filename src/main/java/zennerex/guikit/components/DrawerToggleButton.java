/*
 * Opens and closes its drawer through ScreenResource and swaps its icon between the open and close
 * images. setDrawer must come before any open or close, or checkDrawer throws
 * IllegalStateException.
 */
package zennerex.guikit.components;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JToggleButton;

import zennerex.guikit.ScreenResource;

/**
 * Button that opens and closes drawer components
 */
public class DrawerToggleButton extends JToggleButton implements ActionListener
{
	private JComponent drawer;
	private Icon open;
	private Icon close;

	public DrawerToggleButton(Icon newOpen, Icon newClose)
	{
		open = newOpen;
		close = newClose;
		setIcon(open);
		addActionListener(this);		
	}

	public void setDrawer(JComponent newDrawer)
	{
		this.drawer = newDrawer;
		// An unnamed drawer takes this button's name plus " Drawer"; if the button itself has no
		// name, the result is "null Drawer".
		if (drawer.getName() == null)
		{
			drawer.setName(getName() + " Drawer");
		}
	}

	public JComponent getDrawer()
	{
		return this.drawer;
	}

	private void checkDrawer()
	{
		if (drawer == null)
		{
			throw new IllegalStateException("Cannot use DrawerToggleButton until setDrawer is called");
		}
	}

	public void openDrawer()
	{
		setSelected(true);
		openDrawerNoSelected();
	}

	private void openDrawerNoSelected()
	{
		checkDrawer();
		ScreenResource.startPopupDrawer(this);
		setIcon(close);
	}

	public void closeDrawer()
	{
		setSelected(false);
		closeDrawerNoSelected();
	}

	private void closeDrawerNoSelected()
	{
		checkDrawer();
		// The popup is stopped only if this button owns the current drawer, so closing here never
		// dismisses another button's drawer.
		if (ScreenResource.isCurrentDrawer(this))
		{
			ScreenResource.stopPopupDrawer();
		}
		setIcon(open);
	}

	/**
	 * Bypasses ScreenResource and collapses the drawer to zero height at once, keeping its width.
	 */
	public void closeDrawerSlamShut()
	{
		checkDrawer();
		setIcon(open);
		setSelected(false);
		getDrawer().setSize(getDrawer().getWidth(), 0);
	}

	public void actionPerformed(ActionEvent e)
	{
		// JToggleButton has already flipped the selected state before this listener runs, so the
		// branch follows the new state.
		if (isSelected())
		{
			openDrawer();
		}
		else
		{
			closeDrawer();
		}
	}	
}
