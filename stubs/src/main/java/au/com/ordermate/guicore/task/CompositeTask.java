// Stand-in for the outside framework's CompositeTask, written from its callers here.
package au.com.ordermate.guicore.task;

import java.util.Arrays;
import java.util.List;

import ordermate.signals.Signal;
import ordermate.signals.Signals;

/** Runs its sub-tasks in order, one step each; {@link #allTasksStarted} fires once all have started. */
public class CompositeTask extends AbstractTask {

	public static final Signal<?, ?, ?, ?, ?> allTasksStarted = Signals.createSignal();

	private final String name;
	private final List<AbstractTask> tasks;

	public CompositeTask(String name, AbstractTask... tasks) {
		this.name = name;
		this.tasks = Arrays.asList(tasks);
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	protected int getTotalSubTasks() {
		return tasks.size();
	}

	@Override
	protected void performTask() throws Exception {
		for (AbstractTask task : tasks) {
			task.runLocal();
			emitProgress();
		}
		allTasksStarted.emit();
	}
}
