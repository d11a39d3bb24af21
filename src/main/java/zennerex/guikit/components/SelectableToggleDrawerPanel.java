/*
 * Lets the user pick several objects with toggle buttons, or only one when grouped, and keeps the
 * picks in selectedObjectList in click order. The renderer's selected and deselected signals feed
 * gotSelected and gotDeselected, which emit changed. The constructor calls init itself, so the
 * panel is filled once built.
 */
package zennerex.guikit.components;

import au.com.ordermate.persistence.Displayable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ordermate.gui.button.CustomToggleButton;
import ordermate.gui.scroll.Renderer;
import ordermate.gui.scroll.RendererScrollPaneModel;
import ordermate.gui.scroll.renderer.DisplayableToggleRenderer;

public class SelectableToggleDrawerPanel extends DefaultSelectableDrawerPanel
{
	/**
	 * getSelectedObjects returns this list itself, so callers see later changes to it.
	 */
	protected List selectedObjectList = new ArrayList();
	private boolean isGrouped = false;

	public SelectableToggleDrawerPanel(List objectList, Class objectClass)
	{
		this(objectList, objectClass, false);
	}

	public SelectableToggleDrawerPanel(List objectList, Class objectClass, boolean isGrouped)
	{
		super(objectList, objectClass);
		this.isGrouped = isGrouped;
		init(objectClass);
	}

	protected Renderer constructRenderer()
	{
		DisplayableToggleRenderer renderer = new DisplayableToggleRenderer(isGrouped);
		renderer.selected.connect(this, "gotSelected");
		renderer.deselected.connect(this, "gotDeselected");
		return renderer;					
	}

	
	public List getSelectedObjects()
	{
		return selectedObjectList;
	}
	
	/**
	 * Clears everything, then presses the button for each given object. Each object must be in the
	 * model, and its component must be a CustomToggleButton, or the lookup or cast fails.
	 */
	public void setSelectedObjects(List newSelectedObjects)
	{
		clearSelection();
		getComponents();
		selectedObjectList.addAll(newSelectedObjects);
		RendererScrollPaneModel model = getModel();
		Iterator it = selectedObjectList.iterator();
		while(it.hasNext())
		{
			Displayable dispObj = (Displayable)it.next();
			CustomToggleButton button = (CustomToggleButton) model.getComponent(dispObj);
			button.setSelected(true);
		}
	}
	
	/**
	 * Overrides the base handler, so no type check is made and selected is not emitted; only
	 * changed fires.
	 */
	public void gotSelected(Displayable displayableObject)
	{
		// In grouped mode a new pick replaces the previous one, so the list holds at most one
		// object.
		if (this.isGrouped)
		{
			selectedObjectList.clear();
		}

		selectedObjectList.add(displayableObject);
		changed.emit();
	}
	
	public void gotDeselected(Displayable displayableObject)
	{
		// Deselecting an object that was never recorded throws instead of being ignored.
		if (!selectedObjectList.remove(displayableObject))
		{
			throw new IllegalStateException("Attempt to remove object from selected list when not present in list, " + displayableObject);
		}
		
		// In grouped mode a deselection emits nothing; only the following selection emits changed.
		if (!this.isGrouped)
		{
			changed.emit();
		}
	}
	
	/**
	 * Clears the list, the model's selection and the renderer's toggle state; the renderer must be
	 * a DisplayableToggleRenderer for the cast to work.
	 */
	public void clearSelection() 
	{
		selectedObjectList.clear();
		getModel().clearSelection();
		((DisplayableToggleRenderer)getModel().getRenderer()).clearSelection();
		
	}
}
