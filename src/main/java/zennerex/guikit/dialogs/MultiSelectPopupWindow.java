/*
 * Lets the user toggle any number of `Displayable` objects, shown as toggle buttons in a paged
 * scroll pane inside a `PopupWindow`. The class is the buttons' action listener. On each click it
 * rescans every button and brings `selectedObjects` into line with the toggle states, and it emits
 * `objectSelected` for the clicked object. `start` copies the caller's initial selection, pushes
 * it onto the buttons, runs the popup and returns the edited list only if the popup returns true.
 * The optional clear button empties the list and unselects every button.
 */
package zennerex.guikit.dialogs;

import au.com.ordermate.guicore.NameDecorator;
import au.com.ordermate.persistence.Displayable;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

import ordermate.gui.button.CustomToggleButton;
import ordermate.gui.scroll.CustomScrollPane;
import ordermate.gui.scroll.DataScrollPaneModel;
import ordermate.gui.scroll.DefaultScrollPaneModel;
import ordermate.internationalization.Internationalization;
import ordermate.signals.Signal;
import ordermate.signals.Signals;

public class MultiSelectPopupWindow implements ActionListener {

    /**
     * Holds the working selection for one `start` call. It is replaced by a fresh copy each time,
     * so the caller's list is never changed.
     */
    private List<Displayable> selectedObjects;
    private List<? extends Displayable> allObjects;
    private PopupWindow popupWindow;

    private CustomScrollPane mainArea;
    private DefaultScrollPaneModel objectModel;

    /**
     * Emitted on every toggle with the clicked button's data, whether that click selected or
     * unselected it.
     */
    public final Signal<Displayable, ?, ?, ?, ?> objectSelected = Signals.createSignal(Displayable.class, "object");

    public MultiSelectPopupWindow(String text, List<? extends Displayable> objects, int columns, int rows) {
        this(text, objects, columns, rows, true, true);
    }

    public MultiSelectPopupWindow(String text, List<? extends Displayable> objects, int columns, int rows, boolean hasClearButton, boolean allowCancel) {
        allObjects = objects;
        objectModel = new DefaultScrollPaneModel(columns, rows);
        popupWindow = new PopupWindow();
        popupWindow.setOkButtonVisible(true);
        popupWindow.setText(text);
        // `getMainArea` must run here, before `setupModel`, because `setupModel` calls
        // `mainArea.displayPage` and would hit a null field otherwise.
        popupWindow.setComponent(getMainArea());
        popupWindow.setCancelButtonText(Internationalization.getLiteralFor("CANCEL"));
        popupWindow.setCancelButtonVisible(allowCancel);

        if (hasClearButton) {
            popupWindow.getNavBar().addRight(popupWindow.getNavBar().getClearButton());
            popupWindow.clear.connect(this, "gotClear");
        }
        setupModel(objectModel, allObjects);
    }

    public List<? extends Displayable> start(List<Displayable> initiallySelectedObjects) {
        selectedObjects = new ArrayList<Displayable>(initiallySelectedObjects);
        updateButtons();
        boolean result = popupWindow.start();
        // On a false result the initial list is returned. For example, with [A] passed in, if the
        // user turns B on and then cancels, the result is still [A].
        return result ? selectedObjects : initiallySelectedObjects;
    }

    private void setupModel(DefaultScrollPaneModel model, List<? extends Displayable> objects) {

        // The buttons are created with this object as their listener, so every click reaches
        // `actionPerformed`.
        List<NameDecorator> buttons = DataScrollPaneModel.createToggleButtons(objects, null, this, false);
        selectedObjects = new ArrayList<Displayable>();
        model.setItems(buttons);
        mainArea.displayPage(0);

    }

    public void gotClear() {
        selectedObjects.clear();
        updateButtons();
    }

    private void updateButtons() {
        for (Object dec : objectModel.getComponents()) {
            NameDecorator decor = (NameDecorator) dec;
            CustomToggleButton button = (CustomToggleButton) decor.getDecorateComponent();
            // Membership uses the list's `contains`, so a button shows as selected when its data
            // equals an object in the list.
            button.setSelected(selectedObjects.contains(button.getData()));
        }
    }

    private JComponent getMainArea() {
        if (mainArea == null) {
            mainArea = new CustomScrollPane(objectModel);
        }
        return mainArea;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Events from any source other than a toggle button are ignored.
        if (e.getSource() instanceof CustomToggleButton) {
            CustomToggleButton source = (CustomToggleButton) e.getSource();
            Displayable data = source.getData();
            objectSelected.emit(data);
            for (Object dec : objectModel.getComponents()) {
                NameDecorator decor = (NameDecorator) dec;
                CustomToggleButton button = (CustomToggleButton) decor.getDecorateComponent();
                // Only buttons whose state differs from the list are changed. Since one click
                // flips one button, newly selected objects are appended in click order.
                if (button.isSelected() && !selectedObjects.contains(button.getData())) {
                    selectedObjects.add(button.getData());
                } else if (!button.isSelected() && selectedObjects.contains(button.getData())) {
                    selectedObjects.remove(button.getData());
                }
            }
        }
    }
}
