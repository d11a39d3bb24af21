/*
 * An action that opens a fixed address in the desktop's default browser through Desktop.browse
 * when fired. Failures to open the link or to parse the address are logged as warnings and never
 * reach the caller.
 */
package zennerex.guikit.actions;

import au.com.ordermate.gui.actions.BasicAction;

import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import javax.swing.Icon;

import ordermate.OrderMate;

public class GoToExternalUrlAction extends BasicAction {

    private final String href;

    public GoToExternalUrlAction(String label, Icon icon, String theHref) {
        super(label, icon);
        href = theHref;
    }

    public void actionPerformed(ActionEvent e) {
        try {
            // The address is parsed only here, when the action fires, so a malformed one shows up
            // as a URISyntaxException at that point.
            Desktop.getDesktop().browse(new URI(href));
        } catch (IOException ex) {
            OrderMate.LOG.warn("Cannot open link to " + href, ex);
        } catch (URISyntaxException ex) {
            OrderMate.LOG.warn("Bad syntax when attempting to navigate to docket reference:" + href, ex);
        }
    }
}
