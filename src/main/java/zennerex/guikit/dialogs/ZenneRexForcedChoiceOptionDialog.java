package zennerex.guikit.dialogs;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

import ordermate.gui.dialogs.ForcedChoiceOptionDialog;
import ordermate.internationalization.Internationalization;
import ordermate.signals.Signal;
import ordermate.signals.Signals;

/**
 * Modal option picker: the options act like radio buttons, and OK stays disabled until exactly one
 * of them is selected.
 */
public class ZenneRexForcedChoiceOptionDialog extends PopupWindow implements ForcedChoiceOptionDialog, ActionListener {
    public final Signal<String, ?, ?, ?, ?> gotOption = Signals.createSignal(String.class, "option");
    private List<JToggleButton> optionButtons;
    private boolean confirmation;
    private String confMessage;
    private String confTitle;
    private String confPosText;
    private String confNegText;


    /*
     * A dialog that forces the user to choose an option out of a choice of few.
     * 
     * @param message the message to prompt the user to make a choice
     * 
     * @param title the title of the dialog window
     * 
     * @param posText the display string for the OK button (eg. "Yes", "Continue")
     * 
     * @param negText the display string for the cancel button, if required
     * 
     * @param options the display string of the user options. Should be distinct and short.
     * 
     * @param requiresConfirmation whether a confirmation dialog is shown before proceeding
     */
    public ZenneRexForcedChoiceOptionDialog(String message, String title, String posText, String negText, List<String> options,
            boolean requiresConfirmation) {
        // Fields declared on this class are assigned only after this call returns.
        super(true);
        confirmation = requiresConfirmation;
        setText(title);
        setComponent(createBodyComponent(message, options));
        setOkButtonVisible(true);
        // Cancel is shown only when a negative text is given, so the default cancel literal is
        // used only if the button is made visible elsewhere.
        setCancelButtonVisible(negText != null);
        setOKButtonText(posText != null ? posText : Internationalization.getLiteralFor("OK"));
        setCancelButtonText(negText != null ? negText : Internationalization.getLiteralFor("CANCEL"));
        setDisplayLocation(null);
        setPreferredSize(null);
        // force the user to make an option selection
        getNavBar().getOkButton().setEnabled(false);
    }

    /**
     * Two equal grid rows: the message on top and the options below, with 15 px between them.
     */
    private JComponent createBodyComponent(String message, List<String> options) {
        // Create the body holding the message and the options
        JPanel body = new JPanel(new GridLayout(2, 1, 0, 15));

        JLabel messageLabel = Dialogs.createMessageLabel(message);
        body.add(messageLabel);

        JPanel buttonGridWrapper = createOptionsPanel(body, options);
        body.add(buttonGridWrapper);

        return body;
    }

    private JPanel createOptionsPanel(JPanel parentBody, List<String> optionsToCreate) {
        // create the option buttons
        optionButtons = new ArrayList<JToggleButton>();

        // create a centered FlowLayout to orient the button grid in the middle of the panel
        JPanel buttonGridWrapper = new JPanel(new FlowLayout(FlowLayout.CENTER));

        // create a GridLayout for one column to display a single option over multiple rows
        JPanel buttonGrid = new JPanel(new GridLayout(optionButtons.size(), 1, 0, 15));

        // Only the message label has been added to the body at this point, so this size reflects
        // the label alone.
        Dimension parentSize = parentBody.getPreferredSize();
        buttonGrid.setPreferredSize(new Dimension(parentSize.width / 2, parentSize.height / 2)); // make the button grid half
                                                                                                 // the parent size

        for (String option : optionsToCreate) {
            JToggleButton optionButton = new JToggleButton(option);
            optionButton.addActionListener(this);
            buttonGrid.add(optionButton);
            optionButtons.add(optionButton);
        }

        buttonGridWrapper.add(buttonGrid);

        return buttonGridWrapper;
    }

    @Override
    public void gotOk() {
        // Emits the selected option's text, or null if nothing is selected.
        gotOption.emit(getChoice());
    }

    /**
     * Stores the texts for the confirmation dialog. They stay null until this is called.
     */
    public void enableConfirmation(String message, String title, String posText, String negText) {
        confMessage = message;
        confTitle = title;
        confPosText = posText;
        confNegText = negText;
    }

    /**
     * Returns true, and stops this dialog, when no confirmation is required or the user accepts it.
     */
    public boolean doConfirmation() {
        boolean proceed = true;
        if (confirmation) {
            proceed = Dialogs.displayForcedChoiceDialog(confMessage, confTitle, confPosText, confNegText);
        }

        if (proceed)
            stop();

        return proceed;
    }

    public JPanel getDisplayablePanel() {
        return this;
    }

    public Signal getSignal() {
        return gotOption;
    }

    /**
     * Returns the first selected option's text, or null if none is selected. actionPerformed keeps
     * at most one selected.
     */
    public String getChoice() {
        for (JToggleButton button : optionButtons) {
            if (button.isSelected()) {
                return button.getText();
            }
        }
        return null;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // A JToggleButton has already flipped its own state before its listeners run. Pressing the
        // selected option therefore leaves no option selected.
        JToggleButton pressed = (JToggleButton) e.getSource();

        for (JToggleButton button : optionButtons) {
            if (!button.equals(pressed)) {
                button.setSelected(false);
            }
        }

        // only enable the OK button if an option is selected
        // disables the OK button every time a button is pressed - isSelected executed after ActionEvent
        getNavBar().getOkButton().setEnabled(false);

        for (JToggleButton button : optionButtons) {
            if (button.isSelected()) {
                getNavBar().getOkButton().setEnabled(true);
                break;
            }
        }
    }
}
