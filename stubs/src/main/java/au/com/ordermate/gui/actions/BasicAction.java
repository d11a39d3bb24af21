// Stand-in for the outside framework's BasicAction, written from its callers here.
package au.com.ordermate.gui.actions;

import javax.swing.AbstractAction;
import javax.swing.Icon;

import ordermate.database.users.Permission;

/** An action with a label, an icon and an optional description (its tool tip). */
public abstract class BasicAction extends AbstractAction {

	public BasicAction(String label, Icon icon) {
		super(label, icon);
	}

	public BasicAction(String label, Icon icon, String description) {
		super(label, icon);
		putValue(SHORT_DESCRIPTION, description);
	}

	/** The permission a user needs to run this action; none unless a subclass guards it. */
	public Permission getPermission() {
		return null;
	}
}
