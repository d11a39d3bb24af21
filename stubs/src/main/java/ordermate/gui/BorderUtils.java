// Stand-in for the outside framework's BorderUtils, written from its callers here.
package ordermate.gui;

import javax.swing.BorderFactory;
import javax.swing.JComponent;

public final class BorderUtils {

	private static final int SPACE = 5;

	private BorderUtils() {
	}

	/** Puts an empty margin inside the component's present border. */
	public static void addEmptyBorder(JComponent component) {
		component.setBorder(BorderFactory.createCompoundBorder(component.getBorder(),
				BorderFactory.createEmptyBorder(SPACE, SPACE, SPACE, SPACE)));
	}
}
