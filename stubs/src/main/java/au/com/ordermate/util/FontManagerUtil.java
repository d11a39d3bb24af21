// Stand-in for the outside framework's FontManagerUtil, written from its callers here.
package au.com.ordermate.util;

import java.awt.Font;
import java.util.ArrayList;

import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.plaf.FontUIResource;

public final class FontManagerUtil {

	private FontManagerUtil() {
	}

	/**
	 * Sets every font of the look and feel to the given size, keeping each one's style, in the family of
	 * its label font; returns that family.
	 */
	public static String setupFonts(int size) {
		String family = UIManager.getFont("Label.font").getFamily();
		UIDefaults defaults = UIManager.getLookAndFeelDefaults();
		for (Object key : new ArrayList<Object>(defaults.keySet())) {
			Font font = key.toString().endsWith(".font") ? UIManager.getFont(key) : null;
			if (font != null) {
				UIManager.put(key, new FontUIResource(family, font.getStyle(), size));
			}
		}
		return family;
	}
}
