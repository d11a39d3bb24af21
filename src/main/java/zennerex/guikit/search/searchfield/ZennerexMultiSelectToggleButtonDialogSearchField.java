/*
 * Shows a button that opens a MultiSelectPopupWindow over the data list, with the filter's current
 * options preselected. The returned selection becomes the filter's search options and the button
 * text lists their labels. Every action added through addAction is then fired. With noneEqualsAll
 * set, an empty selection and a reset both select the whole data list instead of clearing the
 * filter. Reading the search property while the button is disabled resets the filter first.
 */
package zennerex.guikit.search.searchfield;

import au.com.ordermate.oquery.search.filter.QuerySearchFilter;
import au.com.ordermate.oquery.search.filter.implementation.MultiOptionSearchFilter;
import au.com.ordermate.persistence.Displayable;
import au.com.ordermate.persistence.PropertiedObject;
import au.com.ordermate.search.searchfield.java.SearchGuiField;

import ca.odell.glazedlists.EventList;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;
import javax.swing.JButton;

import zennerex.guikit.dialogs.MultiSelectPopupWindow;

/**
 * SearchField shown as a button that opens a multi-select popup over the data list. The chosen options are set on the
 * multi-option search filter and listed on the button.
 */
public class ZennerexMultiSelectToggleButtonDialogSearchField extends SearchGuiField implements ActionListener {

    /**
     * Holds the popup's choices and also the full selection used when noneEqualsAll applies.
     */
    private EventList dataList;
    /**
     * Created lazily by getGuiButton, which registers this field as its action listener.
     */
    private JButton guiButton;
    private MultiSelectPopupWindow popup;
    private final MultiOptionSearchFilter searchFilter;
    /**
     * Stays null until addAction is called; these actions fire only after a popup selection, never
     * on reset.
     */
    private List<Action> actions;
    /** forces selection from the gui to auto-select all in the data list if nothing is selected */
    private boolean noneEqualsAll = true;
    

    /**
     * Creates the search field with a multi-option search filter over the given property.
     */
    public ZennerexMultiSelectToggleButtonDialogSearchField(String searchFieldLabel, PropertiedObject.Property prop, EventList dataList, Action refreshAction) {
        this(searchFieldLabel, new MultiOptionSearchFilter(prop), dataList, refreshAction);
    }

    public ZennerexMultiSelectToggleButtonDialogSearchField(String searchFieldLabel, MultiOptionSearchFilter searchProp, EventList dataList, Action refreshAction) {
        super(searchFieldLabel, refreshAction);
        this.dataList = dataList;
        this.searchFilter = searchProp;
        popup = new MultiSelectPopupWindow("Select " + searchProp.getProperty().getUserVisibleLabel() + ":", this.dataList, 2, 3);
        // The filter's initial options are shown as they are; no default selection is applied
        // until reset or a popup choice.
        updateButtonText();
    }

    public void setNoneEqualsAll(boolean value) {
        this.noneEqualsAll = value;
    }

    /**
     * With noneEqualsAll the filter receives every data list entry, so the button lists all their
     * labels rather than "ALL"; otherwise the filter is cleared and the button shows "ALL".
     */
    public void reset() {
        if (!this.noneEqualsAll) {
            this.searchFilter.clearSearch();
        } else {
            this.searchFilter.setSearchOptions(dataList);    
        }
        updateButtonText();
    }

    @Override
    public QuerySearchFilter getSearchProperty() {
        return getMultiOptionSearchProperty();
    }

    /**
     * Returns the search filter, resetting the selected options first if the field is disabled
     * 
     * @return the multi-option search filter
     */
    protected MultiOptionSearchFilter getMultiOptionSearchProperty() {
        // A disabled field adds its reset state to the search: all options when noneEqualsAll is
        // set, none otherwise.
        if (!isEnabled()) {
            /* abandon the selected options if disabled */
            reset();
        }
        return searchFilter;
    }

    /*********************************************************************
     * Gui specific methods
     *********************************************************************/
    public void setVisible(boolean flag) {
        getGuiComponent().setVisible(flag);
    }

    public boolean isVisible() {
        return getGuiComponent().isVisible();
    }

    public void setEnabled(boolean flag) {
        getGuiComponent().setEnabled(flag);
    }

    public boolean isEnabled() {
        return getGuiComponent().isEnabled();
    }

    public Component getGuiComponent() {
        return getGuiButton();
    }

    private JButton getGuiButton() {
        if (guiButton == null) {
            guiButton = new JButton();
            guiButton.addActionListener(this);
        }
        return guiButton;
    }

    public void addAction(Action action) {
        if (actions == null) {
            actions = new ArrayList<Action>();      
        }
        actions.add(action);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(getGuiButton())) {
            // The popup opens with the current selection; when noneEqualsAll is set, an empty
            // result is filled with the whole data list before it reaches the filter.
            List results = popup.start(searchFilter.getSelectedOptions());
            if (noneEqualsAll && results.isEmpty()) {
                results.addAll(dataList);
            }
            searchFilter.setSearchOptions(results);
            updateButtonText();
            // Fired after the filter and the button text are updated, so the actions see the new
            // selection.
            fireAllActions();
        }
    }

    private void fireAllActions() {
        if (actions == null) {
            return;
        }
        for (Action action : actions) {
            // Each action receives its own event with id 1 and command "refresh", sourced from
            // this field.
            ActionEvent event = new ActionEvent(this, 1, "refresh");
            action.actionPerformed(event);
        }
    }

    private void updateButtonText() {
        // A null or empty selection reads "ALL".
        if (searchFilter.getSelectedOptions() == null || searchFilter.getSelectedOptions().isEmpty()) {
            getGuiButton().setText("ALL");
        } else {
            StringBuilder sb = new StringBuilder().append("<html>");
            for (Object selected : searchFilter.getSelectedOptions()) {
                // Each option must be Displayable; labels are joined with ", " inside html tags,
                // so options labelled A and B give <html>A, B</html>.
                sb.append(((Displayable) selected).getLabel()).append(", ");
            }
            // Removes the trailing comma and space; this branch runs only when at least one label
            // was appended.
            sb.delete(sb.length() - 2, sb.length());
            sb.append("</html>");
            getGuiButton().setText(sb.toString());
        }
    }
}
