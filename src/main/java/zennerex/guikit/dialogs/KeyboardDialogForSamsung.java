package zennerex.guikit.dialogs;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import ordermate.gui.keyboard.KeyboardForSamsung;
import ordermate.gui.themes.OrderMateTheme;

/**
 * <p> Sometimes data entry has nothing to do with numbers and requires text input In such cases we can use Keyboard screen component</p>
 */
public class KeyboardDialogForSamsung extends JPanel {

    /** Spacing factor, just for readability */
    private final static int LABEL_PAD = 30;
    private JLabel unitLabel;
    private JPanel labelPanel;
    protected JLabel valueLabel;
    protected KeyboardForSamsung keyboard;

    /** Sane defaults */
    public KeyboardDialogForSamsung() {
        this("");
    }

    /**
     * Simple single field and display dialog
     * 
     * @param label Text label tag showing at the left
     */
    public KeyboardDialogForSamsung(String label) {
        // Create our keyboard
        keyboard = new KeyboardForSamsung(false);
        // Create a top panel as display for our label and text field
        labelPanel = new JPanel();
        labelPanel.setLayout(new BoxLayout(labelPanel, BoxLayout.X_AXIS));

        // Create label and align it left, fill area from left and let it keep preferred dimensions
        unitLabel = new JLabel(label);
        unitLabel.setFont(OrderMateTheme.getMediumFont());
        unitLabel.setForeground(Color.DARK_GRAY);
        unitLabel.setOpaque(true);
        // Both labels are top-aligned so that a value wrapping to several lines starts level with
        // the unit label.
        unitLabel.setVerticalAlignment(SwingConstants.TOP);

        // Field to the right of the label
        // let it fit entire free space in that direction
        valueLabel = new JLabel();
        valueLabel.setFont(OrderMateTheme.getMediumFont());
        valueLabel.setVerticalAlignment(SwingConstants.TOP);

        // The unit label keeps its preferred width on the left, and the value label takes all the
        // remaining width. The gap between them is 5 px.
        labelPanel.setLayout(new BorderLayout(5, 5));
        labelPanel.add(unitLabel, BorderLayout.WEST);
        labelPanel.add(valueLabel, BorderLayout.CENTER);

        // Set the dimensions for label panel, or force it there
        labelPanel.setPreferredSize(new Dimension(720, LABEL_PAD + 90));
        labelPanel.setMaximumSize(new Dimension(720, LABEL_PAD + 70));

        // Setup layout and add labelPanel and keyboard
        setLayout(new BorderLayout());
        add(labelPanel, BorderLayout.NORTH);
        add(keyboard, BorderLayout.CENTER);

        // Connect for signal from keyboard
        connectSignals();
    }

    protected void connectSignals() {
        // The slot is looked up by the name "gotText", so keep that name in step with the method
        // below.
        keyboard.updated.connect(this, "gotText");
    }

    /** Getting text, make it ready for appending and show it in our text field */
    public void gotText(String value) {
        // The <html> wrapper lets long text wrap. The null branch keeps the literal word null off
        // the screen.
        if (value != null) {
            valueLabel.setText("<html>" + value + "</html>");
        } else {
            valueLabel.setText("<html></html>");
        }
    }

    public String getValue() {
        return keyboard.getValue();
    }

    public void setValue(String text) {
        gotText(text);
        keyboard.setValue(text);
    }

    /**
     * This leaves the label as plain empty text and resets the keyboard to shift on, caps off.
     */
    public void clear() {
        valueLabel.setText("");
        keyboard.clear();
        keyboard.setShift(true);
        keyboard.setCaps(false);
    }

    public boolean hasValue() {
        // This is false for an empty value. A null keyboard value would throw here.
        return getValue().length() > 0;
    }

    public void setLabel(String newLabel) {
        this.unitLabel.setText(newLabel);
    }

}
