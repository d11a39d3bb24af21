// Stand-in for the outside framework's DisplayableToggleRenderer, written from its callers here.
package ordermate.gui.scroll.renderer;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import au.com.ordermate.persistence.Displayable;

import ordermate.gui.button.CustomToggleButton;
import ordermate.gui.scroll.Renderer;
import ordermate.signals.Signal;
import ordermate.signals.Signals;

/**
 * A toggle button per Displayable, emitting selected or deselected with its object. Grouped, a
 * new selection unselects the previous one (without a deselected signal).
 */
public class DisplayableToggleRenderer implements Renderer {

	public final Signal<Displayable, ?, ?, ?, ?> selected = Signals.createSignal(Displayable.class, "selected");
	public final Signal<Displayable, ?, ?, ?, ?> deselected = Signals.createSignal(Displayable.class, "deselected");
	private final boolean grouped;
	private CustomToggleButton current;

	public DisplayableToggleRenderer(boolean grouped) {
		this.grouped = grouped;
	}

	public Component createComponent() {
		final CustomToggleButton button = new CustomToggleButton();
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				toggled(button);
			}
		});
		return button;
	}

	private void toggled(CustomToggleButton button) {
		if (!button.isSelected()) {
			deselected.emit(button.getData());
			return;
		}
		if (grouped && current != null && current != button) {
			current.setSelected(false);
		}
		current = button;
		selected.emit(button.getData());
	}

	public void setupComponent(Component component, Object object, int index) {
		((CustomToggleButton) component).setData((Displayable) object);
	}

	/** Unselects the last selected button. */
	public void clearSelection() {
		if (current != null) {
			current.setSelected(false);
		}
		current = null;
	}
}
