// Stand-in for the outside framework's Signals factory, written from its callers here.
package ordermate.signals;

public final class Signals {

	private Signals() {
	}

	public static <A, B, C, D, E> Signal<A, B, C, D, E> createSignal() {
		return new Signal<A, B, C, D, E>();
	}

	public static <A, B, C, D, E> Signal<A, B, C, D, E> createSignal(Class<A> type, String name) {
		return new Signal<A, B, C, D, E>(type);
	}

	public static <A, B, C, D, E> Signal<A, B, C, D, E> createSignal(Class<A> type1, String name1, Class<B> type2,
			String name2) {
		return new Signal<A, B, C, D, E>(type1, type2);
	}
}
