// Stand-in for the outside framework's Customer, written from its callers here.
package ordermate.database.sales;

import au.com.ordermate.persistence.PropertiedObject;

/** A customer's contact details and comment, and whether the comment was shown yet. */
public class Customer extends PropertiedObject {

	private final String title;
	private final String name;
	private final String primaryPhoneNumber;
	private final String secondaryPhoneNumber;
	private final String address;
	private final String email;
	private String comments;
	private boolean displayedComments;

	public Customer(String title, String name, String primaryPhoneNumber, String secondaryPhoneNumber, String address,
			String email) {
		this.title = title;
		this.name = name;
		this.primaryPhoneNumber = primaryPhoneNumber;
		this.secondaryPhoneNumber = secondaryPhoneNumber;
		this.address = address;
		this.email = email;
	}

	public String getName() {
		return name;
	}

	/** "Title Name", or the name alone without a title. */
	public String getNameAndTitle() {
		return title == null || title.isEmpty() ? name : title + " " + name;
	}

	public String getPrimaryPhoneNumber() {
		return primaryPhoneNumber;
	}

	public String getSecondaryPhoneNumber() {
		return secondaryPhoneNumber;
	}

	public String getAddress() {
		return address;
	}

	public String getEmail() {
		return email;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public boolean isDisplayedComments() {
		return displayedComments;
	}

	public void setDisplayedComments(boolean displayedComments) {
		this.displayedComments = displayedComments;
	}
}
