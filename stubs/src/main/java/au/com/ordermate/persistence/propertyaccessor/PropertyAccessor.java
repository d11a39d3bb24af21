// Stand-in for the outside framework's PropertyAccessor, written from its callers here.
package au.com.ordermate.persistence.propertyaccessor;

/** Reads one value from an object. */
public interface PropertyAccessor {

	Object getValue(Object source);

	String getUserVisibleLabel();
}
