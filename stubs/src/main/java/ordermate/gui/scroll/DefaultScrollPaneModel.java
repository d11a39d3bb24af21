// Stand-in for the outside framework's DefaultScrollPaneModel, written from its callers here.
package ordermate.gui.scroll;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** The components a CustomScrollPane pages through, with its first columns and rows per page. */
public class DefaultScrollPaneModel {

	final int columns;
	final int rows;
	private final List<Component> components = new ArrayList<Component>();
	/** The pane showing this model, told of every change. */
	CustomScrollPane pane;

	public DefaultScrollPaneModel(int columns, int rows) {
		this.columns = columns;
		this.rows = rows;
	}

	public void setItems(Collection<? extends Component> items) {
		components.clear();
		components.addAll(items);
		changed();
	}

	public List<Component> getComponents() {
		return components;
	}

	void changed() {
		if (pane != null) {
			pane.displayPage(0);
		}
	}
}
