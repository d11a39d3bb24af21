package zennerex.guikit;

import au.com.ordermate.OrderMateLog;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import ordermate.database.hardware.Terminal;
import ordermate.gui.keypad.Keypad;
import ordermate.gui.modify.ComponentListener;

import org.apache.logging.log4j.core.Logger;

import zennerex.guikit.dialogs.PopupWindow;

/**
 * Logs UI actions (shown panels, button presses, tab selections and screen changes)
 * to a per-terminal actions log.
 */
public final class UIActionLogger implements ComponentListener, ActionListener, ChangeListener{

	/**
	 * Single shared instance; getInstance returns null until init has been called.
	 */
	private static UIActionLogger instance;
	
	private Logger log;

	public static UIActionLogger init() {
		if(instance == null){
			instance = new UIActionLogger();
		}
		return instance;
	}
	
	public static UIActionLogger getInstance(){
		return instance;
	}
	
	/**
	 * Logs to a file named after the local terminal label, under the log.root property value with
	 * "Zennerex\" appended directly, so that value must end with a separator.
	 */
	private UIActionLogger() {
		String name = "Actions-"+Terminal.getLocalHost().getLabel();
		String baseDirectory = System.getProperty("log.root")+"Zennerex\\"; 
		log = OrderMateLog.createLogger(baseDirectory, name, "%d{HH:mm:ss.SSS} %m%n");
	}

	public void componentAdded( Component comp )
	{
		if(comp instanceof JPanel) {

			// If we have a panel we want to know if it's been shown.
			log.info("blip");
			// Panels that are not yet displayable are not logged as shown.
			if(!comp.isDisplayable())
			{
				return;
			}
			if( comp.getName() != null ){
				log.info(comp.getName()+" shown");
			}else {
				// The panel is not named, so look at its parents until we find something with a name.
				Component parent = comp.getParent();
				// Walks up to the nearest named ancestor; if no ancestor has a name, nothing is
				// logged.
				while(parent != null && parent.getName() == null){
					parent = parent.getParent();
				}
				if(parent != null){
					// Dialog and popup ancestors are logged with their hash code so that separate
					// instances can be told apart.
					if(parent instanceof JDialog){
						log.info(parent.hashCode()+" "+parent.getName()+" window shown");

					}else if( parent instanceof PopupWindow ){
						if( ((PopupWindow)parent).getNavBar() != null ){
							log.info( parent.hashCode()+" "+parent.getName()+" "+ ((PopupWindow)parent).getNavBar().getText()+" popup shown" );
						}else {
							log.info( parent.hashCode()+" "+parent.getName()+" popup shown" );
						}
					}
					else if(parent.getName()!=null){
						log.info(parent.getName()+" shown");
					}

				}
			}
		}else if( comp instanceof AbstractButton ) {
			// If there is a button we want to know when it's been pressed.
			if(comp.getName() != null && comp.getName().startsWith("NumKeypad")){
				if(comp.getParent() != null && comp.getParent() instanceof Keypad){
					Keypad keypad = (Keypad) comp.getParent();
					if("loginKeypad".equals(keypad.getName())) {
						// Someone is logging in; the login keypad is named to tell us this.
					}
				}
			}

			// Adds this logger only if it is not already a listener, so a button passed in again
			// is still logged once per press.
			ActionListener[] actionListeners = ((AbstractButton) comp).getActionListeners();
			if(actionListeners.length != 0) {
				boolean found = false;
				for (ActionListener listener : actionListeners) {
					if(listener == this) {
						found = true;
						break;
					}
				}
				if(!found) {
					((AbstractButton) comp).addActionListener(this);
				}
				return;
			}
			((AbstractButton) comp).addActionListener(this);
		} else if( comp instanceof JTabbedPane ) {
			((JTabbedPane)comp).addChangeListener(this);
		}
	}

	public void componentRemoved( Component comp )
	{
	}

	@Override
	public void actionPerformed( ActionEvent e )
	{
		AbstractButton but = (AbstractButton)e.getSource();
		// Buttons with no top-level ancestor are logged as pressed in a dialog too.
		if(but.getTopLevelAncestor() instanceof JDialog || but.getTopLevelAncestor() == null){
			log.info(but.getName()+" : "+but.getText()+" pressed in Dialog");
		}else{
			log.info(but.getName()+" : "+but.getText()+" pressed");
		}
	}

	public void screenChanging( AbstractScreen currentScreen )
	{
		log.info("Starting " + currentScreen.getName());
	}

	public void screenChanged( AbstractScreen currentScreen )
	{
		log.info("Started "+currentScreen.getName());
	}
	
	public void dialogStarted(AbstractScreen currentScreen) {
		log.info("Dialog started "+currentScreen.getName());
	}

	@Override
	public void stateChanged(ChangeEvent e) {
		// Every selection change on a tabbed pane is logged with the newly selected index.
		log.info(((JTabbedPane)e.getSource()).getName()+"  Tab Selected, Index "+((JTabbedPane)e.getSource()).getSelectedIndex());
		
	}

	public void dialogStopped() {
		log.info("Dialog stopped");
	}

}
