// Stand-in for the outside framework's PinModel, written from its callers here.
package ordermate.gui.keypad;

/** Digits only: a PIN has no sign and no point. */
public class PinModel extends StringModel {

	@Override
	String press(String text, char key) {
		return Character.isDigit(key) ? text + key : null;
	}
}
