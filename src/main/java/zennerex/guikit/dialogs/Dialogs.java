package zennerex.guikit.dialogs;

import au.com.ordermate.gui.actions.BasicAction;
import au.com.ordermate.util.Price;
import au.com.ordermate.util.image.IconLoader;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.net.URL;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.Timer;
import javax.swing.text.html.HTMLEditorKit;

import ordermate.OrderMate;
import ordermate.database.misc.SystemProperty;
import ordermate.gui.DecoratorLocation;
import ordermate.gui.keypad.Keypad;
import ordermate.gui.modify.security.StandardSecurityDecorator;
import ordermate.gui.themes.OrderMateTheme;
import ordermate.internationalization.Internationalization;

import org.jdesktop.swingx.JXLabel;

import zennerex.guikit.NavBar;
import zennerex.guikit.ScreenResource;

/**
 * Performs some specific custom actions in minimizing duplication for pop-up windows.
 * Includes methods for displaying dialogs with preset values to be supplied by the user
 * through keypads, keyboards or custom lists.
 *
 */
public final class Dialogs {

    // Constants for messages
    public static final int CANCELLED_INT = Integer.MIN_VALUE;
    /**
     * Double.MIN_VALUE is the smallest positive double (about 4.9e-324), not the most negative
     * one. A cancelled double result is therefore slightly above zero, and callers must test for
     * it with == rather than with a sign check.
     */
    public static final double CANCELLED_DOUBLE = Double.MIN_VALUE;
    /**
     * This is a single NUL character rather than an empty string, so an empty entry can be told
     * apart from a cancel. Callers compare the result against this constant.
     */
    public static final String CANCELLED_STRING = "\0"; // Null string.

    // Dimensions preserved for adherence to a common login dialog layout and size.
    public static final int MAX_LOGIN_DIALOG_WIDTH = 400;
    public static final int MAX_LOGIN_DIALOG_HEIGHT = 550;

    // Cached references to keypads;
    private static KeypadDialog pinKeyPadDlg;
    /**
     * These fields are replaced on every call and hold only the most recently built keypad.
     */
    private static KeypadDialog intDialog; // intInput
    private static KeypadDialog priceInput; // priceInput
    private static KeypadDialog percentInput; // percentages
    
    // Logout dialog components.
    private static PopupWindow quickLogoutPanel;
    /**
     * This keypad is built once and reused; stopQuickLogoutPinDialog uses it to find the open
     * quick-logout window.
     */
    private static KeypadDialog quickLogoutKeypad;
    
    private Dialogs() {
        // Private constructor.
    }

    public static boolean displayDialog(JComponent toDisplay, final String title, boolean displayCancel) {
        return displayDialog(toDisplay, title, null, null, displayCancel, false, true);
    }

    public static boolean displayDialog(final JComponent toDisplay,
                                        final String title,
                                        final boolean displayCancel,
                                        final boolean noBorder,
                                        final boolean displayOk) {
        return displayDialog(toDisplay, title, null, null, displayCancel, noBorder, displayOk);
    }

    public static boolean displayDialog(final JComponent toDisplay,
                                        final String title,
                                        final String posText,
                                        final String negText,
                                        final boolean displayCancel,
                                        final boolean noBorder,
                                        final boolean displayOk) {
        return displayDialog(toDisplay, title, posText, negText, displayCancel, noBorder, displayOk, null, null);
    }

    /**
     * Every public displayDialog overload ends here, with size and location null unless a caller
     * supplies them.
     */
    private static boolean displayDialog(final JComponent toDisplay,
                                         final String title,
                                         final String posText,
                                         final String negText,
                                         final boolean displayCancel,
                                         final boolean noBorder,
                                         final boolean displayOk,
                                         final Dimension size,
                                         final Point location) {

        final PopupWindow popupWindow = createDialog(toDisplay, title, posText, negText, displayCancel, noBorder, displayOk);

        return displayDialog(popupWindow, size, location);
    }

