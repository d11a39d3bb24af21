// Stand-in for the outside framework's ComponentListener, written from its callers here.
package ordermate.gui.modify;

import java.awt.Component;

/** Told of components added to and removed from the user interface. */
public interface ComponentListener {

	void componentAdded(Component comp);

	void componentRemoved(Component comp);
}
