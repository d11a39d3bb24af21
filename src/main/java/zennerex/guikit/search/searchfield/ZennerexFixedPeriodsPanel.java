/*
 * Shows a button labelled with the selected FixedPeriod. Clicking it opens an ObjectPopupWindow
 * over the default future periods, writes the chosen period's dates into the linked
 * ZennerexDateRangePanel and fires that panel's refresh. A date picked through the range panel's
 * own buttons emits dateChanged, which relabels this button as a custom range. The period list is
 * rebuilt whenever DayPart objects are reported as edited, and the panel hides itself while that
 * list is empty.
 */
package zennerex.guikit.search.searchfield;

import au.com.ordermate.gui.ObjectEditedDespatch;
import au.com.ordermate.gui.ObjectEditedListener;
import au.com.ordermate.search.filter.FixedPeriod;
import au.com.ordermate.util.HtmlUtils;

import ca.odell.glazedlists.BasicEventList;
import ca.odell.glazedlists.EventList;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

import ordermate.database.misc.DayPart;

import zennerex.guikit.dialogs.ObjectPopupWindow;

/**
 * GUI Component that lets the user pick one of the pre-defined date ranges
 */
public class ZennerexFixedPeriodsPanel extends JPanel implements ActionListener, ObjectEditedListener {

    /** button label shown once the dates have been changed by hand */
    private String CUSTOM_DATE_RANGE = "Custom Date Range";
    /**
     * Required; the constructor rejects null.
     */
    private ZennerexDateRangePanel rangePanel;
    private ObjectPopupWindow dialog;
    private JButton button;
    /**
     * Protected by its own write lock while refreshList replaces its contents.
     */
    private final EventList<FixedPeriod> datesList = new BasicEventList<FixedPeriod>();

    public ZennerexFixedPeriodsPanel(ZennerexDateRangePanel yourPanel) {
        super(new BorderLayout());
        if (yourPanel == null) {
            throw new IllegalArgumentException("Cannot have a Fixed Period Panel without a DateRangePanel");
        }

        this.rangePanel = yourPanel;
        // The handler is named by a string, so renaming gotDateChanged means updating this string
        // as well.
        this.rangePanel.dateChanged.connect(this, "gotDateChanged");
        setupComponents();
        ObjectEditedDespatch.getInstance().addListener(DayPart.class, this);
        // get(0) needs at least one default future period; the chosen period immediately sets the
        // range panel's dates and fires its refresh.
        setSelectedFixedPeriod(FixedPeriod.getDefaultFuturePeriods().get(0));
    }

    public void gotDateChanged() {
        button.setText(CUSTOM_DATE_RANGE);
    }

    public void reset() {
        // Looks the period up by its "Today" label; a null result changes neither the dates nor
        // the button text.
        setSelectedFixedPeriod(FixedPeriod.getDefaultFixedPeriodForLabel("Today"));
    }

    private void setupComponents() {
        // The initial "Today" label is overwritten by the first future period chosen in the
        // constructor straight after.
        button = new JButton(FixedPeriod.getDefaultFixedPeriodForLabel("Today").getLabel());
        button.setName("fixedPeriod");
        button.addActionListener(this);
        refreshList();
        add(button);
    }


    public void objectEdited(Class clazz) {

        // Only DayPart edits rebuild the period list; edits to other classes are ignored.
        if (DayPart.class.equals(clazz)) {
            button.removeActionListener(this);
            refreshList();
            button.addActionListener(this);
        }
    }

    private void refreshList() {
        try {
            datesList.getReadWriteLock().writeLock().lock();
            datesList.clear(); // clear first so the list is rebuilt from scratch
            datesList.addAll(FixedPeriod.getDefaultFuturePeriods());


            // An empty list hides the whole panel, button included.
            if (datesList.size() == 0) {
                setVisible(false);
            } else {
                setVisible(true);
            }
        } finally {
            datesList.getReadWriteLock().writeLock().unlock();
        }
    }


    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(button)) {
            gotButtonClicked();
        }
    }

    private void gotButtonClicked() {
        dialog = new ObjectPopupWindow("Select Range", datesList, 3, 3, true, new ObjectPopupWindow.ObjectDisplayableLabelStrategy<FixedPeriod>() {

            @Override
            public String getDisplayableLabel(FixedPeriod object) {
                return object != null ? HtmlUtils.html(object.toString()) : "";
            }
        });
        Object result = dialog.start();
        // A null result leaves both the range and the label untouched.
        setSelectedFixedPeriod((FixedPeriod) result);

    }

    private void setSelectedFixedPeriod(FixedPeriod fixedPeriod) {
        if (fixedPeriod != null) {
            // setDates does not emit dateChanged, so the custom-range label is not triggered; the
            // button then shows the period's own text.
            rangePanel.setDates(fixedPeriod.getStartDate(), fixedPeriod.getEndDate());
            rangePanel.fireRefresh();
        }

        if (fixedPeriod != null) {
            button.setText(fixedPeriod.toString());
        }
    }

    public void refreshRangePanel() {
        // Strips "Due " from the current label to find the period by label again, then reapplies
        // its current dates; a custom-range or unknown label changes nothing if the lookup yields
        // null.
        setSelectedFixedPeriod(FixedPeriod.getDefaultFixedPeriodForLabel(button.getText().replace("Due ", "")));
    }
}