    /**
     * With a null window, nothing is shown and the result is false. Null size or location is
     * passed straight to the window.
     */
    public static boolean displayDialog(PopupWindow toDisplay, Dimension size, Point location) {
        boolean result = false;
        if (toDisplay != null) {
            toDisplay.setDisplayLocation(location);
            toDisplay.setPreferredSize(size);
            result = toDisplay.start();
        }
        return result;
    }

    public static PopupWindow createDialog(JComponent toDisplay, String title, String posText, String negText, boolean displayCancel, boolean noBorder, boolean displayOk) {
        PopupWindow popupWindow;

        if (noBorder) {
            popupWindow = new PopupWindow(false);
        } else {
            popupWindow =  new PopupWindow();
        }
        popupWindow = setupPopupWindowForDialog(popupWindow, toDisplay, title, posText, negText, displayCancel, displayOk);

        return popupWindow;
    }

    /**
     * The cancel text is always set, defaulting to the localized CANCEL literal even when the
     * cancel button is hidden. The OK text changes only when posText is given.
     */
    public static PopupWindow setupPopupWindowForDialog(PopupWindow popupWindow, JComponent toDisplay, String title, String posText, String negText, boolean displayCancel, boolean displayOk) {
    	popupWindow.setText(title);
        popupWindow.setComponent(toDisplay);
        popupWindow.setCancelButtonVisible(displayCancel);
        popupWindow.setOkButtonVisible(displayOk);
        if (posText != null) {
            popupWindow.setOKButtonText(posText);
        }

        if (negText != null) {
            popupWindow.setCancelButtonText(negText);
        } else {
            popupWindow.setCancelButtonText(Internationalization.getLiteralFor("CANCEL"));
        }
        return popupWindow;
    }

    /**
     * The false button goes on the left and is wired to the nav bar's cancel handling. The true
     * button goes on the right and is wired to ok. Either button can be left out.
     */
    public static PopupWindow createDialog(JComponent toDisplay,
                                           String title,
                                           String trueText,
                                           String trueIcon,
                                           String falseText,
                                           String falseIcon,
                                           boolean displayFalse,
                                           boolean displayTrue,
                                           boolean noBorder) {
        NavBar navBar = new NavBar();

        if (displayFalse) {
            JButton falseButton = navBar.constructButton(IconLoader.get(falseIcon), falseText, Internationalization.getLiteralFor("FALSE"), navBar.cancel);
            navBar.addLeft(falseButton);
        }

        if (displayTrue) {
            JButton trueButton = navBar.constructButton(IconLoader.get(trueIcon), trueText, Internationalization.getLiteralFor("TRUE"), navBar.ok);
            navBar.addRight(trueButton);
        }

        PopupWindow popupWindow = new PopupWindow(navBar, !noBorder);
        popupWindow.setText(title);
        popupWindow.setComponent(toDisplay);
        return popupWindow;
    }

    /**
     * Synchronized on the class, so it cannot run at the same time as the other synchronized
     * dialog methods in this class.
     */
    public static synchronized void displayOkDialog(String message, String title) {
        OrderMate.LOG.info("Dialog msg: " + message);

        JLabel messageLabel = createMessageLabel(message);
        displayDialog(messageLabel, title, false);
    }

    public static void displayOkDialog(JComponent messageComponent, String title)
    {
        displayDialog(messageComponent, title, false);
    }

    public static synchronized boolean displayChoiceDialog(String message, String title, boolean forceConfirmation) {
        return displayChoiceDialog(message, title, null, null, forceConfirmation);
    }

    public static synchronized boolean displayChoiceDialog(String message,
                                                           String title, 
                                                           String posText, 
                                                           String negText, 
                                                           boolean forceConfirmation) {
        // When confirmations are turned off system-wide and the call is not forced, nothing is
        // shown and the answer is true.
        if (forceConfirmation || SystemProperty.getInstance().isConfirmationsEnabled()) {
            return displayForcedChoiceDialog(message, title, posText, negText);
        } else {
            return true;
        }
    }

