/*
 * Shows a start date and an end date as two labelled buttons. Pressing either button opens a
 * CalendarDialog that starts at the current date and marks the dates supplied by the flag
 * strategy. The picked date is stored, dateChanged is emitted and the optional refresh action is
 * run. Setters called from other code only store dates and redraw the button text, so they neither
 * emit the signal nor refresh. The dates are also mapped to shifts and trading days through Shift
 * lookups. An optional extra component fills a third, full-width row, and setting it rebuilds the
 * layout.
 */
package zennerex.guikit.search.searchfield;

import au.com.ordermate.gui.GraphPaperLayout;
import au.com.ordermate.persistence.PersistenceManager;
import au.com.ordermate.persistence.PropertiedObject;
import au.com.ordermate.search.control.IDateRangePanel;
import au.com.ordermate.search.control.RefreshAction;
import au.com.ordermate.util.DateTimeUtils;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import ordermate.database.finance.Shift;
import ordermate.database.misc.TradingDay;
import ordermate.signals.Signal;
import ordermate.signals.Signals;

import zennerex.guikit.dialogs.CalendarDialog;

public class ZennerexDateRangePanel extends JPanel implements ActionListener, IDateRangePanel {
    private JButton startDateButton;
    private Date startDate;

    private JButton endDateButton;
    private Date endDate;

    private RefreshAction refAction;

    private String startString;
    private String endString;

    private JComponent extraComponent;

    /**
     * Defaults to a strategy that yields no dates, so the calendar marks nothing until
     * setFlagStrategy replaces it; getDates is asked again on every button press.
     */
    private FlaggedDateStrategy flagStrategy = new NoFlagsStrategy();
    /**
     * Emitted only after a date is picked through one of the buttons; setDates, setStartDate and
     * setEndDate change the dates without emitting it.
     */
    public final Signal<?, ?, ?, ?, ?> dateChanged = Signals.createSignal();



    /**
     * Both dates start at the current moment, with the default labels and no refresh action.
     */
    public ZennerexDateRangePanel() {
        this(Calendar.getInstance(), Calendar.getInstance());
    }
    
    public ZennerexDateRangePanel(Calendar start, Calendar end) {
        this(start, end, "Start date:", "End date:", null);
    }

    /**
     * Creates a new date range panel
     */
    public ZennerexDateRangePanel(Calendar start, Calendar end, String startString, String endString, RefreshAction refAction) {
        // The null layout is replaced in layoutComponents before any child is added.
        super(null);
        startDateButton = new JButton();

        endDateButton = new JButton();
        this.startString = startString;
        this.endString = endString;

        this.startDate = start.getTime();
        this.endDate = end.getTime();

        this.startDateButton.setName("startDateButton");


        startDateButton.addActionListener(this);

        this.endDateButton.setName("endDateButton");


        endDateButton.addActionListener(this);

        this.refAction = refAction;

        // extraComponent is still null at this point, so the panel starts with two rows until
        // setExtraComponent rebuilds it.
        layoutComponents();
        updateGui();
    }

    private void layoutComponents() {
        if (extraComponent != null) {
            // The rectangles below are (column, row, width, height) cells on a two-column grid;
            // the third row exists only for the extra component, which spans both columns.
            setLayout(new GraphPaperLayout(new Dimension(2, 3), 3, 3));
        } else {
            setLayout(new GraphPaperLayout(new Dimension(2, 2), 3, 3));
        }
        add(new JLabel(startString), new Rectangle(0, 0, 1, 1));
        add(startDateButton, new Rectangle(1, 0, 1, 1));

        add(new JLabel(endString), new Rectangle(0, 1, 1, 1));
        add(endDateButton, new Rectangle(1, 1, 1, 1));

        if (extraComponent != null) {
            add(extraComponent, new Rectangle(0, 2, 2, 1));
        }
    }

    /**
     * A null action is ignored; otherwise the same action listens to both buttons, so it runs on
     * every start or end press, including presses whose calendar returns nothing.
     */
    public void addAction(Action action) {
        if (action != null) {
            startDateButton.addActionListener(action);
            endDateButton.addActionListener(action);
        }
    }

    /**
     * Looks the start shift up twice; a date with no shift yields null here rather than a failed
     * call.
     */
    public TradingDay getStartTradingDay() {
        return getStartShift() == null ? null : getStartShift().getTradingDay();
    }

    public TradingDay getEndTradingDay() {
        return getEndShift() == null ? null : getEndShift().getTradingDay();
    }

    /**
     * Each call performs a fresh lookup from the stored date; nothing is cached, so results follow
     * later date changes.
     */
    public Shift getStartShift() {
        return Shift.getFirstShiftForDate(startDate);
    }

    public Shift getEndShift() {
        return Shift.getFirstShiftForDate(endDate);

    }

