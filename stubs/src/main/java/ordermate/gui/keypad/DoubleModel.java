// Stand-in for the outside framework's DoubleModel, written from its callers here.
package ordermate.gui.keypad;

/** Decimal numbers: one point, a leading minus sign, at most digitsBeforePoint digits before the point. */
public class DoubleModel extends StringModel {

	private final int digitsBeforePoint;

	public DoubleModel() {
		this(Integer.MAX_VALUE);
	}

	public DoubleModel(int digitsBeforePoint) {
		this.digitsBeforePoint = digitsBeforePoint;
	}

	@Override
	String press(String text, char key) {
		boolean hasPoint = text.indexOf('.') >= 0;
		if (key == '-') {
			return text.isEmpty() ? "-" : null;
		}
		if (key == '.') {
			return hasPoint ? null : text + key;
		}
		return Character.isDigit(key) && (hasPoint || text.replace("-", "").length() < digitsBeforePoint) ? text + key : null;
	}
}
