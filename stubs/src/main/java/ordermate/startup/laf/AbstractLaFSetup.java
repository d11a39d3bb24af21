// Stand-in for the outside framework's AbstractLaFSetup, written from its callers here.
package ordermate.startup.laf;

import java.awt.Color;
import java.awt.Font;
import java.util.ArrayList;

import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.plaf.FontUIResource;

import ordermate.OrderMate;

/**
 * Installs a look and feel, then gives its fonts the named family (keeping the sizes already set) and
 * the toggle colour when there is one. The scale is taken for the callers' sake: the fonts come sized.
 */
public abstract class AbstractLaFSetup {

	private final String font;
	private final Color toggleColor;

	protected AbstractLaFSetup(int scale, String font, Color toggleColor) {
		this.font = font;
		this.toggleColor = toggleColor;
	}

	protected abstract void installLaF() throws Exception;

	/** @return false, with a log entry, when the look and feel could not be installed */
	public boolean setupLaF() {
		try {
			installLaF();
		} catch (Exception e) {
			OrderMate.LOG.warn("Could not set up " + getClass().getSimpleName(), e);
			return false;
		}
		UIDefaults defaults = UIManager.getLookAndFeelDefaults();
		for (Object key : new ArrayList<Object>(defaults.keySet())) {
			Font current = key.toString().endsWith(".font") ? UIManager.getFont(key) : null;
			if (current != null) {
				UIManager.put(key, new FontUIResource(font, current.getStyle(), current.getSize()));
			}
		}
		if (toggleColor != null) {
			UIManager.put("ToggleButton.select", toggleColor);
		}
		return true;
	}
}
