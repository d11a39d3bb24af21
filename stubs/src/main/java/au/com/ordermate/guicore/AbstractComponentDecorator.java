// Stand-in for the outside framework's AbstractComponentDecorator, written from its callers here.
package au.com.ordermate.guicore;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;

/** A see-through panel around one component. */
public abstract class AbstractComponentDecorator extends JPanel {

	private final Component component;

	protected AbstractComponentDecorator(Component component) {
		super(new BorderLayout());
		setOpaque(false);
		this.component = component;
		add(component, BorderLayout.CENTER);
	}

	public Component getDecorateComponent() {
		return component;
	}
}
