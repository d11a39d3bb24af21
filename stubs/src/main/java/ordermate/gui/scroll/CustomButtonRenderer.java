// Stand-in for the outside framework's CustomButtonRenderer, written from its callers here.
package ordermate.gui.scroll;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

import au.com.ordermate.persistence.Displayable;
import au.com.ordermate.util.image.IconLoader;

import ordermate.gui.themes.OrderMateTheme;
import ordermate.signals.Signal;
import ordermate.signals.Signals;

/** Renders each Displayable as a button; a press emits selected with its object. */
public abstract class CustomButtonRenderer<T> implements Renderer {

	public final Signal<T, ?, ?, ?, ?> selected = Signals.createSignal(getSelectedClassType(), "selected");

	/** The class of the objects, which each emitted object is checked against. */
	public abstract Class<T> getSelectedClassType();

	public Component createComponent() {
		final JButton button = new JButton();
		OrderMateTheme.setupTouchScreenButton(button);
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				selected.emit(getSelectedClassType().cast(button.getClientProperty(Renderer.class)));
			}
		});
		return button;
	}

	public void setupComponent(Component component, Object object, int index) {
		JButton button = (JButton) component;
		Displayable displayable = (Displayable) object;
		button.putClientProperty(Renderer.class, object);
		button.setText(displayable.getLabel());
		button.setIcon(displayable.getIcon() == null ? null : IconLoader.get(displayable.getIcon()));
	}
}
