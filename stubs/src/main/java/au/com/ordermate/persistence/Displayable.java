// Stand-in for the outside framework's Displayable, written from its callers here.
package au.com.ordermate.persistence;

/** An object that can be shown on a button: its label and the classpath path of its icon (or null). */
public interface Displayable {

	String getLabel();

	String getIcon();
}
