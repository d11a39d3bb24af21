package zennerex.guikit.dialogs;

import au.com.ordermate.guicore.task.ProgressBarConnector;
import au.com.ordermate.guicore.task.Task;

import java.lang.reflect.InvocationTargetException;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

import ordermate.OrderMate;

import zennerex.guikit.ScreenResource;

/**
 * The Progress Dialog is an awaiting confirmation type modal dialog for background tasks of concern to the user.
 *
 */
public final class ProgressDialog extends JPanel
{
  private Task task;
  private JProgressBar progress;

/**
 * Runs the task on a background thread and shows this dialog modally until it is done.
 */
  public static void doProgressDialog(Task task)
  {
    // Returns only after the task signals done or an exception.
    ProgressDialog dialog = new ProgressDialog(task);
    dialog.start();
  }
  
  /**
   * Builds a progress panel for the task and packs it into the given dialog.
   */
  public static ProgressDialog createProgressDialog(JDialog dialog, Task task)
  {
	  ProgressDialog progDialog = new ProgressDialog(task);
	  // The caller must show the dialog and call start(true). The task done signal then calls
	  // stop.
	  progDialog.setVisible(true);
	  dialog.add(progDialog);
	  dialog.pack();
	  return progDialog;
  }
  
  public static JDialog doIndeterminateProgress(String taskName, Icon icon)
  {
	  ProgressDialog progDialog = new ProgressDialog(taskName, icon);
	  progDialog.setVisible(true);
	  
	  JDialog dialog = new JDialog();
	  dialog.add(progDialog);
	  dialog.setUndecorated(true);
	  dialog.pack();
	  // Non-modal so this returns at once. The caller must hide or dispose of the returned dialog.
	  dialog.setModal(false);
	  dialog.setLocationRelativeTo(ScreenResource.getTarget());
	  dialog.setVisible(true);
	  return dialog;
  }


private ProgressDialog(Task task)
{
  this(task.getName(), task.getIcon());
  
  this.task = task;
  // With a task the bar becomes determinate and paints its progress text.
  this.progress.setIndeterminate(false);
  this.progress.setStringPainted(true);
  ProgressBarConnector.connect(this.progress, this.task);
}


private ProgressDialog(String taskName, Icon icon){
  this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
  this.setBorder(new EmptyBorder(30,30,30,30));
  
  JLabel label = new JLabel(taskName);
  if (icon != null)
    label.setIcon(icon);
  this.add(label);
  
  this.add(Box.createVerticalStrut(30));
  this.progress = new JProgressBar();
  this.progress.setStringPainted(false);
  this.add(this.progress);
  this.progress.setIndeterminate(true);
}

private void start() {
    this.start(false);
}

/**
 * @param useCustomDialog
 *     <li><code>true</code> if you want to manage the dialog yourself. Make
 *         sure the JDialog you are using is modal - so it blocks processing.
 *     <br><code>false</code> to use the default ScreenResource.startModalWindow.
 */
public void start(boolean useCustomDialog) {
    // Connected before the thread starts, so a task that ends at once still reaches stop.
    this.task.done.connect(this, "stop");
    this.task.exceptionSignal.connect(this, "exceptionMethod");
    Thread t = new Thread(this.task, this.task.getName());
    t.setPriority(Thread.MIN_PRIORITY);
    t.start();
    if (!useCustomDialog) {
        ScreenResource.startModalWindow(this);
    }
}

public void stop() throws InterruptedException, InvocationTargetException {
    // done can be emitted on the task thread. The window is closed on the event thread, and
    // invokeAndWait holds the task thread until it is closed.
    if (SwingUtilities.isEventDispatchThread()) {
        ScreenResource.stopWindow(this);
    } else {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                ScreenResource.stopWindow(ProgressDialog.this);
            }
        });
    }
}
public void exceptionMethod(Exception ex){
	OrderMate.LOG.error("The task " + this.task.getName() + " failed", ex);
	try {
		this.stop();
	} catch (Exception e) {
		OrderMate.LOG.error("Failed to stop the task and teardown the progress dialog!",e);
	}
}
}
