// Stand-in for the outside framework's KeyboardForSamsung, written from its callers here.
package ordermate.gui.keyboard;

/** The keyboard with its letters on top and the digits and signs below them, for wide tablets. */
public class KeyboardForSamsung extends Keyboard {

	/** @param capsLock whether caps lock starts on */
	public KeyboardForSamsung(boolean capsLock) {
		super(capsLock, "qwertyuiop", "asdfghjkl", "zxcvbnm", "1234567890", "-',.@");
	}
}
