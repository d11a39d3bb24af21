// Stand-in for the outside framework's Task, written from its callers here.
package au.com.ordermate.guicore.task;

import javax.swing.Icon;

import ordermate.signals.Signal;
import ordermate.signals.Signals;

/**
 * A named piece of work run on a thread of its own. It emits {@code progress(done, total)} as it goes,
 * then {@code done} or {@code exceptionSignal(Exception)}.
 */
public abstract class Task implements Runnable {

	public final Signal<Integer, Integer, ?, ?, ?> progress = Signals.createSignal(Integer.class, "done", Integer.class, "total");
	public final Signal<?, ?, ?, ?, ?> done = Signals.createSignal();
	public final Signal<Exception, ?, ?, ?, ?> exceptionSignal = Signals.createSignal(Exception.class, "exception");

	/** Shown next to the name; subclasses may set it. */
	protected Icon icon;

	public abstract String getName();

	public Icon getIcon() {
		return icon;
	}
}
