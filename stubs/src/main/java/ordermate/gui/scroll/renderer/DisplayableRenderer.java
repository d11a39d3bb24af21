// Stand-in for the outside framework's DisplayableRenderer, written from its callers here.
package ordermate.gui.scroll.renderer;

import au.com.ordermate.persistence.Displayable;

import ordermate.gui.scroll.CustomButtonRenderer;

/** A button per Displayable; a press emits selected(Displayable). */
public class DisplayableRenderer extends CustomButtonRenderer<Displayable> {

	public Class<Displayable> getSelectedClassType() {
		return Displayable.class;
	}
}
