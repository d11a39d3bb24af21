// Stand-in for the outside framework's ObjectEditedListener, written from its callers here.
package au.com.ordermate.gui;

/** Told when an object of a class it listens to is saved. */
public interface ObjectEditedListener {

	void objectEdited(Class clazz);
}
