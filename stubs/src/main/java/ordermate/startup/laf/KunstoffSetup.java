// Stand-in for the outside framework's KunstoffSetup, written from its callers here.
package ordermate.startup.laf;

import java.awt.Color;

import javax.swing.UIManager;

/**
 * Kunststoff is not to be had: installs the cross-platform look and feel instead, with the panel
 * background colour {@code bgColor} (#RRGGBB; none when empty).
 */
public class KunstoffSetup extends AbstractLaFSetup {

	private final String bgColor;

	public KunstoffSetup(int scale, String font, Color toggleColor, String bgColor) {
		super(scale, font, toggleColor);
		this.bgColor = bgColor;
	}

	@Override
	protected void installLaF() throws Exception {
		UIManager.setLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName());
		if (!bgColor.isEmpty()) {
			UIManager.put("Panel.background", Color.decode(bgColor));
		}
	}
}
