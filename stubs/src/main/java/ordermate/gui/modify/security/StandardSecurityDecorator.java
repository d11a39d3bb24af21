// Stand-in for the outside framework's StandardSecurityDecorator, written from its callers here.
package ordermate.gui.modify.security;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;

import javax.swing.AbstractButton;
import javax.swing.DefaultButtonModel;
import javax.swing.JPanel;

import ordermate.OrderMate;
import ordermate.database.users.Permission;
import ordermate.database.users.User;

/**
 * A panel around a button that lets the button act only for a logged-in user holding the
 * permission; a refused press is logged and reaches none of the button's listeners.
 */
public class StandardSecurityDecorator extends JPanel {

	public StandardSecurityDecorator(final AbstractButton button, final Permission permission) {
		super(new BorderLayout());
		setOpaque(false);
		add(button, BorderLayout.CENTER);
		DefaultButtonModel guard = new DefaultButtonModel() {
			@Override
			protected void fireActionPerformed(ActionEvent e) {
				User user = User.getLoggedInUser();
				if (user != null && user.hasPermission(permission)) {
					super.fireActionPerformed(e);
				} else {
					OrderMate.LOG.warn("Refused '" + button.getText() + "': needs permission " + permission);
				}
			}
		};
		guard.setEnabled(button.isEnabled());
		button.setModel(guard);
	}
}
