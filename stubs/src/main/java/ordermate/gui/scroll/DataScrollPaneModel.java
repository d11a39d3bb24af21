// Stand-in for the outside framework's DataScrollPaneModel, written from its callers here.
package ordermate.gui.scroll;

import java.awt.Font;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import au.com.ordermate.guicore.NameDecorator;
import au.com.ordermate.persistence.Displayable;

import ordermate.gui.button.CustomToggleButton;

public class DataScrollPaneModel {

	/**
	 * A toggle button for each object, showing it and reporting to the listener, each in a
	 * NameDecorator named by the object's label, all selected or not as asked. A null font
	 * keeps the default one.
	 */
	public static List<NameDecorator> createToggleButtons(List<? extends Displayable> objects, Font font,
			ActionListener listener, boolean selected) {
		List<NameDecorator> out = new ArrayList<NameDecorator>();
		for (Displayable object : objects) {
			CustomToggleButton button = new CustomToggleButton();
			button.setData(object);
			if (font != null) {
				button.setFont(font);
			}
			button.setSelected(selected);
			button.addActionListener(listener);
			out.add(new NameDecorator(button, object.getLabel()));
		}
		return out;
	}
}
