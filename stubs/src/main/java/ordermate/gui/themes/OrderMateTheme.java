// Stand-in for the outside framework's OrderMateTheme, written from its callers here.
package ordermate.gui.themes;

import java.awt.Color;
import java.awt.Font;

import javax.swing.AbstractButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.UIManager;

/**
 * Fonts and component set-ups shared by the touch-screen screens. The fonts derive from the look and
 * feel's default font; initFonts rebuilds them after the look and feel changes.
 */
public final class OrderMateTheme {

	private static final Color TOGGLED = new Color(255, 200, 0);

	private static Font smallFont;
	private static Font mediumFont;
	private static Font largeFont;

	static {
		initFonts();
	}

	private OrderMateTheme() {
	}

	public static synchronized void initFonts() {
		Font base = UIManager.getFont("Label.font");
		if (base == null) {
			base = new Font(Font.SANS_SERIF, Font.PLAIN, 12);
		}
		smallFont = base.deriveFont(Font.PLAIN, base.getSize2D());
		mediumFont = base.deriveFont(Font.BOLD, base.getSize2D() + 4f);
		largeFont = base.deriveFont(Font.BOLD, base.getSize2D() + 10f);
	}

	public static Font getSmallFont() {
		return smallFont;
	}

	public static Font getMediumFont() {
		return mediumFont;
	}

	public static Font getLargeFont() {
		return largeFont;
	}

	public static void setupTabbedPane(JTabbedPane tabs) {
		tabs.setFont(mediumFont);
		tabs.setFocusable(false);
	}

	public static void setupScrollPane(JScrollPane scrollPane) {
		scrollPane.setBorder(null);
		// Wide enough to be dragged with a finger.
		scrollPane.getVerticalScrollBar().setPreferredSize(new java.awt.Dimension(40, 0));
		scrollPane.getVerticalScrollBar().setUnitIncrement(20);
	}

	public static void setupTransparentButton(AbstractButton button) {
		button.setOpaque(false);
		button.setContentAreaFilled(false);
		button.setBorderPainted(false);
		button.setFocusPainted(false);
	}

	public static void setupTouchScreenButton(AbstractButton button) {
		button.setFont(mediumFont);
		button.setFocusPainted(false);
	}

	public static void setupToggledButton(AbstractButton button) {
		button.setBackground(TOGGLED);
		button.setOpaque(true);
	}

	public static void setupUntoggledButton(AbstractButton button) {
		button.setBackground(UIManager.getColor("Button.background"));
		button.setOpaque(true);
	}
}
