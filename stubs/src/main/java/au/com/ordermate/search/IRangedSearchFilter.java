// Stand-in for the outside framework's IRangedSearchFilter, written from its callers here.
package au.com.ordermate.search;

import java.beans.PropertyChangeListener;

/** A search filter on a range from start to end (either null for no bound); listeners hear each change. */
public interface IRangedSearchFilter<T> {

	T getStart();

	T getEnd();

	void setStart(T start);

	void setEnd(T end);

	void addPropertyChangeListener(PropertyChangeListener listener);
}
