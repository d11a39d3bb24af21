// Stand-in for the outside framework's Renderer, written from its callers here.
package ordermate.gui.scroll;

import java.awt.Component;

/** Makes and fills the component that shows one object of a RendererScrollPaneModel. */
public interface Renderer {

	Component createComponent();

	void setupComponent(Component component, Object object, int index);
}