    public static synchronized boolean displayChoiceDialogWithTimer(String message,
                                                                    String title,
                                                                    String posText,
                                                                    String negText,
                                                                    int timer,
                                                                    boolean okAfterTimer) {
        JLabel messageLabel = createMessageLabel(message);
        // The cancel button appears only when negText is non-null.
        final PopupWindow theWindow = createDialog(messageLabel, title, posText, negText, (negText != null), false, true);
        // A Swing Timer runs its listener on the event dispatch thread after `timer` milliseconds
        // and closes the window as OK or cancel. It has to start before displayDialog, because
        // that call returns only once the window is closed.
        Timer countDownTimer = new Timer(timer, new ActionListener() {
            @Override public void actionPerformed(ActionEvent e) {
                if (okAfterTimer) {
                    theWindow.gotOk();
                } else {
                    theWindow.gotCancel();
                }
            }
        });
        countDownTimer.setRepeats(false);
        countDownTimer.start();
        boolean result = displayDialog(theWindow, null, null);
        // An answer given before the timer fires stops it.
        countDownTimer.stop();
        return result;
    }

    public static synchronized boolean displayForcedChoiceDialog(String message, String title, String posText, String negText) {
        JLabel messageLabel = createMessageLabel(message);
        // The cancel button is always shown, so the user can answer no.
        return displayDialog(messageLabel, title, posText, negText, true, false, true);
    }

    public static synchronized boolean displayBlockingDialog(String message, String title) {
        JLabel messageLabel = createMessageLabel(message);
        // Neither OK nor cancel is shown, so the window has to be closed from elsewhere.
        return displayDialog(messageLabel, title, false, false, false);
    }
    
    /**
     * Generic method for displaying a dialog with an arbitrary number of actions.
     * @param title The title of the dialog.
     * @param message The message/question to be displayed.
     * @param options The actions you wish to be available to the user.
     * @param showCancel Whether a cancel button is shown.
     * @return Returns true if one of the actions was selected, false if the dialog was cancelled.
     */
    public static synchronized boolean displayOptionsDialog(String title, String message, List<BasicAction> options, boolean showCancel) {

	    // A null cancel text makes the overload below leave out the cancel button.
	    String cancelText = null;
	    if(showCancel){
	    	cancelText = Internationalization.getLiteralFor("CANCEL");
	    }
    	
    	return displayOptionsDialog(title, message, options, cancelText, 
    			IconLoader.get("/zennerex/guikit/images/cancel.png"));
    }
 
    /**
     * Generic method for displaying a dialog with an arbitrary number of actions.
     * @param title The title of the dialog.
     * @param message The message/question to be displayed.
     * @param options The actions you wish to be available to the user.
     * @param cancelText The cancel button text, or null for no cancel button.
     * @param cancelIcon The cancel button icon.
     * @return Returns true if one of the actions was selected, false if the dialog was cancelled.
     */
    public static boolean displayOptionsDialog(String title,
                                               String message,
                                               List<BasicAction> options,
                                               String cancelText,
                                               Icon cancelIcon) {
        JLabel messageLabel = createMessageLabel(message);
        
        final NavBar nav = new NavBar();
        
        // The nav bar's own cancel button is reused so it keeps its built-in cancel behaviour;
        // only its text and icon change.
        if (cancelText != null) {
            JButton cancelButton = nav.getCancelButton();
            cancelButton.setText(cancelText);
            cancelButton.setIcon(cancelIcon);
            nav.addLeft(cancelButton);    
        }
        
        final PopupWindow window = new PopupWindow(nav);
        window.setText(title);
        window.setComponent(messageLabel);

        // A null action is logged with a stack trace and skipped, and the remaining actions are
        // still added.
        for (BasicAction action : options) {
            if (action == null) {
                OrderMate.LOG.warn("Action should not be null, continuing.", new IllegalArgumentException());
                continue;
            }

            AbstractButton button = nav.constructButton(action);

            // A permission-guarded action is wrapped in a security decorator, and the wrapper is
            // what goes on the nav bar. The listener stays on the inner button, so the
            // close-on-click still fires through the wrapper.
            Component component = button;
            if (action.getPermission() != null) {
                component = new StandardSecurityDecorator(button, action.getPermission());
            }
            // Every action button also closes the window as OK. The true result therefore only
            // says that some action was chosen, not which one.
            button.addActionListener(new ActionListener() {
                @Override public void actionPerformed(ActionEvent e) {
                    window.gotOk();
                }
            });

            nav.addRight(component);
        }
        return displayDialog(window, null, null);
    }
    
