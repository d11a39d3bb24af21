// Stand-in for the outside framework's CompositeTask, written from its callers here.
package au.com.ordermate.guicore.task;

import ordermate.signals.Signal;
import ordermate.signals.Signals;

/** A task made of sub-tasks; {@link #allTasksStarted} fires once all of them have started. */
public abstract class CompositeTask extends AbstractTask {

	public static final Signal<?, ?, ?, ?, ?> allTasksStarted = Signals.createSignal();
}
