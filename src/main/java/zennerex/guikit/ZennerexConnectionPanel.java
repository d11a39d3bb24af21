/*
 * A modal panel shown while the server connection is lost, with the retry count and an Exit button
 * guarded by a PIN. It can only appear after the allTasksStarted signal of CompositeTask has
 * fired, and the showing flag pairs each start with a single stop. A server version mismatch shows
 * a warning and triggers a restart, with a System.exit fallback.
 */
package zennerex.guikit;

import au.com.ordermate.gui.GraphPaperLayout;
import au.com.ordermate.guicore.task.CompositeTask;
import au.com.ordermate.util.image.IconLoader;

import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import ordermate.OrderMate;
import ordermate.internationalization.Internationalization;
import ordermate.serverconnection.ConnectionManagerScreen;

import zennerex.guikit.dialogs.Dialogs;
import zennerex.guikit.task.RestartZennerexTask;

public class ZennerexConnectionPanel extends JPanel implements ActionListener, ConnectionManagerScreen {

    private static final String EXIT_PIN = "EXIT_PIN_PLACEHOLDER";
    private JButton exitButton;
    private JLabel retryLabel;
    private boolean showing;
    /**
     * Until the allTasksStarted signal calls setAllTasksStarted, showConnectionInterface does
     * nothing.
     */
    private boolean allTasksStarted = false;
    private WaitAndRestartTask waitAndRestartTask;


    public ZennerexConnectionPanel() {
        // Each Rectangle below gives x, y, width and height in cells of this 20 by 20 grid, e.g.
        // (1, 1, 18, 2) spans 18 columns and 2 rows.
        setLayout(new GraphPaperLayout(20, 20));

        JLabel messageLabel = new JLabel(Internationalization.getLiteralFor("DISCONNECTED_FROM_SERVER"));
        Font currentFont = messageLabel.getFont();
        // Enlarges the heading by four points, e.g. 12 becomes 16.
        messageLabel.setFont(currentFont.deriveFont((float) (currentFont.getSize() + 4)));
        messageLabel.setHorizontalAlignment(SwingConstants.CENTER);
        this.add(messageLabel, new Rectangle(1, 1, 18, 2));

        JLabel messageLabel2 = new JLabel(Internationalization.getLiteralFor("ZENNEREX_WILL_ATTEMPT_TO_RECONNECT"));
        messageLabel2.setHorizontalAlignment(SwingConstants.CENTER);
        this.add(messageLabel2, new Rectangle(1, 4, 18, 1));
        retryLabel = new JLabel();
        retryLabel.setHorizontalAlignment(SwingConstants.CENTER);
        this.add(retryLabel, new Rectangle(1, 12, 18, 1));

        JLabel imageLabel = new JLabel(IconLoader.get("/zennerex/guikit/images/reconnect.gif"));
        this.add(imageLabel, new Rectangle(4, 8, 12, 4));

        exitButton = new JButton(Internationalization.getLiteralFor("EXIT"));
        exitButton.setIcon(IconLoader.get("/zennerex/guikit/images/exit.png"));
        exitButton.addActionListener(this);
        this.add(exitButton, new Rectangle(7, 16, 6, 3));

        this.setSize(400, 400);
        CompositeTask.allTasksStarted.connect(this, "setAllTasksStarted");

    }

    private void setAllTasksStarted() {
        allTasksStarted = true;
    }

    public void setNumRetries(String server, int numRetry) {
        // Called with numRetry 3, the label reads "Tried to connect to", the server name, then "3
        // times".
        String text = "Tried to connect to " + server + " " + numRetry + " times";
        retryLabel.setText(text);
    }

    public void showConnectionInterface() {
        // Both guards must hold: a repeat call while shown, or a call before all tasks started,
        // does not start a second modal window.
        if (!this.showing && allTasksStarted) {
            this.showing = true;
            ScreenResource.startModalWindow(this);

        }
    }

    public void hideConnectionInterface() {
        if (showing) {
            ScreenResource.stopWindow(this);
            this.showing = false;
        }

    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(exitButton)) {
            String result = Dialogs.getPIN(false);
            // Only an exact match with EXIT_PIN ends the process. A result equal to CANCELLED_STRING
            // shows no incorrect-PIN dialog.
            if (result.equals(EXIT_PIN)) {
                OrderMate.LOG.warn("Exiting ZenneRex via reconnection dialog pin entry.");
                System.exit(0);
            } else if (!result.equals(Dialogs.CANCELLED_STRING)) {
                Dialogs.displayOkDialog(Internationalization.getLiteralFor("INCORRECT_PIN_NR"), Internationalization.getLiteralFor("INCORRECT_PIN"));
            }
        }
    }


    public void displayVersionWarningDialog(String serverVersion) {
        // Only the first mismatch acts; later calls find the task set and return.
        if (waitAndRestartTask == null) {
            waitAndRestartTask = new WaitAndRestartTask();
            Timer restartTimer = new Timer();
            // Schedules the restart for 60000 ms, 60 seconds, later; once displayOkDialog returns,
            // run is also called directly on this thread.
            restartTimer.schedule(waitAndRestartTask, 60000);
            Dialogs.displayOkDialog(Internationalization.getLiteralFor("SERVER_VERSION") + " " + serverVersion + " " + Internationalization.getLiteralFor("DOES_NOT_MATCH_THIS_VERSION"), Internationalization.getLiteralFor("SERVER_VERSION_MISMATCH"));
            waitAndRestartTask.run();
        }
    }

    class WaitAndRestartTask extends TimerTask {
        @Override
        public void run() {
            // If the restart task throws, the process exits.
            try {
                new RestartZennerexTask().runLocal();
            } catch (Exception e) {
                OrderMate.LOG.error("Could not restart zennerex, trying the direct approach");
                System.exit(0);
            }
        }
    }

    public void connectedToServer(boolean isRedundant, String connectedServer) {
        // Forwards the failover details to the notification manager's notifyFailover signal.
        NotificationManager.getInstance().notifyFailover.emit(isRedundant, connectedServer);
    }
}
