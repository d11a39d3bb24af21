// Stand-in for the outside framework's OptimisedDateRangeSearchFilter, written from its callers here.
package ordermate.database.filters;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Date;

import au.com.ordermate.oquery.SQLDateType;
import au.com.ordermate.persistence.PropertiedObject.Property;
import au.com.ordermate.search.IRangedSearchFilter;

/** A date range on one property, comparing the part of the dates that the SQLDateType names. */
public class OptimisedDateRangeSearchFilter implements IRangedSearchFilter<Date> {

	private final PropertyChangeSupport listeners = new PropertyChangeSupport(this);
	private final Property<?> property;
	private final SQLDateType dateType;
	private Date start;
	private Date end;

	public OptimisedDateRangeSearchFilter(Property<?> property, SQLDateType dateType) {
		this.property = property;
		this.dateType = dateType;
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

	/** The condition as query text. */
	@Override
	public String toString() {
		return dateType + "(" + property + ") BETWEEN " + start + " AND " + end;
	}
}
