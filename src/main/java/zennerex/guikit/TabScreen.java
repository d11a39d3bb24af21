/*
 * A screen that may sit as a tab inside a composite screen. Displaying it makes it the parent's
 * current state and displays the parent, or displays it alone when it has no parent. isDisplaying
 * counts it as shown when it is the current state of the current composite screen, or is itself
 * the current screen.
 */
package zennerex.guikit;

import au.com.ordermate.configuration.Config;

import ordermate.OrderMate;

public abstract class TabScreen extends AbstractScreen {
	private CompositeScreen parent;
	private String tabName;
	
	@Override
	public final void display() {
		if (parent == null) {
			// No parent composite screen: display this tab on its own.
			if(Config.isDebuging()) {
				OrderMate.LOG.info("Displaying tab screen with no parent : "+this.getClass().getSimpleName());
			}
			super.display();
		} else {
			parent.setCurrentState(this);
			parent.display();
		}
	}

	@Override
	public boolean isDisplaying() {
		// If a composite is current, only its current state counts, so an inactive tab reports
		// false.
		if(ScreenResource.getScreen() instanceof CompositeScreen) {
			CompositeScreen currentScreen = (CompositeScreen) ScreenResource.getScreen();
			if(currentScreen.getCurrentState()==this)  return true;
		} else{
			return (ScreenResource.getScreen()!=null) && ScreenResource.getScreen().equals(this);
		} return false;
	}

	public void setTabName(String value) {
		tabName = value;
	}
	
	/**
	 * @return returns the tab name of this tab screen
	 */
	public String getTabName(){
		return tabName;
	}
	
	protected void setParent(CompositeScreen compositeScreen) {
		parent = compositeScreen;
	}
}
