package zennerex.guikit.dialogs;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

import ordermate.internationalization.Internationalization;
import ordermate.signals.Signal;
import ordermate.signals.Signals;

import zennerex.guikit.NavBar;
import zennerex.guikit.ScreenResource;

/**
 * This is a very simple popup style window that you can use in place of JDialog's.
 * It consists of a NavBar at the bottom with a JPanel holding the component above it.
 */
public class PopupWindow extends JPanel implements AncestorListener{
    /**
     * Left and right padding used by the bordered constructors is 30 px.
     */
    public static final int BORDER_SPACE = 30;
    private static final int ALMOST_FULLSCREEN_OFFSET = 50;
	
              private boolean result;
              private Point displayLocation;
private NavBar navBar;
private JPanel mainArea;
private JComponent component;
					public Signal visibleSignal=Signals.createSignal(Boolean.class,"isVisible");
			  		public final Signal clear = Signals.createSignal();   
					/**
					 * Passed straight to ScreenResource.startModalWindow on every start.
					 */
					public boolean baseDialog = false; 
                public PopupWindow() {
                    // Back is added first and hidden, then cancel on the left labelled NO, then OK
                    // on the right. No clear button is added here.
                    this(new NavBar());
                    
                    this.navBar.addLeft(this.navBar.getBackButton());
                    this.navBar.getBackButton().setVisible(false);
                    
                    this.navBar.addLeft(this.navBar.getCancelButton());
                    this.navBar.addRight(this.navBar.getOkButton());
                    this.setCancelButtonText(Internationalization.getLiteralFor("NO"));
                }

public PopupWindow(NavBar nav)
{
  // Adds no buttons of its own. The given NavBar is used as it stands, with the border shown.
  this(nav,true);

}

public PopupWindow(boolean showBorder)
{
  this(new NavBar(),showBorder);
  
  this.navBar.addLeft(this.navBar.getBackButton());
  this.navBar.getBackButton().setVisible(false);
  
  // Unlike the default constructor, this one also adds the clear button, hidden until
  // setClearButtonVisible.
  this.navBar.addRight(this.navBar.getClearButton());
  this.navBar.getClearButton().setVisible(false);
  
  this.navBar.addLeft(this.navBar.getCancelButton());
  this.navBar.addRight(this.navBar.getOkButton());
  this.setCancelButtonText(Internationalization.getLiteralFor("NO"));
}

public PopupWindow(NavBar nav, boolean showBorder)
{
  super(new BorderLayout());

  this.mainArea = new JPanel(new BorderLayout());
  if(showBorder)
	  this.mainArea.setBorder(new EmptyBorder(15, BORDER_SPACE, 15, BORDER_SPACE));
  this.component = null;

  this.navBar = nav;

  this.add(this.mainArea,BorderLayout.CENTER);
  this.add(navBar,BorderLayout.SOUTH);

  this.navBar.ok.connect(this, "gotOk");
  this.navBar.cancel.connect(this, "gotCancel");
  // Back sets result to false and closes, exactly as cancel does.
  this.navBar.back.connect(this, "gotCancel");  //here back allways does the same as cancel
  this.navBar.clear.connect(this, "gotClear");
  // Listens to itself so visibleSignal fires when the panel is added to or removed from a shown
  // hierarchy.
  this.addAncestorListener(this);
}


public final NavBar getNavBar()
	{
	  return navBar;
	}

/**
 * After this, the OK, cancel, back and clear buttons no longer set result or close the window.
 */
public void disconnectNavBar()
{
  this.navBar.ok.disconnect(this);
  this.navBar.cancel.disconnect(this);
  this.navBar.back.disconnect(this);
  this.navBar.clear.disconnect(this);
  this.remove(this.navBar);
}


/**
 * Replaces any earlier component. A null argument only removes the current one.
 */
public void setComponent(JComponent comp)
	{
        if (this.component != null) 
        {
            this.mainArea.remove(this.component);
        }
            this.component = comp;
        if (comp != null) 
        {
          	this.mainArea.add(this.component,BorderLayout.CENTER);
        }	    
	}
/**
 * In case you have decided programatically that the cancel button might not even do something
 * you can forestall user confusion by hiding it.
 * @param isVisible true if you want the button visible
 */
public void setCancelButtonVisible(boolean isVisible)
	{
	  this.navBar.getCancelButton().setVisible(isVisible);
	}
public void setOkButtonVisible(boolean isVisible)
{
  this.navBar.getOkButton().setVisible(isVisible);
}
public void setOkButtonEnable(boolean isEnable)
{
  this.navBar.getOkButton().setEnabled(isEnable);
}



/**
 * The back button is hidden by the default constructors; you can swap it in
 * and out later.
 * @param isVisible true if you want the button visible
 */
	public void setBackButtonVisible(boolean isVisible)
	{
	  this.navBar.getBackButton().setVisible(isVisible);
	}

	
	/**
	 * Set the visiblity of the clear button.
	 */
	public void setClearButtonVisible(boolean isVisible)
	{
	  this.navBar.getClearButton().setVisible(isVisible);
	}
	
