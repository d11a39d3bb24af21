// Stand-in for the outside framework's LongIntModel, written from its callers here.
package ordermate.gui.keypad;

/** Whole numbers of at most maxFigures digits. */
public class LongIntModel extends IntModel {

	private final int maxFigures;

	public LongIntModel(int maxFigures) {
		this.maxFigures = maxFigures;
	}

	@Override
	String press(String text, char key) {
		return Character.isDigit(key) && text.replace("-", "").length() >= maxFigures ? null : super.press(text, key);
	}
}
