// Stand-in for the outside framework's OptimisedDateRangeSearchFilter, written from its callers here.
package ordermate.database.filters;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Date;

import au.com.ordermate.oquery.SQLDateType;
import au.com.ordermate.persistence.PropertiedObject.Property;
import au.com.ordermate.search.IRangedSearchFilter;

/** A date range on one property; its listeners hear each change of start or end. */
public class OptimisedDateRangeSearchFilter implements IRangedSearchFilter<Date> {

	private final PropertyChangeSupport listeners = new PropertyChangeSupport(this);
	private Date start;
	private Date end;

	public OptimisedDateRangeSearchFilter(Property<?> property, SQLDateType dateType) {
	}

	@Override
	public Date getStart() {
		return start;
	}

	@Override
	public Date getEnd() {
		return end;
	}

	@Override
	public void setStart(Date start) {
		Date old = this.start;
		this.start = start;
		listeners.firePropertyChange("start", old, start);
	}

	@Override
	public void setEnd(Date end) {
		Date old = this.end;
		this.end = end;
		listeners.firePropertyChange("end", old, end);
	}

	@Override
	public void addPropertyChangeListener(PropertyChangeListener listener) {
		listeners.addPropertyChangeListener(listener);
	}
}
