package zennerex.guikit.dialogs;

import au.com.ordermate.guicore.AbstractComponentDecorator;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;

import ordermate.gui.dialogs.OnePressPopup;
import ordermate.gui.scroll.CustomScrollPane;
import ordermate.gui.scroll.DefaultScrollPaneModel;
import ordermate.internationalization.Internationalization;

/**
 * This is a very simple list of buttons on the screen in a popup window of 'N'
 * columns and 'M' rows. You pick the buttons into a Collection object.
 */
public class OnePressPopupWindow extends CustomScrollPane implements ActionListener, OnePressPopup
{
  /**
   * Set by a press on one of the listed buttons or by clear, and reset to null on every start.
   */
  protected JButton selectedButton;

  private List<JButton> buttonList;

  protected PopupWindow parentWindow;

  private boolean isCloseWindow = true;


  public OnePressPopupWindow(String text, Collection<? extends JButton> buttons, int columns, int rows)
  {
    this(text, buttons, columns, rows, false);
  }
  
  public OnePressPopupWindow(String text, Collection<? extends JButton> buttons, int columns, int rows, boolean allowCancel)
  {
    // The clear button is never added through this constructor. The four-argument form passes
    // false for allowCancel, so it hides cancel.
    this(text, buttons, columns, rows, false, allowCancel);
  }
  
  public OnePressPopupWindow(String text, Collection<? extends JButton> buttons, int columns, int rows, boolean hasClearButton, boolean allowCancel)
  {
    super(new DefaultScrollPaneModel(columns, rows));
    this.parentWindow = new PopupWindow();
    this.parentWindow.setOkButtonVisible(false);
    this.parentWindow.setText(text);
    // This is called from the constructor, so an override runs before any subclass fields are set.
    this.parentWindow.setComponent(getMainArea(this));
    this.parentWindow.setCancelButtonText(Internationalization.getLiteralFor("CANCEL"));
    this.parentWindow.setCancelButtonVisible(allowCancel);
    if (hasClearButton) {
    	this.parentWindow.getNavBar().addRight(this.parentWindow.getNavBar().getClearButton());
    	// The clear button reaches gotClear through the PopupWindow clear signal.
    	this.parentWindow.clear.connect(this, "gotClear");
    }
    ((DefaultScrollPaneModel)getModel()).setItems(buttons);
    buttonList = new ArrayList<JButton>();
    for (Iterator it = buttons.iterator() ; it.hasNext() ; )
    {
      Object o = it.next();
      JButton b;
      if (o instanceof AbstractComponentDecorator)
      {
        // The listener goes on the inner button, so event sources are inner buttons. That is why
        // buttonList holds them and not the decorators.
        b = (JButton)((AbstractComponentDecorator)o).getDecorateComponent();
        buttonList.add(b);
      }
      else if (o instanceof JButton)
      {
        b = (JButton)o;
        buttonList.add(b);
      }
      else
        throw new IllegalArgumentException("You must pass in a list of JButtons");
      b.addActionListener(this);
    }
  }
  

  public JComponent getMainArea(JComponent scrollPane)
  {
    return scrollPane;
  }

  /**
   * This is the launcher method. It's very important. When we are called, the invoker is
   * held up and the button for which was an action listener and  which the user actually
   * pressed gets returned. If the user pressed 'cancel' or some how closed the window
   * without pressing a button, we return null.
   */
  public JButton start()
  {
    // Reset so that a cancel or close returns null and not the previous choice.
    selectedButton = null;
    this.parentWindow.start();
    return selectedButton;
  }


  protected PopupWindow getParentWindow()
  {
    return this.parentWindow;
  }


  public void actionPerformed(ActionEvent e)
  {
    super.actionPerformed(e);
    // Every event goes to the superclass. Only the listed buttons count as a selection.
    if (buttonList.contains(e.getSource()))
    {
      selectedButton = (JButton)e.getSource();
      // With isCloseWindow false the window stays open, and start returns the last button pressed
      // once it closes some other way.
      if (isCloseWindow)
    	parentWindow.stop();
    }
  }
  
  public List<JButton> getButtons(){
	  return buttonList;
  }

    public void gotClear() {
        // A new empty button, not null and not in getButtons, so callers can tell clear apart from
        // cancel.
        selectedButton = new JButton("");
        parentWindow.stop();
    }

    public boolean isCloseWindow() {
        return isCloseWindow;
    }

    public void setCloseWindow(boolean isCloseWindow) {
        this.isCloseWindow = isCloseWindow;
    }
}
