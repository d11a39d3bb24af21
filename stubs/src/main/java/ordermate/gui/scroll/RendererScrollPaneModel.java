// Stand-in for the outside framework's RendererScrollPaneModel, written from its callers here.
package ordermate.gui.scroll;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;

/** A scroll pane model holding one component per object, made by the renderer. */
public class RendererScrollPaneModel<T> extends DefaultScrollPaneModel {

	private final Renderer renderer;
	private final List<T> objects = new ArrayList<T>();

	public RendererScrollPaneModel(Renderer renderer) {
		this(renderer, 1, 5);
	}

	public RendererScrollPaneModel(Renderer renderer, int columns, int rows) {
		super(columns, rows);
		this.renderer = renderer;
	}

	public void setObjects(List<? extends T> list) {
		removeAllObjects();
		addObjects(list);
	}

	public void addObjects(List<? extends T> list) {
		for (T object : list) {
			Component component = renderer.createComponent();
			renderer.setupComponent(component, object, objects.size());
			objects.add(object);
			getComponents().add(component);
		}
		changed();
	}

	public void removeAllObjects() {
		objects.clear();
		getComponents().clear();
		changed();
	}

	/** The component showing the object, or null when the model does not hold it. */
	public Component getComponent(T object) {
		int index = objects.indexOf(object);
		return index < 0 ? null : getComponents().get(index);
	}

	public Renderer getRenderer() {
		return renderer;
	}

	/** Unselects every button of the model. */
	public void clearSelection() {
		for (Component component : getComponents()) {
			if (component instanceof AbstractButton) {
				((AbstractButton) component).setSelected(false);
			}
		}
	}
}