    public static <T> T displaySelectionDialog(String message, List<T> selections) {
        ObjectPopupWindow.ObjectPopupWindowBuilder<T> popupBuilder = 
        	new ObjectPopupWindow.ObjectPopupWindowBuilder<T>(message, 1, 5, null).setAllowCancel(true);
        for(T option : selections){
        	popupBuilder.addSelectionButton(option);
        }
        ObjectPopupWindow<T> popup = popupBuilder.build();
        popup.getPopupWindow().setDecorationLocation(DecoratorLocation.East);
        // Cancelling is allowed here.
        return popup.start();
    }
    
    public static Object displaySelectionDialogNoCancel(final String title, final String message, final List<?> selections) {
        // The false argument disables cancel, so the user must pick one of the selections.
        final ObjectPopupWindow popup = new ObjectPopupWindow(message, selections, 1, 5, false);
        return popup.start();
    }

    public static JLabel createMessageLabel(String msg) {
        JXLabel label = new JXLabel(msg);
        label.setFont(OrderMateTheme.getMediumFont());
        
        // Text is treated as HTML only when it is longer than 5 characters and starts with "<html"
        // in any case. HTML labels get only a maximum size, while plain text also gets a fixed
        // 550x60 minimum and preferred size. msg must not be null.
        if (msg.length() > 5 && msg.substring(0,5).equalsIgnoreCase("<HTML")) {
            label.setMaximumSize(new Dimension(550, 500));
            label.setMaxLineSpan(750);
            label.setLineWrap(true);
        } else {
            label.setMaxLineSpan(750);
            label.setLineWrap(true);

            label.setMinimumSize(new Dimension(550, 60));
            label.setPreferredSize(new Dimension(550, 60));
            label.setMaximumSize(new Dimension(550, 500));
        } 
        
        return label;
    }
    
    public static String getPhoneNumber() {
        return getPhoneNumber("");
    }
    
    public static String getPhoneNumber(String initialValue) {
        KeypadDialog keypadDialog = new KeypadDialog();
        keypadDialog.setup(false);
        // A phone number entry is limited to 10 characters. A cancel returns CANCELLED_STRING.
        keypadDialog.setMaxChars(10);
        keypadDialog.setUnits("Phone:");
        keypadDialog.setValue(initialValue);
        
        final boolean result = displayDialog(keypadDialog, "", true);
        String value;
        if(result){
        	value = keypadDialog.getValue();
        }else{
        	value = CANCELLED_STRING;
        }
        return value;
    }
    
    
    /**
     * Get a PIN from a keypad dialog.
     * 
     * @param maskPin Whether the PIN should be obfuscated
     * 
     * @return the pin number in a string, read from the ui, or CANCELLED_STRING
     * 
     */
    public static String getPIN(boolean maskPin){
    	return getPIN(maskPin, null, null, null, null, null);
    }

    public static String getPIN(boolean maskPin,
                                String dialogText,
                                Point location,
                                Dimension bounds,
                                String posText,
                                String negText) {
        // A fresh keypad is built on every call and stored in the static field, replacing the
        // previous one.
        pinKeyPadDlg = new KeypadDialog();
        pinKeyPadDlg.setup(false);
        pinKeyPadDlg.setUnits("PIN Number");
        pinKeyPadDlg.pinInput(maskPin);

        // A null size or location leaves that aspect of the window's placement unchanged.
        final boolean result = displayDialog(pinKeyPadDlg, dialogText, posText, negText, true, false, true, bounds, location);

        String value;
        if (result) {
            value = pinKeyPadDlg.getValueAsString();
        } else {
            value = CANCELLED_STRING;
        }
        return value;
    }

