// Stand-in for the outside framework's CustomToggleButton, written from its callers here.
package ordermate.gui.button;

import javax.swing.JToggleButton;

import au.com.ordermate.persistence.Displayable;
import au.com.ordermate.util.image.IconLoader;

import ordermate.gui.themes.OrderMateTheme;

/** A toggle button showing a Displayable (its label and icon), which it keeps as its data. */
public class CustomToggleButton extends JToggleButton {

	private Displayable data;

	public CustomToggleButton() {
		OrderMateTheme.setupTouchScreenButton(this);
	}

	public void setData(Displayable data) {
		this.data = data;
		setText(data.getLabel());
		setIcon(data.getIcon() == null ? null : IconLoader.get(data.getIcon()));
	}

	public Displayable getData() {
		return data;
	}
}
