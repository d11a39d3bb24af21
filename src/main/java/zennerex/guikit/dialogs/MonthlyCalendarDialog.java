/*
 * Runs a calendar dialog that accepts only dates after today and falls back to the current date
 * for anything else. `gotDate` checks the user's pick, and the `setSelectedDate` override checks
 * dates set in code. An optional extra nav bar button lets the user choose "no date": it emits
 * `nullDate`, and `gotNullDate` clears the selection and fires the nav bar's ok signal. `go` shows
 * the parent window.
 */
package zennerex.guikit.dialogs;

import au.com.ordermate.gui.actions.BasicAction;
import au.com.ordermate.util.DateTimeUtils;

import java.awt.event.ActionEvent;
import java.util.Date;

import javax.swing.Icon;
import javax.swing.JButton;

import ordermate.signals.Signal;
import ordermate.signals.Signals;

public class MonthlyCalendarDialog extends CalendarDialog {

    private Signal nullDate = Signals.createSignal();

    public MonthlyCalendarDialog(Date startDate, String nullDateButtonText, Icon nullButtonIcon) {
        super(startDate);

        // Calls the parent version directly, so the start date is applied without the after-today
        // check in the override below.
        super.setSelectedDate(startDate);

        // The no-date button is added only when its text is non-null and non-empty. The signal is
        // connected to `gotNullDate` by method name.
        if (nullDateButtonText != null && !nullDateButtonText.isEmpty()) {
            nullDate.connect(this, "gotNullDate");
            final JButton noExpiryDateButton = parentWindow.getNavBar().constructButton(
                    new BasicAction(nullDateButtonText, nullButtonIcon, nullDateButtonText) {

                        @Override
                        public void actionPerformed(ActionEvent e) {
                            MonthlyCalendarDialog.this.nullDate.emit();
                        }
                    });
            parentWindow.getNavBar().addRight(noExpiryDateButton);
        }
    }

    @Override
    protected void gotDate() {
        Date selected = monthView.getSelectionDate();
        // A pick that is not after today is rejected with a message, and the selection is reset to
        // now.
        if (DateTimeUtils.dateIsAfterToday(selected)) {
            super.gotDate();
        } else {
            Dialogs.displayOkDialog("Selection Date cannot be before today.", "Date Selection");
            setSelectedDate(new Date());
        }
    }

    private boolean selectableDate(Date selectDate) {
        // A null date counts as not selectable, so `setSelectedDate(null)` falls back to the
        // current date.
        if (selectDate != null) {
            return DateTimeUtils.dateIsAfterToday(selectDate);
        }
        return false;
    }

    @Override
    protected void setSelectedDate(Date selectedDate) {
        if (selectableDate(selectedDate)) {
            super.setSelectedDate(selectedDate);
        } else {
            super.setSelectedDate(new Date());
        }
    }

    public boolean go() {
        return Dialogs.displayDialog(parentWindow, null, null);
    }

    @Deprecated
    @Override
    public Date start() {
        return super.start();
    }

    public void gotNullDate() {
        // The selection is cleared before ok is emitted, so anything that reads `selectedDate` on
        // ok sees null.
        selectedDate = null;
        parentWindow.getNavBar().ok.emit();
    }
}
