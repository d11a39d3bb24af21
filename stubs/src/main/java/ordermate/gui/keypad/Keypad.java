// Stand-in for the outside framework's Keypad, written from its callers here.
package ordermate.gui.keypad;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import au.com.ordermate.gui.GraphPaperLayout;
import au.com.ordermate.util.Price;
import ordermate.gui.themes.OrderMateTheme;
import ordermate.signals.Signal;
import ordermate.signals.Signals;

/**
 * A touch keypad: digits, a decimal point that can be hidden, a minus key when built with one,
 * Back and Clear. The model decides which keys it takes; the label handed to setLabel shows the
 * entered text through the renderer. Every key emits updated with the entered text.
 */
public class Keypad extends JPanel {

	public static final Renderer INT_RENDERER = new Renderer() {
		public String render(String text) {
			return text;
		}
	};
	public static final Renderer DOUBLE_RENDERER = new Renderer() {
		public String render(String text) {
			return text.replaceFirst("^(-?)\\.", "$10.");
		}
	};
	public static final Renderer PRICE_RENDERER = new Renderer() {
		public String render(String text) {
			return text.isEmpty() ? text : "$" + DOUBLE_RENDERER.render(text);
		}
	};
	public static final Renderer PASSWORD_RENDERER = new Renderer() {
		public String render(String text) {
			return text.replaceAll("\\d", "*");
		}
	};
	public static final Renderer PHONE_RENDERER = new Renderer() {
		public String render(String text) {
			return text.replaceFirst("^(\\d{4})(?=\\d)", "$1 ").replaceFirst("^(\\d{4} \\d{3})(?=\\d)", "$1 ");
		}
	};
	public static final Renderer PERCENTAGE_RENDERER = new Renderer() {
		public String render(String text) {
			return text.isEmpty() ? text : DOUBLE_RENDERER.render(text) + "%";
		}
	};

	public final Signal<String, ?, ?, ?, ?> updated = Signals.createSignal(String.class, "value");

	private final JButton point;
	private StringModel model = new DoubleModel();
	private Renderer renderer = DOUBLE_RENDERER;
	private JLabel label;
	private String text = "";
	private int maxChars;
	private boolean firstPress = true;
	private boolean overwrite = true;
	private boolean labelInline;

	public static class KeypadBuilder {

		private boolean minus;

		public KeypadBuilder setShowMinusSignButton(boolean show) {
			minus = show;
			return this;
		}

		public Keypad build() {
			return new Keypad(minus);
		}
	}

	private Keypad(boolean minus) {
		setLayout(new GraphPaperLayout(4, 4));
		String[] keys = { "7", "8", "9", "Back", "4", "5", "6", "Clear", "1", "2", "3", "-", "0", "." };
		JButton button = null;
		for (int i = 0; i < keys.length; i++) {
			final String key = keys[i];
			button = new JButton(key);
			button.setName("NumKeypad" + key);
			OrderMateTheme.setupTouchScreenButton(button);
			button.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					press(key);
				}
			});
			if (minus || !key.equals("-")) {
				add(button, new Rectangle(i < 12 ? i % 4 : (i - 12) * 2, i / 4, i == 12 ? 2 : 1, 1));
			}
		}
		point = button;
	}

	private void press(String key) {
		String before = firstPress ? "" : text;
		String after = key.equals("Clear") ? "" : key.equals("Back") ? text.substring(0, Math.max(0, text.length() - 1))
				: maxChars > 0 && before.length() >= maxChars ? null : model.press(before, key.charAt(0));
		if (after != null) {
			text = after;
			firstPress = false;
			refresh();
		}
		updated.emit(text);
	}

	private void refresh() {
		if (label != null) {
			label.setText(renderer.render(text));
		}
	}

	private Double number() {
		try {
			return Double.valueOf(text);
		} catch (NumberFormatException e) {
			return null;
		}
	}

	public void setLabel(JLabel label) {
		this.label = label;
		refresh();
	}

	public boolean isLabelInline() {
		return labelInline;
	}

	public void setLabelInline(boolean inline) {
		labelInline = inline;
	}

	public void setModel(StringModel model) {
		this.model = model;
	}

	public void setRenderer(Renderer renderer) {
		this.renderer = renderer;
		refresh();
	}

	/** Empties the entered text. */
	public void resetModel() {
		text = "";
		refresh();
	}

	/** Shows a preset value; with overwrite set, the next key press replaces it. */
	public void setValue(String value) {
		text = value;
		firstPress |= overwrite;
		refresh();
	}

	public void setMaximumValue(int maxChars) {
		this.maxChars = maxChars;
	}

	public void setDecimalButtonVisible(boolean visible) {
		point.setVisible(visible);
	}

	/** While set, the next key press replaces the shown value instead of adding to it. */
	public void setFirstPress(boolean firstPress) {
		this.firstPress = firstPress;
	}

	public boolean getFirstPress() {
		return firstPress;
	}

	/** When set, each preset value (setValue) is replaced by the next key press. */
	public void setOverwrite(boolean overwrite) {
		this.overwrite = overwrite;
	}

	public String getValue() {
		return text;
	}

	public String getValueAsString() {
		return getValue();
	}

	/** @return the entered whole number, -1 when nothing was entered */
	public int getValueAsInt() {
		Double value = number();
		return value == null ? -1 : value.intValue();
	}

	/** @return the entered number, -1 when nothing was entered */
	public double getValueAsDouble() {
		Double value = number();
		return value == null ? -1 : value;
	}

	/** @return the entered number, null when nothing was entered */
	public BigDecimal getValueAsBigDecimal() {
		return number() == null ? null : new BigDecimal(text);
	}

	/** @return the entered number as a price rounded to cents, "" when nothing was entered */
	public String getValueAsPrice() {
		Double value = number();
		return value == null ? "" : new Price(value).toString();
	}
}
