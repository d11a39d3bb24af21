// Stand-in for the outside framework's PriceModel, written from its callers here.
package ordermate.gui.keypad;

/** Decimal numbers with at most two digits (cents) after the point. */
public class PriceModel extends DoubleModel {

	@Override
	String press(String text, char key) {
		int point = text.indexOf('.');
		return point >= 0 && text.length() - point > 2 && Character.isDigit(key) ? null : super.press(text, key);
	}
}