    public Date getStartDate() {
        return startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setDates(Calendar start, Calendar end) {
        setDates(start.getTime(), end.getTime());
    }

    public void setDates(Date startDate, Date endDate) {
        setStartDate(startDate);
        setEndDate(endDate);
    }

    /**
     * Null is accepted and shows as an empty button label; no signal is emitted and no refresh is
     * fired.
     */
    public void setStartDate(Date start) {
        this.startDate = start;
        updateGui();
    }

    public void setEndDate(Date end) {
        this.endDate = end;
        updateGui();
    }

    @Override
    public void setEnabled(boolean enabled) {
        getStartButton().setEnabled(enabled);
        getEndButton().setEnabled(enabled);
        super.setEnabled(enabled);
    }

    @Override
    public boolean isEnabled() {
        // Only the two buttons decide the result, and a missing button counts as disabled; the
        // panel's own flag, set through super.setEnabled, is not consulted.
        if (getStartButton() == null || getEndButton() == null) {
            return false;
        }
        return getStartButton().isEnabled() && getEndButton().isEnabled();
    }

    public JButton getStartButton() {
        return startDateButton;
    }

    public JButton getEndButton() {
        return endDateButton;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (getStartButton().equals(e.getSource())) {

            // A null result leaves the date unchanged and skips both the signal and the refresh.
            Date newDate = gotButtonPressed(startDate);
            if (newDate != null) {
                setStartDate(newDate);
                dateChanged.emit();
                fireRefresh();
            }

        } else if (getEndButton().equals(e.getSource())) {

            Date newDate = gotButtonPressed(endDate);
            if (newDate != null) {
                // The picked end date is moved to the end of its day, so picking the same day on
                // both buttons covers that whole day; the start date is stored exactly as
                // returned.
                setEndDate(DateTimeUtils.getEndOfDay(newDate));
                dateChanged.emit();
                fireRefresh();
            }
        }
    }

    private Date gotButtonPressed(Date selectedDate) {
        // With no current date the calendar opens on today, yet setup still receives the null
        // value together with the strategy's flagged dates.
        CalendarDialog dialog = new CalendarDialog(selectedDate == null ? new Date() : selectedDate);
        dialog.setup(selectedDate, flagStrategy.getDates());
        return dialog.start();
    }

    private void updateGui() {
        // Null dates show as empty text; otherwise DateTimeUtils' medium date format is used.
        startDateButton.setText(getStartDate() == null ? "" : DateTimeUtils.getMediumDateFormat().format(getStartDate()));
        endDateButton.setText(getEndDate() == null ? "" : DateTimeUtils.getMediumDateFormat().format(getEndDate()));
    }

    /**
     * Helper method to fire a refresh to any of the listeners
     */
    public void fireRefresh() {
        if (refAction != null) {
            // Without a refresh action nothing happens; otherwise the action receives an event
            // with id 1 and command "refresh", sourced from this panel.
            ActionEvent event = new ActionEvent(this, 1, "refresh");
            refAction.actionPerformed(event);
        }
    }

    public FlaggedDateStrategy getFlagStrategy() {
        return flagStrategy;
    }

    public void setFlagStrategy(FlaggedDateStrategy flagStrat) {
        this.flagStrategy = flagStrat;
    }

    public void setExtraComponent(JComponent newExtraComponent) {
        this.extraComponent = newExtraComponent;
        // The layout is rebuilt from an empty panel so the extra row appears.
        removeAll();
        layoutComponents();
    }

    /**
     * Returns an empty array rather than null, so callers can iterate it directly.
     */
    static class NoFlagsStrategy implements FlaggedDateStrategy {
        @Override
        public Date[] getDates() {
            return new Date[]{};
        }
    }

    /**
     * Flags the date property value of each object that the query returns for the class given at
     * construction.
     */
    public static class QueryTypeWithDatePropertyFlagStrategy<T extends PropertiedObject> implements FlaggedDateStrategy {

        private String query;
        private Class clazzType;
        private PropertiedObject.Property<Date> dateProp;

        public QueryTypeWithDatePropertyFlagStrategy(Class<T> clazz, PropertiedObject.Property<Date> dateProp, String query) {
            this.query = query;
            this.clazzType = clazz;
            this.dateProp = dateProp;
        }

        @Override
        public Date[] getDates() {
            List<Date> toReturn = new ArrayList<Date>();

            // The query runs on every getDates call, which happens each time a calendar opens; one
            // date is added per object, so duplicate and null values pass through unchanged.
            List<T> types = PersistenceManager.getObjectList(clazzType, query, null);

            for (T type : types) {
                toReturn.add(type.getPropertyValue(dateProp));
            }

            return toReturn.toArray(new Date[toReturn.size()]);
        }
    }

    interface FlaggedDateStrategy {
        public Date[] getDates();
    }
}
