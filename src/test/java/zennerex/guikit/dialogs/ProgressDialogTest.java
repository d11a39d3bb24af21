/*
 * Tests the progress dialog with a two-step task that blocks on a latch between its steps, so the
 * test can look at the dialog mid-task and then let the task finish. The task starts on the event
 * thread through async, which leaves the test thread free while the modal dialog is open.
 */
package zennerex.guikit.dialogs;

import static org.junit.Assert.*;
import static zennerex.guikit.GuiTestSupport.*;

import au.com.ordermate.guicore.task.AbstractTask;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Future;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

import org.junit.Test;

public class ProgressDialogTest {

	/** Two steps; waits between them until released, then fails if given a failure. */
	static class Steps extends AbstractTask {
		/**
		 * Stays at one until the test counts it down, which keeps the task between step 1 and step
		 * 2.
		 */
		final CountDownLatch gate = new CountDownLatch(1);
		final Exception failure;

		Steps(Exception failure) {
			this.failure = failure;
		}

		public String getName() {
			return "Counting";
		}

		protected int getTotalSubTasks() {
			return 2;
		}

		/**
		 * Reports step 1 and then blocks on the gate. It then throws the given failure and skips
		 * step 2, or with no failure it reports step 2.
		 */
		protected void performTask() throws Exception {
			emitProgress();
			gate.await();
			if (failure != null) {
				throw failure;
			}
			emitProgress();
		}
	}

	/** The bar under the task's name, once it shows step 1 of 2 (any step when busy). */
	private static JProgressBar bar(JDialog d, boolean busy) throws Exception {
		assertEquals("Counting", find(d, JLabel.class, l -> true).getText());
		JProgressBar bar = find(d, JProgressBar.class, b -> true);
		// Because && binds tighter than ||, a busy bar passes at once. Otherwise the wait lasts
		// until the first emitProgress shows value 1 of maximum 2.
		waitUntil(() -> busy || bar.getValue() == 1 && bar.getMaximum() == 2);
		assertEquals(busy, bar.isIndeterminate());
		return bar;
	}

	@Test
	public void showsProgressUntilTheTaskIsDoneOrThrows() throws Exception {
		frame();
		// Runs once with no failure and once with a throwing task. In both runs the dialog must
		// close after the gate opens.
		for (Exception failure : new Exception[] {null, new Exception("broken")}) {
			Steps task = new Steps(failure);
			Future<Object> shown = async(() -> onEdt(() -> {
				ProgressDialog.doProgressDialog(task);
				return null;
			}));
			JDialog d = dialog();
			bar(d, false);
			// The modal call has not returned while the task is still blocked on the gate.
			assertFalse(shown.isDone());
			task.gate.countDown();
			result(shown);
			waitUntil(() -> !d.isShowing());
		}
	}

	@Test
	public void runsInTheCallersDialogAndShowsBusyAtOnce() throws Exception {
		Steps task = new Steps(null);
		JDialog own = onEdt(() -> new JDialog(frame(), true));
		ProgressDialog panel = onEdt(() -> ProgressDialog.createProgressDialog(own, task));
		panel.start(true);
		async(() -> onEdt(() -> {
			own.setVisible(true);
			return null;
		}));
		// The panel is the first child of the shown dialog's content pane, so it was placed in own
		// rather than in a new dialog.
		assertSame(panel, dialog().getContentPane().getComponent(0));
		JProgressBar bar = bar(own, false);
		task.gate.countDown();
		waitUntil(() -> bar.getValue() == 2);
		onEdt(() -> {
			own.dispose();
			return null;
		});
		JDialog busy = onEdt(() -> ProgressDialog.doIndeterminateProgress("Counting", null));
		// The indeterminate helper returns with its non-modal dialog already showing.
		assertTrue(busy.isShowing() && !busy.isModal());
		bar(busy, true);
		onEdt(() -> {
			busy.dispose();
			return null;
		});
	}
}
