/*
 * Builds a panel with two integer keypads side by side, separated by a fixed-width spacer in a
 * centred flow layout. Callers read each keypad's value on its own and can reset both first-press
 * flags together.
 */
package zennerex.guikit.dialogs;

import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JPanel;

/**
 * A panel that glues two {@link KeypadDialog}s together in a single panel.
 * Used for dialogs that require two integer responses from the user.
 *
 */
public class DoubleKeypadDialog extends JPanel{
    private static final Dimension GAP_SIZE = new Dimension(50, 0);
    private final JPanel spacer;
    private final KeypadDialog leftKeypad;
    private final KeypadDialog rightKeypad;
    
    public DoubleKeypadDialog(String leftTitle, String rightTitle) {
        // Passing -1 for both defaults leaves both keypads empty, because buildKeypad only fills a
        // value above zero.
        this(leftTitle, rightTitle, -1, -1);
    }

    public DoubleKeypadDialog(String leftTitle, String rightTitle, int leftDefault, int rightDefault) {
        leftKeypad = buildKeypad(leftTitle, leftDefault);
        rightKeypad = buildKeypad(rightTitle, rightDefault);
        spacer = new JPanel();
        spacer.setPreferredSize(GAP_SIZE);

        setLayout(new FlowLayout(FlowLayout.CENTER));
        add(leftKeypad);
        add(spacer);
        add(rightKeypad);
    }

    private KeypadDialog buildKeypad(final String title, int defaultValue) {
        final KeypadDialog kd = new KeypadDialog();
        kd.setup(false);
        kd.setUnits(title);
        kd.intInput();
        kd.setOverwriteValue(true);
        // Only positive defaults are shown, so 0 or -1 starts the keypad blank, while 3 starts it
        // showing "3".
        if (defaultValue > 0){
        	kd.setValue(String.valueOf(defaultValue));
        }
        return kd;
    }

    public void resetFirstPressFlag() {

        leftKeypad.setFirstPressQuantityFlag(true);
        rightKeypad.setFirstPressQuantityFlag(true);
    }

    public int getLeftKeypadValue() {
        // The raw result is returned, whereas Dialogs maps -1 from getValueAsInt to
        // Integer.MIN_VALUE.
        return leftKeypad.getValueAsInt();
    }

    public int getRightKeypadValue() {
        return rightKeypad.getValueAsInt();
    }
}
