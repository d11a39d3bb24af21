/*
 * Implemented by objects that report through isModal whether they are modal.
 */
package zennerex.guikit;

public interface ModalCondition
{
	public boolean isModal();
}
