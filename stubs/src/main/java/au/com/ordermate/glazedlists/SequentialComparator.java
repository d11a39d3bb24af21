// Stand-in for the outside framework's SequentialComparator, written from its callers here.
package au.com.ordermate.glazedlists;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** Orders by its comparators in the order added: each later one breaks the earlier ones' ties. */
public class SequentialComparator implements Comparator<Object> {

	private final List<Comparator<Object>> comparators = new ArrayList<Comparator<Object>>();

	public void addComparator(Comparator<Object> comparator) {
		comparators.add(comparator);
	}

	@Override
	public int compare(Object a, Object b) {
		for (Comparator<Object> comparator : comparators) {
			int order = comparator.compare(a, b);
			if (order != 0) {
				return order;
			}
		}
		return 0;
	}
}