    /**
     * Cancels the quick logout PIN dialog if it is showing.
     * @return true if the dialog was visible, false otherwise.
     */
    public static boolean stopQuickLogoutPinDialog() {
        if(quickLogoutKeypad == null){
        	return false;
        }

        // This only counts as showing when the keypad is attached to a visible top-level window.
        // The parent walk finds the enclosing PopupWindow, and cancelling it makes the waiting
        // showKeypadQuickLogout return CANCELLED_STRING.
        final boolean isVisible = quickLogoutKeypad.getTopLevelAncestor() != null && quickLogoutKeypad.getTopLevelAncestor().isVisible();
        if ( isVisible) {
            // find the enclosing popup window
            Component parent = quickLogoutKeypad.getParent();
            while (parent != null && !(parent instanceof PopupWindow)) {
                parent = parent.getParent();
            }
            if (parent != null) {
                ((PopupWindow)parent).gotCancel();
            }
        }

        return isVisible;
    }

    public static int getSingleDigitInteger(final String unit) {
        return getSingleDigitInteger(unit, Integer.MIN_VALUE);
    }

    /**
     * For getting single digit integers from the user. Useful for int quantities < 10.
     * Returns the value of the keypad dialog, otherwise <code>Integer.MIN_VALUE</code>
     * for a cancelled dialog action.
     *
     * @param unit
     * @param defaultValue
     * @return int
     */
    public static int getSingleDigitInteger(final String unit, int defaultValue) {
        KeypadDialog keypadDialog = new KeypadDialog();
        keypadDialog.setup(false);
        keypadDialog.setOverwriteValue(true);
        keypadDialog.setUnits(unit);

        // Integer.MIN_VALUE as the default means no preset value; any other default is shown on
        // the keypad.
        if (defaultValue != Integer.MIN_VALUE) {
            keypadDialog.setValue(Integer.toString(defaultValue));
        }

        final boolean result = displayDialog(keypadDialog, "", true);
        int value;
        if (result) {
            value = keypadDialog.getValueAsInt();
            // A keypad value of -1 is reported exactly like a cancel, so callers can never receive
            // -1 as an entered number.
            if (value == -1) value = Integer.MIN_VALUE;
        } else {
            value = Integer.MIN_VALUE;
        }
        return value;
    }

    public static int getInteger(final String unit) {
        return getInteger(unit, Integer.MIN_VALUE);
    }

    /**
     * Gets an integer from the user, or <code>Integer.MIN_VALUE</code> if cancelled.
     * @param unit
     * @param defaultValue
     * @return int
     */
    public static int getInteger(final String unit, int defaultValue) {
        return getInteger(unit, defaultValue, true);
    }

    public static int getInteger(final String unit, int defaultValue, boolean showCancel) {
        return getInteger(unit, defaultValue, showCancel, "");
    }

    public static int getInteger(final String unit, int defaultValue, boolean showCancel, String title) {

        intDialog = new KeypadDialog();
        intDialog.setup(false);
        intDialog.setUnits(unit);
        intDialog.intInput();
        intDialog.setOverwriteValue(true);
        
        if(defaultValue!=Integer.MIN_VALUE)
        	intDialog.setValue(Integer.toString(defaultValue));

        final boolean result = displayDialog(intDialog, title, showCancel);
        int value;
        if(result){
        	value = intDialog.getValueAsInt();
        	// A keypad value of -1 is folded into the cancel sentinel Integer.MIN_VALUE, as in
        	// getSingleDigitInteger.
        	if(value == -1)
            	value = Integer.MIN_VALUE;
        }else{
        	value = Integer.MIN_VALUE;
        }
        return value;
    }

    /**
     * The result is an int even though maxNumbFigures governs the digit count. -1 and cancel both
     * come back as Integer.MIN_VALUE.
     */
    public static int getLongInteger(final String unit, int defaultValue, int maxNumbFigures, boolean showCancel, String title) {
        KeypadDialog keypadDialog = new KeypadDialog();
        keypadDialog.setup(false);
        keypadDialog.setUnits(unit);
        keypadDialog.longIntInput(maxNumbFigures);
        keypadDialog.setOverwriteValue(true);

        if (defaultValue != Integer.MIN_VALUE) {
            keypadDialog.setValue(Integer.toString(defaultValue));
        }

        final boolean result = displayDialog(keypadDialog, title, showCancel);
        int value;
        if (result) {
            value = keypadDialog.getValueAsInt();
            if (value == -1) value = Integer.MIN_VALUE;
        } else {
            value = Integer.MIN_VALUE;
        }
        return value;
    }

