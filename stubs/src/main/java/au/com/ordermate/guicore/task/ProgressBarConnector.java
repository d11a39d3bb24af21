// Stand-in for the outside framework's ProgressBarConnector, written from its callers here.
package au.com.ordermate.guicore.task;

import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

/** Makes a progress bar follow a task's progress, updated on the event thread. */
public final class ProgressBarConnector {

	private final JProgressBar bar;

	private ProgressBarConnector(JProgressBar bar) {
		this.bar = bar;
	}

	public static void connect(JProgressBar bar, Task task) {
		task.progress.connect(new ProgressBarConnector(bar), "update");
	}

	private void update(final Integer done, final Integer total) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				bar.setMaximum(total);
				bar.setValue(done);
			}
		});
	}
}
