/*
 * Shows a popup whose message must be confirmed through an unlock button that requires a given
 * permission. The nav bar is built first and handed to the parent constructor. It puts a cancel
 * button on the left and the OK button, with a lock icon and wrapped in a security decorator, on
 * the right. `Dialogs.setupPopupWindowForDialog` then places the message label and the title,
 * passing "Unlock" as the button text.
 */
package zennerex.guikit.dialogs;

import au.com.ordermate.util.image.IconLoader;

import javax.swing.JButton;
import javax.swing.JLabel;

import ordermate.database.users.Permission;
import ordermate.gui.modify.security.StandardSecurityDecorator;

import zennerex.guikit.NavBar;

public class LockingDialog extends PopupWindow {
    
    public static final String LOCKING_DIALOG_TITLE = "Lock Found";

    private Permission allowUnlock;
    JLabel messageLabel;
    
    public LockingDialog(Permission toAllowUnlock, String message, String title) {
        // The nav bar has to exist before the parent constructor runs, so it takes the permission
        // directly rather than reading this object's field.
        super(new LockingNavBar(toAllowUnlock), true);
        this.allowUnlock = toAllowUnlock;
        
        this.messageLabel = Dialogs.createMessageLabel(message);
        
        Dialogs.setupPopupWindowForDialog(this, messageLabel, title, "Unlock", null, true, true);
    }
    
    static class LockingNavBar extends NavBar {
        
        private Permission allowUnlock;
        private StandardSecurityDecorator btnSecurityDecorator;
        
        public LockingNavBar(Permission allowUnlock) {
            super();
            this.allowUnlock = allowUnlock;
            
            super.addLeft(getCancelButton());
            
            JButton toSecure = super.getOkButton();
            toSecure.setIcon(IconLoader.get("/zennerex/images/lock.png"));
            // The decorator wraps the OK button and is added to the bar in place of the bare
            // button, so presses go through the permission check tied to `allowUnlock`.
            btnSecurityDecorator = new StandardSecurityDecorator(toSecure, this.allowUnlock);
            super.addRight(btnSecurityDecorator);
        }
    }

}