    public static BigDecimal getBigDecimal(final String unit) {
        return getBigDecimal(unit, null);
    }

    /**
     * Gets a decimal value from the user, or null if cancelled.
     * @param unit
     * @param defaultVal
     * @return BigDecimal
     */
    public static BigDecimal getBigDecimal(final String unit, BigDecimal defaultVal) {
        return getBigDecimal(unit, defaultVal, 5, true, "");
    }
    
    /**
     * Returns null on cancel, unlike the int and double getters, which return sentinels.
     */
    public static BigDecimal getBigDecimal(final String unit, BigDecimal defaultValue, int maxNumbFigures, boolean showCancel, String title){
        final KeypadDialog keypadDialog = new KeypadDialog();
        keypadDialog.setup(true);           // Want double input
        keypadDialog.setUnits(unit);
        keypadDialog.doubleInput(maxNumbFigures);
        keypadDialog.setOverwriteValue(true);
        
        // toPlainString keeps exponent notation off the keypad; for example, a BigDecimal of 1E+2
        // is shown as "100".
        if(defaultValue != null)
            keypadDialog.setValue(defaultValue.toPlainString());

        final boolean result = displayDialog(keypadDialog, title, showCancel);
        BigDecimal value;
        if (result) {
            value = keypadDialog.getValueAsBigDecimal();
        } else {
            value = null;
        }
        return value;
    }

    public static double getDouble(final String unit) {
        return getDouble(unit, Double.MIN_VALUE);
    }

    public static double getDouble(final String unit, final boolean showMinusSign) {
        return getDouble(unit, Double.MIN_VALUE, showMinusSign);
    }

    public static double getDouble(final String unit, double defaultValue) {
        return getDouble(unit, defaultValue, false);
    }

    /**
     * This should be used when you want to get a specified value from the user...
     * @param unit
     * @param defaultValue
     * @param showMinusSign
     * @return double
     */
    public static double getDouble(final String unit, double defaultValue, final boolean showMinusSign) {
        KeypadDialog keypadDialog = new KeypadDialog();
        // Only this path builds a keypad with a minus button. Otherwise the default keypad gives
        // no way to enter a sign.
        if (showMinusSign) {
            // Create a new keypad that shows the minus sign...
            keypadDialog = new KeypadDialog(new Keypad.KeypadBuilder().
                                            setShowMinusSignButton(true).
                                            build(), 0);
        }
        keypadDialog.doubleInput();
        keypadDialog.setup(true);           // Want double input
        keypadDialog.setUnits(unit);
        
        // Double.MIN_VALUE as the default means no preset value.
        if(defaultValue!=Double.MIN_VALUE)
        	keypadDialog.setValue(Double.toString(defaultValue));
        
        final boolean result = displayDialog(keypadDialog, "", true);
        double value;
        if (result) {
        	value = keypadDialog.getValueAsDouble();
        	// A keypad value of -1 is folded into the cancel sentinel, so -1 can't be returned as
        	// an entry.
        	if(value == -1)
        		value = Double.MIN_VALUE;
        } else {
        	value = Double.MIN_VALUE;
        }
        // The keypad is cleared after the value is read.
        keypadDialog.setValue("");

        return value;
    }

    public static String getString(String label) {
        return getString(label, "");
    }

    public static String getString(String label, String currentString, boolean displayCancel) {
        return getString(label, currentString, displayCancel, "");

    }

    public static String getString(String label, String currentString) {
        return getString(label, currentString, true);
    }

    public static String getString(String label, String currentString, boolean displayCancel, String title) {
        return getString(label, currentString, displayCancel, title, "", null, null);
    }

    public static String getString(String label, String currentString, boolean displayCancel, String title, String hint) {
        return getString(label, currentString, displayCancel, title, hint, null, null);
    }

