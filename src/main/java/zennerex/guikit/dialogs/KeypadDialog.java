package zennerex.guikit.dialogs;

import au.com.ordermate.gui.GraphPaperLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.math.BigDecimal;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import ordermate.gui.keypad.DoubleModel;
import ordermate.gui.keypad.IntModel;
import ordermate.gui.keypad.Keypad;
import ordermate.gui.keypad.LongIntModel;
import ordermate.gui.keypad.PinModel;
import ordermate.gui.keypad.PriceModel;
import ordermate.gui.keypad.Renderer;
import ordermate.gui.keypad.StringModel;
import ordermate.gui.themes.OrderMateTheme;

/**
 * <p> Sometimes we want to display keypad view but no frame window With KeypadPopupWindow the "window" is a modal dialog To avoid adding another popup..., same function
 * with popup but without a popup</p>
 */
public class KeypadDialog extends JPanel {
    private JPanel labelHolder;
    private JLabel unitLabel = new JLabel();
    private JLabel valueLabel;
    protected Keypad keypad;

    /** Spacing factor, just for readibility */
    private static final int LABEL_PAD = 15;

    /** Creates the dialog with a default keypad */
    public KeypadDialog() {
        // The default uses a freshly built keypad with centre alignment.
        this(new Keypad.KeypadBuilder().build(), SwingConstants.CENTER);
    }

    public KeypadDialog(Keypad useKeypad, int align) {
        // Create our units label and value label
        unitLabel.setFont(OrderMateTheme.getMediumFont());
        valueLabel = new JLabel();
        valueLabel.setFont(OrderMateTheme.getMediumFont());
        // Create a holding panel for our label
        labelHolder = new JPanel();
        // ... and a keypad
        this.keypad = useKeypad;
        // The keypad receives valueLabel, and this class never sets that label's text itself.
        useKeypad.setLabel(valueLabel);
        // The inline flag is read only here. Changing it later through setKeypadLabelInline does
        // not rearrange this panel.
        if (keypad.isLabelInline()) {
            labelHolder.setLayout(new BoxLayout(labelHolder, BoxLayout.Y_AXIS));
            labelHolder.setAlignmentY(0.5f);
            labelHolder.add(unitLabel);
            labelHolder.add(valueLabel);
            unitLabel.setVerticalAlignment(SwingConstants.CENTER);
            unitLabel.setHorizontalAlignment(SwingConstants.CENTER);
            // This is a 12 x 1 grid. The stacked labels take column 0, and the keypad takes the
            // other 11 columns, so 11/12 of the width.
            setLayout(new GraphPaperLayout(new Dimension(12, 1)));
            add(labelHolder, new Rectangle(0, 0, 1, 1));
            add(keypad, new Rectangle(1, 0, 11, 1));
        }
        else {
            // Put unit and value label in that holder, separate them
            labelHolder.setLayout(new BoxLayout(labelHolder, BoxLayout.X_AXIS));
            labelHolder.add(unitLabel);
            // The unit and value sit side by side, 15 px apart, above the keypad.
            labelHolder.add(Box.createHorizontalStrut(LABEL_PAD));
            labelHolder.add(valueLabel);
            // Labels on top, keypad below
            setLayout(new BorderLayout());
            add(labelHolder, BorderLayout.NORTH);
            add(keypad, BorderLayout.CENTER);
        }
    }

    /** @return the current entered value, treat it as a string */
    public String getValue() {
        return keypad.getValue();
    }

    /** @return Return the current value as a String */
    public String getValueAsString() {
        return keypad.getValueAsString();
    }

    /** @return Return the current value as an int */
    public int getValueAsInt() {
        return keypad.getValueAsInt();
    }

    /** @return Return the current value as a double */
    public double getValueAsDouble() {
        return keypad.getValueAsDouble();
    }

    /** @return Return the current value as a BigDecimal */
    public BigDecimal getValueAsBigDecimal() {
        return keypad.getValueAsBigDecimal();
    }

    /** @return Return the current value as a price string */
    public String getValueAsPrice() {
        return keypad.getValueAsPrice();
    }

    /**
     * Set the unit label for info display
     * 
     * @param units What unit do we want on display? e.g Amount, Days, kg etc
     */
    public void setUnits(String units) {
        unitLabel.setText(units);
    }

    public void setLabelForeground(Color value) {
        this.unitLabel.setForeground(value);
        this.valueLabel.setForeground(value);
    }

    public void setMaxChars(int maxChars) {
        keypad.setMaximumValue(maxChars);
    }

    public void setValue(String newValue) {
        keypad.setValue(newValue);
    }

