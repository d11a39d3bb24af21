// Stand-in for the outside framework's ForcedChoiceOptionDialog, written from its callers here.
package ordermate.gui.dialogs;

import javax.swing.JPanel;

import ordermate.signals.Signal;

/** A dialog that makes the user pick one of a few options, optionally confirmed first. */
public interface ForcedChoiceOptionDialog {

	JPanel getDisplayablePanel();

	Signal getSignal();

	String getChoice();

	void enableConfirmation(String message, String title, String posText, String negText);

	boolean doConfirmation();
}