    public static String getString(String label, String currentString, boolean displayCancel, String title, String hint, Dimension size, Point location) {
        String value = "";
        KeyboardDialog keyboardDialog = new KeyboardDialog();
        keyboardDialog.setLabel(label);
        keyboardDialog.setHint(hint);
        // A null currentString starts the keyboard empty.
        if (currentString != null) {
            keyboardDialog.setValue(currentString);
        } else {
            keyboardDialog.setValue("");
        }

        // The keyboard window is always borderless. A cancel returns CANCELLED_STRING.
        final boolean result = displayDialog(keyboardDialog, title, null, null, displayCancel, true, true, size, location);

        if (result) {
            value = keyboardDialog.getValue();
        } else {
            value = CANCELLED_STRING;
        }
        return value;
    }

    /**
     * Gets a price from the user as a double.
     */
    public static double getPriceDouble(final String unit) {
        return getPriceDouble(unit, Double.MIN_VALUE);
    }
    /**
     * Asks for a price until the entered value lies within the given limits.
     * When the lower and upper limits are equal, the first entered value is accepted.
     *
     * @param message
     * @param defaultAmount
     * @param lowerLimit
     * @param upperLimit
     * @return the entered value
     */
    public static double getDoubleValueWithinRange(String message, double defaultAmount, double lowerLimit, double upperLimit) {
        // A cancel returns CANCELLED_DOUBLE, which is just above zero, so a range such as 0 to 100
        // accepts it as a valid entry. When the limits are equal, the loop ends after the first
        // answer, whatever it is, cancel included. Each retry shows defaultAmount again, not the
        // rejected entry.
        double valueFromDialog = defaultAmount;
        do {
            valueFromDialog = getPriceDouble(message, defaultAmount);
        } while ((valueFromDialog < lowerLimit || valueFromDialog > upperLimit) && lowerLimit != upperLimit);
        return valueFromDialog;
    }

    /**
     * Asks for a percentage until the entered value lies within the given limits.
     * 
     * @param message
     * @param defaultPercent
     * @param lowerLimit
     * @param upperLimit
     * @return the entered value
     */
    public static double getPercentageValueWithinRange(String message, double defaultPercent, double lowerLimit, double upperLimit) {
        double valueFromDialog = defaultPercent;
        do {
            // Each retry uses the previous answer as its default. A cancel yields
            // CANCELLED_DOUBLE, so cancelling ends the loop only when that tiny positive value
            // lies within the limits.
            valueFromDialog = getPercentage(message, valueFromDialog);
        } while (valueFromDialog<lowerLimit || valueFromDialog>upperLimit);
        return valueFromDialog;
    }

    /**
     * Get a double from a user as a percentage.
     *
     * @param unit Label shown on the keypad
     * @param defaultValue Starting default value to display on the keypad
     *
     * @return The value as a double.
     */
    public static double getPercentage(String unit, double defaultValue) {
        double value = 0;

        percentInput = new KeypadDialog();
        percentInput.doubleInput();
        percentInput.setUnits(unit);

        if (defaultValue != Double.MIN_VALUE) {
            percentInput.setValue(Double.toString(defaultValue));
        }

        percentInput.setOverwriteValue(true);

        final boolean result = displayDialog(percentInput, "", true);
        if (result) {
            value = percentInput.getValueAsDouble();
            if (value == -1) value = Double.MIN_VALUE;
        } else {
            value = Double.MIN_VALUE;
        }
        percentInput.setValue("");

        return value;

    }

