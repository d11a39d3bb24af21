// Stand-in for the outside framework's DayPart, written from its callers here.
package ordermate.database.misc;

import au.com.ordermate.persistence.PropertiedObject;

/** A named part of the trading day (say Lunch, 11 to 15), offered as a fixed search period once saved. */
public class DayPart extends PropertiedObject {

	private final String name;
	private final int startHour;
	private final int endHour;

	public DayPart(String name, int startHour, int endHour) {
		this.name = name;
		this.startHour = startHour;
		this.endHour = endHour;
	}

	public String getName() {
		return name;
	}

	public int getStartHour() {
		return startHour;
	}

	public int getEndHour() {
		return endHour;
	}
}
