// Stand-in for the outside framework's NameDecorator, written from its callers here.
package au.com.ordermate.guicore;

import java.awt.Component;

/** A decorator carrying a name (the decorated object's label) for the component it wraps. */
public class NameDecorator extends AbstractComponentDecorator {

	public NameDecorator(Component component, String name) {
		super(component);
		setName(name);
	}
}
