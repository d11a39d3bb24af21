/*
 * Toggle button, 36 by 36 pixels, that shows a check icon when selected and a cancel icon when
 * not.
 */
package zennerex.guikit.components;

import au.com.ordermate.util.image.IconLoader;

import java.awt.Dimension;

import javax.swing.ImageIcon;
import javax.swing.JToggleButton;

public class CustomCheckButton extends JToggleButton
{
	/**
	 * Static, so each icon is loaded on the first construction and then shared by every instance.
	 */
	private static ImageIcon checkIcon;
	private static ImageIcon uncheckIcon;

	public CustomCheckButton()
	{
		this(false);
	}

	public CustomCheckButton(boolean selected)
	{ 
		setRolloverEnabled(false);
		init(selected);
	}
	
	private void init(boolean selected)
	{
		if (checkIcon == null)
		{
			checkIcon = IconLoader.get("/zennerex/images/ok32.png");
		}
		if (uncheckIcon == null)
		{
			uncheckIcon = IconLoader.get("/zennerex/images/cancel32.png");
		}

		setSelected(selected);
		setSelectedIcon(checkIcon);
		setIcon(uncheckIcon);
		setPreferredSize(new Dimension(36, 36));
	}
}
