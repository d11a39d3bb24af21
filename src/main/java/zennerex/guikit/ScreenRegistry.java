/*
 * Keeps a weakly held set of registered screens and refreshes the Swing component trees of their
 * main areas and nav bars, so registration does not keep a screen from being garbage collected.
 * Registration and taking a snapshot share this object's lock. The refresh then walks the snapshot
 * outside the lock.
 */
package zennerex.guikit;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.WeakHashMap;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

class ScreenRegistry {
	private WeakHashSet<AbstractScreen> screenSet = new WeakHashSet<>();
	
	public final synchronized void registerScreen (AbstractScreen screen) {
		screenSet.add(screen);
	}
	
	public final void updateComponentTreeUIs () {
		Set<AbstractScreen> currentScreenSet = null;
		synchronized (this) {
			// Copying under the lock gives a strongly referenced snapshot, so concurrent
			// registrations cannot disturb the loop and no entry is collected mid-iteration. The
			// UI updates then run without holding the lock.
			currentScreenSet = new HashSet<>(screenSet);
		}
		for (AbstractScreen screen : currentScreenSet) {
			// Either component may be null. Each non-null one has its whole subtree refreshed.
			JComponent mainArea = screen.getMainArea(), nav = screen.getNavBar();
			if (mainArea != null) {
				SwingUtilities.updateComponentTreeUI(mainArea);
			}
			if (nav != null) {
				SwingUtilities.updateComponentTreeUI(nav);
			}
		}
	}
	
	// Set backed by a WeakHashMap, so registered screens can still be garbage collected.
	private static final class WeakHashSet<E> extends AbstractSet<E> {
		/**
		 * Keys are held weakly; the value only marks presence.
		 */
		private final WeakHashMap<E,Object> decoratedMap = new WeakHashMap<>();

		@Override public boolean add(E e) {
			// put returns null only for a key not already present, so adding a duplicate returns
			// false and leaves the set unchanged.
			return decoratedMap.put(e, Boolean.TRUE) == null;
		}
		
		@Override public boolean addAll(Collection<? extends E> collection) {
			boolean setChanged = false;
			for (E screen : collection) {
				// Once any element was newly added, the |= keeps the result true.
				setChanged |= add(screen);
			}
			return setChanged;
		}
		
		@Override public void clear() {
			decoratedMap.clear();
		}
		
		@Override public boolean contains(Object o) {
			return decoratedMap.containsKey(o);
		}
		
		@Override public boolean containsAll(Collection<?> collection) {
			for (Object obj : collection) {
				if (!contains(obj)) {
					return false;
				}
			}
			return true;
		}
		
		@Override public boolean isEmpty() {
			return decoratedMap.isEmpty();
		}

		@Override public Iterator<E> iterator() {
			// This is a live key view, so iteration and size can shrink as collected keys are
			// dropped.
			return decoratedMap.keySet().iterator();
		}
		
		@Override public boolean remove(Object o) {
			return decoratedMap.remove(o) != null;
		}
		
		@Override public boolean removeAll(Collection<?> c) {
			return decoratedMap.keySet().removeAll(c);
		}

		@Override public boolean retainAll(Collection<?> c) {
			return decoratedMap.keySet().retainAll(c);
		}

		@Override public int size() {
			return decoratedMap.size();
		}
		
		@Override public Object[] toArray() {
			return decoratedMap.keySet().toArray();
		}
		
		@Override public <T> T[] toArray(T[] a) {
			return decoratedMap.keySet().toArray(a);
		}		
	}
}
