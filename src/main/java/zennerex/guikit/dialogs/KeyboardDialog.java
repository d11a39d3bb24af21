package zennerex.guikit.dialogs;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;

import ordermate.gui.keyboard.Keyboard;
import ordermate.gui.themes.OrderMateTheme;

/**
 * <p> Sometimes data entry has nothing to do with numbers and requires text input In such cases we can use Keyboard screen component</p>
 */
public class KeyboardDialog extends JPanel {

    /** Spacing factor, just for readability */
    private final static int LABEL_PAD = 30;
    private JLabel unitLabel;
    private JLabel hintLabel;
    private JPanel labelPanel;
    protected JLabel valueLabel;
    protected Keyboard keyboard;

    /** Sane defaults */
    public KeyboardDialog() {
        // The label defaults to the empty string, so the top row shows only the typed value.
        this("");
    }

    /** Helper to make GridBagConstraint easier, places the constraint at the given cell and span */
    private void setGBC(GridBagConstraints gbc, int x, int y, int width) {
        gbc.gridx = x;
        gbc.gridy = y;
        gbc.gridwidth = width;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.weighty = 1.0;
        gbc.ipadx = 0;
        gbc.insets = new Insets(5, 5, 5, 5);
    }

    /**
     * Simple single field and display dialog
     * 
     * @param label Text label tag showing at the left
     */
    public KeyboardDialog(String label) {
        // Create our keyboard
        keyboard = new Keyboard(false);
        // Create a top panel as display for our label and text field
        labelPanel = new JPanel(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();

        // Create label and align it left, fill area from left and let it keep preferred dimensions
        unitLabel = new JLabel(label);
        unitLabel.setFont(OrderMateTheme.getMediumFont());
        unitLabel.setForeground(Color.DARK_GRAY);
        unitLabel.setOpaque(true);

        // Field and align it to the right of the label
        // let it fit entire free space in that direction
        valueLabel = new JLabel();
        valueLabel.setFont(OrderMateTheme.getMediumFont());

        hintLabel = new JLabel();
        hintLabel.setFont(OrderMateTheme.getSmallFont());
        hintLabel.setForeground(Color.GRAY);

        setGBC(gbc, 0, 0, 1);
        gbc.fill = GridBagConstraints.NONE;
        labelPanel.add(unitLabel, gbc);

        setGBC(gbc, 1, 0, 1);
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.weightx = 1.0;
        labelPanel.add(valueLabel, gbc);

        setGBC(gbc, 0, 1, 2);
        gbc.fill = GridBagConstraints.NONE;
        labelPanel.add(hintLabel, gbc);

        // Set the dimensions for label panel, or force it there
        labelPanel.setPreferredSize(new Dimension(720, LABEL_PAD + 70));
        labelPanel.setMaximumSize(new Dimension(720, LABEL_PAD + 70));

        // Setup layout and add labelPanel and keyboard
        setLayout(new BorderLayout());
        add(labelPanel, BorderLayout.NORTH);
        add(keyboard, BorderLayout.CENTER);

        // Connect for signal from keyboard
        connectSignals();
    }

    protected void connectSignals() {
        // The slot is looked up by the name "gotText", so renaming that method breaks the link to
        // the keyboard.
        keyboard.updated.connect(this, "gotText");
    }

    /** Getting text, make it ready for appending and show it in our text field */
    public void gotText(String value) {
        // The <html> wrapper makes the label render its text as HTML. The null branch avoids
        // showing "<html>null</html>" as the word null.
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
     * The label is set to plain empty text, not to the HTML wrapper. The keyboard returns to shift
     * on and caps off.
     */
    public void clear() {
        valueLabel.setText("");
        keyboard.clear();
        keyboard.setShift(true);
        keyboard.setCaps(false);
    }

    public boolean hasValue() {
        // This is true only for a non-empty keyboard value. It relies on the keyboard never
        // returning null.
        return getValue().length() > 0;
    }

    public void setLabel(String newLabel) {
        this.unitLabel.setText(newLabel);
    }

    public void setHint(String hint) {
        this.hintLabel.setText(hint);
    }
}
