// Stand-in for the outside framework's Keyboard, written from its callers here.
package ordermate.gui.keyboard;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

import ordermate.gui.themes.OrderMateTheme;
import ordermate.signals.Signal;
import ordermate.signals.Signals;

/**
 * An on-screen keyboard: a row of keys per layout string, then Shift (the next letter only), Caps,
 * Space and Back. Each key emits updated with the whole text. A fresh keyboard has shift on.
 */
public class Keyboard extends JPanel {

	public final Signal<String, ?, ?, ?, ?> updated = Signals.createSignal(String.class, "text");

	private final JToggleButton shift = new JToggleButton("Shift");
	private final JToggleButton caps = new JToggleButton("Caps");
	private final JButton space = new JButton("Space");
	private final JButton back = new JButton("Back");
	private final List<AbstractButton> keys = new ArrayList<AbstractButton>();
	private String text = "";

	/** Space, Back, Shift and Caps do what they are named; any other key types its letter. */
	private final ActionListener pressed = new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			if (e.getSource() == space) {
				type(" ");
			} else if (e.getSource() == back) {
				text = text.substring(0, Math.max(0, text.length() - 1));
				updated.emit(text);
			} else if (e.getSource() == shift || e.getSource() == caps) {
				relabel();
			} else {
				type(((AbstractButton) e.getSource()).getText());
			}
		}
	};

	/** @param capsLock whether caps lock starts on */
	public Keyboard(boolean capsLock) {
		this(capsLock, "1234567890", "qwertyuiop", "asdfghjkl'", "zxcvbnm,.@");
	}

	Keyboard(boolean capsLock, String... rows) {
		setLayout(new GridLayout(0, 1));
		for (String row : rows) {
			JPanel line = new JPanel(new GridLayout(1, 0));
			for (char c : row.toCharArray()) {
				JButton key = new JButton();
				key.setName(String.valueOf(c));
				key.addActionListener(pressed);
				OrderMateTheme.setupTouchScreenButton(key);
				keys.add(key);
				line.add(key);
			}
			add(line);
		}
		JPanel line = new JPanel(new GridLayout(1, 0));
		for (AbstractButton key : new AbstractButton[] { shift, caps, space, back }) {
			key.addActionListener(pressed);
			line.add(key);
			OrderMateTheme.setupTouchScreenButton(key);
		}
		add(line);
		shift.setSelected(true);
		setCaps(capsLock);
	}

	private void type(String key) {
		text += key;
		if (Character.isLetter(key.charAt(0))) {
			setShift(false);
		}
		updated.emit(text);
	}

	/** Shows the letters in the case the next key press types. */
	private void relabel() {
		boolean upper = shift.isSelected() || caps.isSelected();
		for (AbstractButton key : keys) {
			key.setText(upper ? key.getName().toUpperCase() : key.getName());
		}
	}

	public String getValue() {
		return text;
	}

	public void setValue(String text) {
		this.text = text;
	}

	public void clear() {
		text = "";
	}

	public void setShift(boolean on) {
		shift.setSelected(on);
		relabel();
	}

	public void setCaps(boolean on) {
		caps.setSelected(on);
		relabel();
	}
}
