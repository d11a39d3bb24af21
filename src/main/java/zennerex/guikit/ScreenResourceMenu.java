package zennerex.guikit;

import java.awt.Dimension;

import javax.swing.JPanel;

/**
 * Abstract menu class that exposes an accessible height.
 * 
 */
public abstract class ScreenResourceMenu extends JPanel {
	/**
	 * Default constructor that sets the height of the menu. Should be called by
	 * subclasses.
	 */
	public ScreenResourceMenu() {
		// Setting the width to zero -- not used.
		setPreferredSize(new Dimension(0, 22));
	}
}
