// Stand-in for the outside framework's AbstractTask, written from its callers here.
package au.com.ordermate.guicore.task;

import ordermate.OrderMate;

/**
 * A task made of {@link #getTotalSubTasks()} steps: {@link #performTask()} calls {@link #emitProgress()}
 * after each one.
 */
public abstract class AbstractTask extends Task {

	private int finishedSubTasks;

	protected abstract int getTotalSubTasks();

	protected abstract void performTask() throws Exception;

	/** Reports one more step finished. */
	protected void emitProgress() {
		progress.emit(++finishedSubTasks, getTotalSubTasks());
	}

	/** Runs the task and emits done; on failure emits the exception instead. */
	@Override
	public void run() {
		try {
			runLocal();
		} catch (Exception e) {
			OrderMate.LOG.error("Task " + getName() + " failed", e);
		}
	}

	/** Runs the task in the caller's thread, emitting as {@link #run()} does, and rethrows a failure. */
	public void runLocal() throws Exception {
		finishedSubTasks = 0;
		progress.emit(0, getTotalSubTasks());
		try {
			performTask();
		} catch (Exception e) {
			exceptionSignal.emit(e);
			throw e;
		}
		done.emit();
	}
}
