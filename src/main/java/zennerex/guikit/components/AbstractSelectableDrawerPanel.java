/*
 * Shows a titled, paged list of objects taken from getObjectList, and passes a click on one of
 * them on as the selected and changed signals. Subclasses supply the list, the rows per page and
 * the column cap. The constructor only creates the selected signal, so init must be called once
 * afterwards: it builds the layout, renderer and scroll model, then loads the data. The renderer's
 * selected signal is wired to gotSelected, which checks each object against the class given to
 * init.
 */
package zennerex.guikit.components;

import au.com.ordermate.gui.GraphPaperLayout;
import au.com.ordermate.persistence.Displayable;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import ordermate.gui.BorderUtils;
import ordermate.gui.scroll.CustomScrollPane;
import ordermate.gui.scroll.Renderer;
import ordermate.gui.scroll.RendererScrollPaneModel;
import ordermate.gui.scroll.renderer.DisplayableRenderer;
import ordermate.internationalization.Internationalization;
import ordermate.signals.Signal;
import ordermate.signals.Signals;

public abstract class AbstractSelectableDrawerPanel extends JPanel
{
	/**
	 * Created in the constructor with the object class as its signal type, so it exists before
	 * init runs.
	 */
	public final Signal selected;
	public final Signal changed = Signals.createSignal();
	private Class objectClazz;
	private RendererScrollPaneModel scrollPaneModel;
	JLabel title = new JLabel("<HTML><FONT SIZE='+1'>" + Internationalization.getLiteralFor("SELECT_AN_OBJECT") + "</FONT></HTML>");

	protected abstract List getObjectList();

	protected abstract int getRowsPerPage();

	protected abstract int getMaxColumns();

	public AbstractSelectableDrawerPanel(Class objectClass)
	{
		selected = Signals.createSignal(objectClass, "selected");
	}

	/**
	 * The grid is one column by 20 rows: the title takes rows 0-1 and the scroll pane rows 2-19. A
	 * bottom component adds rows 20-21, for 22 in total.
	 */
	void init(Class objectClass)
	{
		objectClazz = objectClass;
		final JComponent bottomComp = getBottomComponent();
		int rows = 20;
		if (bottomComp != null)
		{
			rows = 22;
		}
			
		setLayout(new GraphPaperLayout(1, rows));
		BorderUtils.addEmptyBorder(this);

		add(title, new Rectangle(0, 0, 1, 2));
		// scrollPaneModel must be assigned here, before setData, which clears and refills it.
		scrollPaneModel = new RendererScrollPaneModel(constructRenderer());
		add(constructScrollPane(scrollPaneModel), new Rectangle(0, 2, 1, 18));
		setPreferredSize(getInitialSize());
		setData(getObjectList());
		if (bottomComp != null)
		{
			add(bottomComp, new Rectangle(0, 20, 1, 2));
		}
	}	

	protected JComponent getBottomComponent()
	{
		return null;
	}

	protected Renderer constructRenderer()
	{
		final DisplayableRenderer displayableRenderer = new DisplayableRenderer();
		displayableRenderer.selected.connect(this, "gotSelected");
		return displayableRenderer;
	}

	protected CustomScrollPane constructScrollPane(RendererScrollPaneModel model)
	{
		final CustomScrollPane out = new CustomScrollPane(model);
		out.setColumns(getColumns());
		out.setRowsPerPage(getRowsPerPage());
		out.setOpaque(false);
		return out;
	}

	protected RendererScrollPaneModel getModel()
	{
		return scrollPaneModel;
	}

	protected int getColumns()
	{
		// Ceiling division of the list size by rows per page. For example, 13 objects at 6 per
		// page gives 1 + 12/6 = 3 columns, which is then capped at getMaxColumns. An empty list
		// gives 1 + (-1)/6 = 1, because integer division truncates toward zero.
		final int columnCount = 1 + (getObjectList().size() - 1) / getRowsPerPage();
		if (columnCount > getMaxColumns())
		{
			return getMaxColumns();
		}
		else
		{
			return columnCount;
		}
	}

	protected Dimension getInitialSize()
	{
		return new Dimension(200, 500);
	}

	private void setData(List objectList)
	{
		scrollPaneModel.removeAllObjects();
		scrollPaneModel.addObjects(objectList);
	}

	protected void clearSelection()
	{
		scrollPaneModel.clearSelection();
	}

	public void setTitle(String htmlTitle)
	{
		title.setText(htmlTitle);
	}

	public void gotSelected(Displayable displayable)
	{
		// Accepts the class or any subclass and throws otherwise; objectClazz stays null until
		// init has run.
		if (objectClazz.isAssignableFrom(displayable.getClass()))
		{
			selected.emit(displayable);
			changed.emit();
		}
		else
		{
			throw new IllegalArgumentException("Selected object is wrong type. Expected: " + objectClazz + "but got: " + displayable.getClass());
		}		
	}
}
