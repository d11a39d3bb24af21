// Stand-in for the outside framework's RefreshAction, written from its callers here.
package au.com.ordermate.search.control;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The action that runs a search again with the current filters. */
public class RefreshAction extends AbstractAction {

	private final Runnable refresh;

	public RefreshAction(Runnable refresh) {
		super("Refresh");
		this.refresh = refresh;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		refresh.run();
	}
}
