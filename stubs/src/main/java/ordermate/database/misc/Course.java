// Stand-in for the outside framework's Course, written from its callers here.
package ordermate.database.misc;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import au.com.ordermate.persistence.PersistenceManager;
import au.com.ordermate.persistence.PropertiedObject;

/** A course of a meal (Entree, Main...); its index orders the courses and files items under it. */
public class Course extends PropertiedObject {

	private final String name;
	private final int courseIndex;

	public Course(String name, int courseIndex) {
		this.name = name;
		this.courseIndex = courseIndex;
	}

	/** The saved courses by index. */
	public static List<Course> getCourses() {
		List<Course> courses = PersistenceManager.getAll(Course.class);
		Collections.sort(courses, new Comparator<Course>() {
			public int compare(Course a, Course b) {
				return Integer.compare(a.courseIndex, b.courseIndex);
			}
		});
		return courses;
	}

	/** The names of the saved courses by index. */
	public static String[] getCourseNames() {
		List<Course> courses = getCourses();
		String[] names = new String[courses.size()];
		for (int i = 0; i < names.length; i++) {
			names[i] = courses.get(i).name;
		}
		return names;
	}

	public String getName() {
		return name;
	}

	public int getCourseIndex() {
		return courseIndex;
	}
}
