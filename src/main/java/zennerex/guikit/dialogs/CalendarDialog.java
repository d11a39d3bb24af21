/*
 * Shows a month calendar inside a PopupWindow and returns the day the user picks. The constructor
 * wires four signals to month and year arrow buttons on the nav bar. Each arrow handler shifts the
 * calendar's current selection and scrolls the view to it. Clicking a day fires the month view's
 * action, which copies the selection into selectedDate and emits the nav bar's ok signal, so
 * start() treats a click as confirmation, while the cancel button stops the window. Call setup()
 * before start() to preset the selection and the flagged days.
 */
package zennerex.guikit.dialogs;

import au.com.ordermate.gui.adminkit.AdminGuiUtils;
import au.com.ordermate.util.image.IconLoader;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JLabel;
import javax.swing.JPanel;

import ordermate.internationalization.Internationalization;
import ordermate.signals.Signal;
import ordermate.signals.Signals;

import org.jdesktop.swingx.JXMonthView;

/**
 * Dialog to get a date from the user.  Used calender view that supports flagged days. See {@link #setup} on how to set
 * this up to get just a day.  Uses {@link PopupWindow} so all parent dialog utils can handle this.
 *
 */

public class CalendarDialog extends JPanel implements ActionListener
{
  /**
   * The month view holds the live selection, while selectedDate is set only when a day is clicked,
   * so arrow navigation alone never changes it.
   */
  protected JXMonthView monthView;
  protected Date selectedDate;
  protected PopupWindow parentWindow;

  
  private Signal back = Signals.createSignal();
  private Signal backYear = Signals.createSignal();
  private Signal forwardYear = Signals.createSignal();
  private Signal forwardMonth = Signals.createSignal();

  
  public CalendarDialog()
  {
    this(new Date());
  }

  public CalendarDialog(Date startDate)
  {
    this.monthView = new JXMonthView(startDate);
    monthView.addActionListener(this);
    monthView.setName("monthCalenderView");

      // The strings name the handler methods below, so renaming one of those methods means
      // changing its string here too.
      back.connect(this, "gotBack");
      backYear.connect(this, "gotBackYear");
      forwardYear.connect(this, "gotForwardYear");
      forwardMonth.connect(this, "gotForwards");
      
      
    parentWindow = new PopupWindow();
    parentWindow.setOkButtonVisible(false);
    parentWindow.setText("Select Date:");
    parentWindow.setComponent(monthView);
    parentWindow.setCancelButtonText(Internationalization.getLiteralFor("CANCEL"));
    parentWindow.setCancelButtonVisible(true);
    parentWindow.getNavBar().cancel.connect(this, "gotCancel");
    parentWindow.setOkButtonVisible(false);
      
      // The cancel button is moved to the left, followed by the month arrows; the year arrows go
      // on the right, each pair labelled between its two buttons.
      parentWindow.getNavBar().addLeft(parentWindow.getNavBar().getCancelButton());
      parentWindow.getNavBar().addLeft(parentWindow.getNavBar().constructButton(IconLoader.get("/zennerex/images/leftarrow.png"),"","backMonthButton" ,back));
      parentWindow.getNavBar().addLeft(new JLabel("Month"));
      parentWindow.getNavBar().addLeft(parentWindow.getNavBar().constructButton(IconLoader.get("/zennerex/images/rightarrow.png"),"","forwardMonthButton" ,forwardMonth));
      parentWindow.getNavBar().addRight(parentWindow.getNavBar().constructButton(IconLoader.get("/zennerex/images/leftarrow.png"),"","backYearButton" ,backYear));
      parentWindow.getNavBar().addRight(new JLabel("Year"));
      parentWindow.getNavBar().addRight(parentWindow.getNavBar().constructButton(IconLoader.get("/zennerex/images/rightarrow.png"),"","forwardYearButton" ,forwardYear));

      
    // Shared setup runs last, after the listener and the name have been applied.
    AdminGuiUtils.getInstance().standardMonthViewSetup(monthView);

  }
  public void gotBack()
  {
      Calendar cal= Calendar.getInstance();
      cal.setTime(monthView.getSelectionDate());
      // Calendar.add keeps the day inside the target month, so stepping back from the 31st into a
      // 30-day month lands on the 30th.
      cal.add(Calendar.MONTH, -1);
      setSelectedDate(cal.getTime()); 
      
  }
    public void gotForwards()
  {
      Calendar cal= Calendar.getInstance();
      cal.setTime(monthView.getSelectionDate());
      cal.add(Calendar.MONTH, 1);
      setSelectedDate(cal.getTime()); 
  }
     public void gotBackYear()
  {
      Calendar cal= Calendar.getInstance();
      cal.setTime(monthView.getSelectionDate());
      cal.add(Calendar.YEAR, -1);
      setSelectedDate(cal.getTime()); 
  }
    public void gotForwardYear()
  {
      Calendar cal= Calendar.getInstance();
      cal.setTime(monthView.getSelectionDate());
      // Stepping a year from the 29th of February lands on the 28th when the target year is not a
      // leap year.
      cal.add(Calendar.YEAR, 1);
      setSelectedDate(cal.getTime()); 
      
      
  }
  protected void setSelectedDate(Date selectedDate)
  {
    // A null date is ignored; the display scrolls first so the newly selected day is on screen.
    if (selectedDate != null) {
      monthView.setFirstDisplayedDay(selectedDate);
      monthView.setSelectionDate(selectedDate);
    }
  }

    public void gotCancel()
    {
      parentWindow.stop();
    }
  
  public void setup(Date startDate, Date[] flaggedDates)
  {
    monthView.setSelectionDate(startDate);
    // A null array is replaced with an empty one, so the view always receives an array.
    monthView.setFlaggedDates(flaggedDates == null? new Date[0]:flaggedDates);
  }

  public Date getSelectedDate()
  {
    // Returns a copy, so callers cannot change the stored date through the returned object.
    return selectedDate != null ? new Date(selectedDate.getTime()) : null;
  }

  public Date start()
  {
    // Defaults to today, so the arrow handlers always have a selection to step from.
    if (monthView.getSelectionDate() == null)
    {
      monthView.setSelectionDate(new Date());
    }

    // A confirmed dialog yields the clicked day; any other outcome, including cancel, yields null.
    boolean okPressed = Dialogs.displayDialog(parentWindow, null, null);
    if (okPressed)
    {
      return getSelectedDate();
    }
    else
    {
      return null;
    }
  }

  public void actionPerformed(ActionEvent e)
  {
    // Only the month view's own action counts as picking a date.
    if (e.getSource().equals(monthView))//same as if you hit ok. ok will just stop and check valid.
    {
      gotDate();
    }
  }

  protected void gotDate()
  {
    // The date is captured before ok is emitted, so start() can read the clicked day once the
    // dialog reports success.
    selectedDate = monthView.getSelectionDate();
    parentWindow.getNavBar().ok.emit();
  }

    public JXMonthView getJXMonthView()
    {
        return monthView;
    }
}
