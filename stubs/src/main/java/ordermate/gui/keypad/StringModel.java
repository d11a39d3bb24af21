// Stand-in for the outside framework's StringModel, written from its callers here.
package ordermate.gui.keypad;

/** Accepts every key; the entered text is the value. The other models narrow the keys down. */
public class StringModel {

	/** @return the text after pressing key, or null when the key is refused */
	String press(String text, char key) {
		return text + key;
	}
}