	/**
	 * Set the header text of the nav bar.
	 */
	public void setText(String text)
	{
	  this.navBar.setText(text);
	}
	
	/**
	 * Set the text of the default "No" or cancel or nav button on the left
	 */
	public void setCancelButtonText(String text)
	{
	  // A null text shows an empty label.
	  if (text == null)
	    text = "";
	  this.navBar.getCancelButton().setText(text);
	}

	
	public void setOKButtonText(String text)
	{
	  if (text == null)
	    text = "";
	  this.navBar.getOkButton().setText(text);
	}
	
	
	public void setClearButtonText(String text)
	{
	  if (text == null)
		    text = "";
	  this.navBar.getClearButton().setText(text);
	}
	
	/**
	 * Set the font of the nav bar's centre text.
	 */
	public void setCenterFont(Font newFont) {
	    this.navBar.setCenterFont(newFont);
	}
	
	public boolean start()
	{
	  // result is read after startModalWindow returns. It is not reset here, so a close without OK
	  // or cancel returns the value from the previous run, initially false.
	  ScreenResource.startModalWindow(this,this.displayLocation,this.baseDialog);
	  return this.result;
	}
	
	public boolean startFillTheFrame()
	{
		Dimension dim = ScreenResource.getTarget().getSize();
		// For example, a 1024x768 target gives a preferred size of 974x718.
		Dimension newDim = new Dimension(dim.width - ALMOST_FULLSCREEN_OFFSET, dim.height - ALMOST_FULLSCREEN_OFFSET);
		this.setPreferredSize(newDim);
		return this.start();
	}
	
	
	public boolean getResult()
	{
	  return this.result;
	}
	
	public final void stop()
	{
		// A stop before start or a second stop does nothing.
		if(this.isShowing())
			ScreenResource.stopWindow(this);
	}
	
	public void setVisible(boolean value)
	{
		// Listeners see the new value before the change takes effect.
		this.visibleSignal.emit(Boolean.valueOf(value));
		super.setVisible(value);
	}	
	public void gotOk()
	{
	  this.result = true;
	  this.stop();
	}
	
	public void gotCancel()
	{
	  this.result = false;
	  this.stop();
	}
	
	public void gotClear()
	{
	  // Clear neither sets result nor closes. Listeners of clear decide what happens.
	  this.clear.emit();
	}
public Point getDisplayLocation(){
 return this.displayLocation;	
}
public void setDisplayLocation(Point value){
	this.displayLocation = value;
}

public void ancestorAdded(AncestorEvent event) {
	this.visibleSignal.emit(Boolean.TRUE);
}
public void ancestorMoved(AncestorEvent event) {
}
public void ancestorRemoved(AncestorEvent event) {
		this.visibleSignal.emit(Boolean.FALSE);
}

public boolean isBaseDialog() {
	return baseDialog;
}

public void setBaseDialog(boolean b) {
	baseDialog = b;
}

}
