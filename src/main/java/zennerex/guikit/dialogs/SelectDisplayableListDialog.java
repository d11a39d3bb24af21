/*
 * Shows a list of Displayable objects as renderer buttons in a paged scroll pane and returns the
 * one the user picks. The pane is built in the constructor, and display then blocks in a dialog. A
 * button press reaches gotObject through the renderer's selected signal; gotObject stores the
 * object and closes the dialog as if OK were pressed.
 */
package zennerex.guikit.dialogs;

import au.com.ordermate.persistence.Displayable;

import java.awt.BorderLayout;
import java.util.List;

import javax.swing.JPanel;

import ordermate.gui.scroll.CustomButtonRenderer;
import ordermate.gui.scroll.CustomScrollPane;
import ordermate.gui.scroll.RendererScrollPaneModel;

public class SelectDisplayableListDialog<T extends Displayable> extends JPanel
{
	private Class<T> persistentClass; 
	private List<T> objectList;
	private CustomButtonRenderer<T> renderer;
	private T selectedObject = null;
	private PopupWindow dialog;
	
	public SelectDisplayableListDialog(List<T> list,Class<T> displayableClazz)
	{
		this(list, 2, 3, displayableClazz);
	}
	public SelectDisplayableListDialog(List<T> list, int columns, int rowsPerPage, Class<T> displayableClazz) 
	{
		persistentClass = displayableClazz;
	    this.setLayout(new BorderLayout());
	    
	    this.selectedObject = null;
	    this.objectList = list;
	    // The anonymous renderer reports the class passed to the constructor as its selected class
	    // type, so the generic type T is available when the program runs.
	    this.renderer = new CustomButtonRenderer<T>()
	    {
			 public  Class<T> getSelectedClassType() 
			 {
				 return SelectDisplayableListDialog.this.persistentClass;
			 }
	    };
	    
	    this.renderer.selected.connect(this, "gotObject");
	    RendererScrollPaneModel<T> model = new RendererScrollPaneModel<T>(renderer);
	    model.setObjects(objectList);
	    
	    CustomScrollPane pane = new CustomScrollPane(model);
	    pane.setColumns(columns);
	    pane.setRowsPerPage(rowsPerPage);
	    this.add(pane, BorderLayout.CENTER);
	  }
	
	public T display(String title)
	{
	    this.dialog = Dialogs.createDialog(this, title, null, null, true, false, false);
	    // The stored selection is returned only when displayDialog reports true; a cancelled or
	    // closed dialog gives null even if an object was stored earlier.
	    if (Dialogs.displayDialog(this.dialog,null,null))
	    {
	      return this.selectedObject;
	    }
	    else
	    {
	      return null;
	    }
	}
	
	public void gotObject(T selectedItem)
	{
		this.selectedObject = selectedItem;
	    // The dialog is null until display has run, so a selection made before that only stores
	    // the object.
	    if (this.dialog != null)
	    	this.dialog.gotOk();
	}

}
