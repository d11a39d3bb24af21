/*
 * Backs the drawer panel with a fixed list given at construction, with at most one column and six
 * rows per page. The constructor does not call init, so the panel stays empty until a subclass or
 * caller does.
 */
package zennerex.guikit.components;

import java.util.List;

public class DefaultSelectableDrawerPanel extends AbstractSelectableDrawerPanel
{
	private int maxColumns = 1;
	private int rowsPerPage = 6;
	private final List objectList;

	public DefaultSelectableDrawerPanel(List newObjectList, Class objectClass)
	{
		super(objectClass);
		objectList = newObjectList;
	}

	protected void init(Class objectClass)
	{
		super.init(objectClass);
	}

	protected int getMaxColumns()
	{
		return maxColumns;
	}

	protected List getObjectList()
	{
		return objectList;
	}
	
	protected int getRowsPerPage()
	{
		return rowsPerPage;
	}
}
