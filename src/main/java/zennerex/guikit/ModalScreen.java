/*
 * Screen whose display and stopDisplay go through ScreenResource's modal-screen calls.
 */
package zennerex.guikit;

public abstract class ModalScreen extends AbstractScreen
{
	public void display()
	{
		ScreenResource.startModalScreen(this);
	}
	
	public void stopDisplay()
	{
		ScreenResource.stopModalScreen();
	}
}
