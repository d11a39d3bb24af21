// Stand-in for the outside framework's OnePressPopup, written from its callers here.
package ordermate.gui.dialogs;

import javax.swing.JButton;

/** A popup of buttons that ends with one press. */
public interface OnePressPopup {

	/** Shows the popup until a button is pressed; that button, or null when cancelled. */
	JButton start();
}
