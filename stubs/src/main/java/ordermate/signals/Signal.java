// Stand-in for the outside framework's Signal, written from its callers here.
package ordermate.signals;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A signal carrying up to five typed values. Receivers connect a method by name; emit calls the
 * connected methods synchronously, in connect order, with as many of the emitted values as each
 * method takes.
 */
public class Signal<A, B, C, D, E> {

	private final Class<?>[] types;
	private final List<Slot> slots = new ArrayList<Slot>();

	Signal(Class<?>... types) {
		this.types = types;
	}

	public synchronized void connect(Object receiver, String methodName) {
		Method method = findSlot(receiver.getClass(), methodName);
		if (method == null) {
			throw new IllegalArgumentException("No slot " + methodName + " on " + receiver.getClass().getName()
					+ " taking at most " + types.length + " values");
		}
		method.setAccessible(true);
		slots.add(new Slot(receiver, method));
	}

	public synchronized void disconnect(Object receiver) {
		for (Iterator<Slot> it = slots.iterator(); it.hasNext();) {
			if (it.next().receiver == receiver) {
				it.remove();
			}
		}
	}

	public void emit(Object... values) {
		List<Slot> current;
		synchronized (this) {
			current = new ArrayList<Slot>(slots);
		}
		for (Slot slot : current) {
			Object[] args = new Object[slot.method.getParameterCount()];
			System.arraycopy(values, 0, args, 0, Math.min(args.length, values.length));
			try {
				slot.method.invoke(slot.receiver, args);
			} catch (InvocationTargetException e) {
				Throwable cause = e.getCause();
				if (cause instanceof RuntimeException) {
					throw (RuntimeException) cause;
				}
				if (cause instanceof Error) {
					throw (Error) cause;
				}
				throw new RuntimeException(cause);
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	private Method findSlot(Class<?> type, String methodName) {
		for (Class<?> c = type; c != null; c = c.getSuperclass()) {
			for (Method m : c.getDeclaredMethods()) {
				if (m.getName().equals(methodName) && m.getParameterCount() <= types.length) {
					return m;
				}
			}
		}
		return null;
	}

	private static final class Slot {
		final Object receiver;
		final Method method;

		Slot(Object receiver, Method method) {
			this.receiver = receiver;
			this.method = method;
		}
	}
}