    /**
     * Setup with various options
     * 
     * @param showDecimal Show the '.' button?
     */
    public void setup(boolean showDecimal) {
        // The decimal button, model and renderer are switched together so that they match. Only
        // setup and setupLongInt call resetModel; the other input methods below swap the model
        // without resetting it.
        if (showDecimal) {
            keypad.setDecimalButtonVisible(true);
            keypad.setModel(new DoubleModel());
            keypad.setRenderer(Keypad.DOUBLE_RENDERER);
        }
        else {
            keypad.setDecimalButtonVisible(false);
            keypad.setModel(new IntModel());
            keypad.setRenderer(Keypad.INT_RENDERER);
        }
        keypad.setFirstPress(true);
        keypad.setOverwrite(false);
        keypad.resetModel();
    }

    public void setRenderer(Renderer renderer) {
        keypad.setRenderer(renderer);
    }

    /**
     * Setup with various options
     * @param showDecimal Show the '.' button?
     * @param maxNumFigures maximum number of figures allowed to display
     */
    public void setupLongInt(boolean showDecimal, int maxNumFigures) {
        // With showDecimal true, maxNumFigures is not used, because only LongIntModel takes a
        // figure limit.
        if (showDecimal) {
            keypad.setDecimalButtonVisible(true);
            keypad.setModel(new DoubleModel());
            keypad.setRenderer(Keypad.DOUBLE_RENDERER);
        }
        else {
            keypad.setDecimalButtonVisible(false);
            keypad.setModel(new LongIntModel(maxNumFigures));
            keypad.setRenderer(Keypad.INT_RENDERER);
        }
        keypad.setFirstPress(true);
        keypad.setOverwrite(false);
        keypad.resetModel();
    }

    public void setOverwriteValue(boolean doOverwrite) {
        keypad.setOverwrite(doOverwrite);
    }

    /**
     * Standard config to use for pin data entry
     * 
     * @param maskPin If true the pin is masked out, e.g. staff login screen (replace digits with '*')
     */
    public void pinInput(boolean maskPin) {
        // The unmasked pin uses the double renderer. This method leaves the decimal button and the
        // first-press flag as they were.
        if (maskPin) {
            keypad.setRenderer(Keypad.PASSWORD_RENDERER);
        }
        else {
            keypad.setRenderer(Keypad.DOUBLE_RENDERER);
        }
        keypad.setModel(new PinModel());
    }

    /** Standard config to use for double price input */
    public void priceInput() {
        // Unlike setup, this does not call resetModel.
        keypad.setDecimalButtonVisible(true);
        keypad.setModel(new PriceModel());
        keypad.setRenderer(Keypad.PRICE_RENDERER);
        keypad.setOverwrite(false);
        keypad.setFirstPress(true);
    }

    /** Standard config to use for double data entry */
    public void doubleInput() {
        // The default allows 10 digits before the decimal point.
        doubleInput(10);
    }

    public void doubleInput(int numCharsPreDecimalPoint) {
        keypad.setDecimalButtonVisible(true);
        keypad.setModel(new DoubleModel(numCharsPreDecimalPoint));
        keypad.setRenderer(Keypad.DOUBLE_RENDERER);
        keypad.setOverwrite(false);
        keypad.setFirstPress(true);
    }

    /** Standard configuration to use for phone number input */
    public void phoneInput() {
        // This changes only the renderer; the current model stays in place.
        keypad.setRenderer(Keypad.PHONE_RENDERER);
    }

    /** Standard configuration to use for string input */
    public void stringInput() {
        // Only the model changes; the renderer and decimal button are kept.
        keypad.setModel(new StringModel());
    }

    /** Standard configuration to use for integer input */
    public void intInput() {
        keypad.setFirstPress(true);
        keypad.setModel(new IntModel());
    }

    /**
     * Standard configuration to use for long integer input
     * 
     * @param maxNumFigures maximum number of chars allowed
     */
    public void longIntInput(int maxNumFigures) {
        keypad.setFirstPress(true);
        keypad.setModel(new LongIntModel(maxNumFigures));
    }

    /** Standard configuration to use for percentage input */
    public void percentageInput() {
        // This changes only the renderer; the current model stays in place.
        keypad.setRenderer(Keypad.PERCENTAGE_RENDERER);
    }

    /** @return true if the first press flag is set */
    public boolean getFirstPressQuantityFlag() {
        return keypad.getFirstPress();
    }

    /**
     * If set, the first press overwrites the existing value instead of appending to it.
     */
    public void setFirstPressQuantityFlag(boolean setIt) {
        keypad.setFirstPress(setIt);
    }

    /**
     * This affects the keypad only. This panel's layout was fixed when it was constructed.
     */
    public void setKeypadLabelInline(boolean inline) {
        keypad.setLabelInline(inline);
    }

    /** Set opacity of the panel, the keypad and the labels */
    @Override
    public void setOpaque(boolean value) {
        super.setOpaque(value);
        // This override also runs while JPanel is still constructing itself, when the look and
        // feel sets opacity, before keypad is assigned. Keypad is assigned after valueLabel and
        // labelHolder, so a non-null keypad means all four components exist.
        if (keypad != null) {
            keypad.setOpaque(value);
            valueLabel.setOpaque(value);
            unitLabel.setOpaque(value);
            labelHolder.setOpaque(value);
        }
    }
}
