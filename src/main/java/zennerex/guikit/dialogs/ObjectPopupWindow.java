/*
 * Shows one button per object in a `OnePressPopupWindow` and returns the object behind whichever
 * button is pressed, or null if none is. Buttons and objects are paired in a `LinkedHashMap`,
 * keyed by button. There are two ways to build it. The public constructors turn a list into plain
 * labelled buttons. The builder adds buttons one at a time, can disable them, and gives
 * `Displayable` items their icon. Each `start` clears the previous result before showing the
 * popup.
 */
package zennerex.guikit.dialogs;

import au.com.ordermate.persistence.Displayable;
import au.com.ordermate.util.image.IconLoader;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.SwingConstants;

public class ObjectPopupWindow<T> {

    private T selectedObject;
    /**
     * `JButton` keeps `Object` equality, so lookups match the exact button instance the popup
     * returns. The insertion order sets the order the buttons are shown in.
     */
    private final Map<JButton, T> buttonMap;
    OnePressPopupWindow popupWindow;

    public ObjectPopupWindow(String text, List<T> objects, int columns, int rows, boolean allowCancel) {
        this(text, objects, columns, rows, allowCancel, null);
    }

    public ObjectPopupWindow(String text, List<T> objects, int columns, int rows, boolean allowCancel, ObjectDisplayableLabelStrategy<T> strategy) {
        List<JButton> buttons = makeButtons(objects, strategy);
        buttonMap = new LinkedHashMap<JButton, T>();

        // `makeButtons` yields exactly one button per object, in the same order, so index `i`
        // pairs the right button with its object, even for duplicate objects.
        for (int i = 0; i < objects.size(); ++i) {
            buttonMap.put(buttons.get(i), objects.get(i));
        }

        popupWindow = new OnePressPopupWindow(text, buttons, columns, rows, allowCancel);
        selectedObject = null;
    }

    private List<JButton> makeButtons(List<T> objects, ObjectDisplayableLabelStrategy<T> labelStrategy) {
        List<JButton> toReturn = new ArrayList<JButton>();
        for (T o : objects) {
            // The label comes from the strategy when one is given; otherwise `toString()` is used.
            String label = labelStrategy != null ? labelStrategy.getDisplayableLabel(o) : o.toString();
            JButton toAdd = new JButton(label);
            toReturn.add(toAdd);
        }
        return toReturn;
    }

    private ObjectPopupWindow(ObjectPopupWindowBuilder<T> builder) {
        buttonMap = builder.buttonMap;
        // Builder path: the map's key order decides button order, and the map is shared with the
        // builder rather than copied.
        popupWindow = new OnePressPopupWindow(builder.text, builder.buttonMap.keySet(), builder.columns, builder.rows, builder.allowCancel);
        selectedObject = null;
    }

    public T start() {
        // Reset on every call, so a run where no button is pressed returns null rather than an
        // earlier choice.
        selectedObject = null;

        popupWindow.setPreferredSize(new Dimension(300, 280));
        JButton selectedButton = popupWindow.start();
        // When the popup returns no button, the result stays null; otherwise the pressed button is
        // mapped back to its object.
        if (selectedButton != null) {
            selectedObject = buttonMap.get(selectedButton);
        }

        return selectedObject;
    }

    public OnePressPopupWindow getPopupWindow() {
        return popupWindow;
    }

    public static class ObjectPopupWindowBuilder<U> {

        private final ObjectDisplayableLabelStrategy<U> labelStrategy;
        private final String text;
        private final int columns;
        private final int rows;
        private final Map<JButton, U> buttonMap;
        /**
         * Defaults to false, so a builder-made popup offers no cancel unless
         * `setAllowCancel(true)` is called.
         */
        private boolean allowCancel;

        public ObjectPopupWindowBuilder(String text, int columns, int rows, ObjectDisplayableLabelStrategy<U> labelStrategy) {
            this.text = text;
            this.columns = columns;
            this.rows = rows;
            this.labelStrategy = labelStrategy;
            buttonMap = new LinkedHashMap<JButton, U>();
            allowCancel = false;
        }

        public ObjectPopupWindowBuilder<U> setAllowCancel(boolean allowCancel) {
            this.allowCancel = allowCancel;
            return this;
        }

        public ObjectPopupWindowBuilder<U> addSelectionButton(U data) {
            return addSelectionButton(data, true);
        }

        public ObjectPopupWindowBuilder<U> addSelectionButton(U data, boolean enabled) {
            final String label = labelStrategy != null ? labelStrategy.getDisplayableLabel(data) : data.toString();
            final JButton button = new JButton(label);
            // Only `Displayable` data gets an icon, and its text is left-aligned alongside it.
            if (data instanceof Displayable) {
                button.setIcon(IconLoader.get(((Displayable) data).getIcon()));
                button.setHorizontalAlignment(SwingConstants.LEFT);
            }
            // Disabled buttons still go into the map and are shown, but cannot be pressed.
            button.setEnabled(enabled);
            buttonMap.put(button, data);
            return this;
        }

        public ObjectPopupWindow<U> build() {
            return new ObjectPopupWindow<U>(this);
        }
    }

    /**
     * Supplies the button text for an object in place of its `toString()`.
     */
    public interface ObjectDisplayableLabelStrategy<T> {

        String getDisplayableLabel(T object);
    }

}
