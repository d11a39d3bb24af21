// Stand-in for the outside framework's IntModel, written from its callers here.
package ordermate.gui.keypad;

/** Whole numbers: digits, and a minus sign only as the first character. */
public class IntModel extends StringModel {

	@Override
	String press(String text, char key) {
		return Character.isDigit(key) || key == '-' && text.isEmpty() ? text + key : null;
	}
}
