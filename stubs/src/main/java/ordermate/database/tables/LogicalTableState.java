// Stand-in for the outside framework's LogicalTableState, written from its callers here.
package ordermate.database.tables;

import au.com.ordermate.persistence.PropertiedObject;
import ordermate.database.misc.Course;

/** A state a table can be in (Seated, Mains Away...), tied to the course it calls. */
public class LogicalTableState extends PropertiedObject {

	private final String label;
	private final Course course;

	public LogicalTableState(String label, Course course) {
		this.label = label;
		this.course = course;
	}

	public String getLabel() {
		return label;
	}

	public static final class Properties {
		public static final Property<Course> COURSE = new Property<Course>("course", "Course");
	}
}