    /**
     * Get a price from a user in floating point form and return a double.
     *
     * @param message Label shown on the keypad
     * @param defaultValue Starting default value to display on the keypad
     *
     * @return The value as a double.
     */
    public static double getPriceDouble(String message, double defaultValue) {
        double value = 0;
        priceInput = new KeypadDialog();
        priceInput.priceInput();
        priceInput.setUnits(message);

        if (defaultValue != Double.MIN_VALUE) {
            priceInput.setValue(Double.toString(defaultValue));
        }

        // The preset actually displayed is this Price text, built with a 0.01 step. It replaces
        // the value set just above, and it is applied even when defaultValue is the sentinel.
        final Price paddedPrice = new Price(defaultValue, 0.01);
        priceInput.setValue(paddedPrice.toString());

        priceInput.setOverwriteValue(true);

        final boolean result = displayDialog(priceInput, "", true);
        if (result) {
            value = priceInput.getValueAsDouble();
            if (value == -1) value = Double.MIN_VALUE;
        } else {
           value = Double.MIN_VALUE;
        }
        priceInput.setValue("");

        return value;
    }

    /**
     * Brings up a PIN keypad with the default cancel button text.
     * 
     * @return the entered PIN
     */
    public static String showKeypadQuickLogout(final Dimension boundsSize, final Point location) {
        return showKeypadQuickLogout(boundsSize, location, null);
    }

    /**
     * Brings up a PIN keypad with a specified cancel button text.
     * 
     * @param cancelText the literal key for the cancel button text
     * @return the entered PIN
     */
    public static String showKeypadQuickLogout(final Dimension boundsSize, final Point location, String cancelText) {
        // The panel and keypad are built once and reused by every later call. The cancel text is
        // read only on this first build, so a different cancelText passed later has no effect.
        if (quickLogoutPanel == null) {

            quickLogoutPanel = new PopupWindow();
            quickLogoutPanel.setText("<html>" + Internationalization.getLiteralFor("ENTER_PIN_SWIPE_CARD_OR") + "<br> " +
                                     Internationalization.getLiteralFor("USE_PROXIMITY_BAND_TO_LOGIN") +
                                     "</html>");

            quickLogoutKeypad = new KeypadDialog();
            quickLogoutKeypad.setup(false);
            quickLogoutKeypad.setUnits("PIN Number");
            quickLogoutPanel.setComponent(quickLogoutKeypad);
            quickLogoutPanel.setCancelButtonText(Internationalization.getLiteralFor(cancelText == null ? "LOGOUT" : cancelText));

            // set to pin input
            quickLogoutKeypad.pinInput(true);
        }

        String value = CANCELLED_STRING;
        
        // reset the keypad
        quickLogoutKeypad.keypad.resetModel();

        quickLogoutPanel.setDisplayLocation(location);
        quickLogoutPanel.setPreferredSize(boundsSize);
        // This call is expected to return only after the window closes; the result is read from
        // the panel afterwards.
        ScreenResource.startModalWindow(quickLogoutPanel, location);

        final boolean result = quickLogoutPanel.getResult();
        if (result) {
            value = quickLogoutKeypad.getValueAsString();
        } else {
            value = CANCELLED_STRING;
        }
        return value;
    }

    /**
     * For displaying an HTML document in a scrollable popup.
     * 
     * @param title The title of the dialog.
     * @param webaddress The web address of the document to show.
     * @param errorMessage The message shown if the document cannot be displayed.
     */
    public static void displayHtmlDocDialog(final String title, final String webaddress, final String errorMessage) {
        final PopupWindow popupWin = new PopupWindow(false);
        final NavBar nav = popupWin.getNavBar();
        // The cancel button is removed, so the window is closed with the remaining nav bar
        // controls.
        nav.removeLeft(nav.getCancelButton());
        
        nav.setText(title);
        
        try {
            URL url = new URL(webaddress);
            final JEditorPane editorPane = new JEditorPane();
            editorPane.setName("htmlDocArea");
            editorPane.setEditorKit(new HTMLEditorKit());
            editorPane.setEditable(false);
            // setPage loads the document from the URL. Any failure, including a malformed address,
            // falls through to a plain label showing errorMessage.
            editorPane.setPage(url);
            
            final JScrollPane editorScrollPane = new JScrollPane(editorPane);
            OrderMateTheme.setupScrollPane(editorScrollPane);
            
            popupWin.setComponent(editorScrollPane);
            popupWin.startFillTheFrame();
        } catch (Exception ex) {
            popupWin.setComponent(new JLabel(errorMessage));
            popupWin.start();
        }

    }

}
