/*
 * Links a ranged date search filter to a ZennerexDateRangePanel in both directions. Construction
 * seeds the panel from the filter's start and end. If those are missing, the start falls back to
 * the given date or to midnight today, and the end falls back to the current time.
 * getSearchProperty copies the panel's dates into the filter, or null values when the panel is
 * disabled. propertyChange copies filter changes back into the panel, and the updating flag keeps
 * either direction from setting off the other. Visibility and the enabled state belong to the
 * panel itself.
 */
package zennerex.guikit.search.searchfield;

import au.com.ordermate.oquery.SQLDateType;
import au.com.ordermate.persistence.PropertiedObject;
import au.com.ordermate.search.IRangedSearchFilter;
import au.com.ordermate.search.searchfield.java.AbstractDateRangeSearchField;
import au.com.ordermate.util.DateTimeUtils;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.Action;

import ordermate.database.filters.OptimisedDateRangeSearchFilter;

public class ZennerexDateRangeSearchField extends AbstractDateRangeSearchField implements PropertyChangeListener {
    /**
     * True while dates are being copied between the filter and the panel; propertyChange does
     * nothing while it is set.
     */
    boolean updating = false;
    /**
     * Either supplied through the constructor or created lazily by getDateRangePanel with both
     * dates set to now.
     */
    private ZennerexDateRangePanel dateRangePanel;
    /**
     * Created only by getFixedDatesPanel, so reset leaves fixed periods alone until useFixedDates
     * or that getter has run.
     */
    private ZennerexFixedPeriodsPanel fixedDatesPanel;

    /**
     * Creates a new date range search field
     */
    public ZennerexDateRangeSearchField(String label, PropertiedObject.Property prop, Date startSearchDate, SQLDateType dateType) {
        this(label, prop, startSearchDate, null, dateType);
    }
    
    /**
     * Creates a new date range search field
     */
    public ZennerexDateRangeSearchField(String label, PropertiedObject.Property prop, Date startSearchDate, Action refreshAction, SQLDateType dateType) {
        // Wraps the property in an OptimisedDateRangeSearchFilter using the given SQL date type.
        this(label, new OptimisedDateRangeSearchFilter(prop, dateType), startSearchDate, refreshAction);
    }
    
    /**
     * Creates a new date range search field
     */
    public ZennerexDateRangeSearchField(String label, IRangedSearchFilter<Date> prop, Date startSearchDate, Action refreshAction) {
        this(label, prop, startSearchDate, refreshAction, null);
    }
    
    /**
     * Creates a new date range search field
     */
    public ZennerexDateRangeSearchField(String label, IRangedSearchFilter<Date> prop, Date startSearchDate, Action refreshAction, ZennerexDateRangePanel dateRangePanel) {
        super(label, prop, refreshAction);
        prop.addPropertyChangeListener(this);
        // A start already held by the filter wins over startSearchDate, which is used only when
        // the filter has none.
        Date start = prop.getStart() != null ? prop.getStart() : startSearchDate;

        if (start == null) {
            // default to the start of today
            Calendar startCal = new GregorianCalendar();
            // Clearing hour, minute, second and millisecond makes the default start midnight of
            // today in the default time zone.
            startCal.set(Calendar.HOUR_OF_DAY, 0);
            startCal.set(Calendar.MINUTE, 0);
            startCal.set(Calendar.SECOND, 0);
            startCal.set(Calendar.MILLISECOND, 0);
            start = startCal.getTime();
        }

        this.dateRangePanel = dateRangePanel;
        // A null panel argument makes getDateRangePanel create one here; the end falls back to
        // now, not to the end of today as in reset.
        getDateRangePanel().setDates(start, prop.getEnd() != null ? prop.getEnd() : new Date());
    }

    public ZennerexDateRangeSearchField(String label, PropertiedObject.Property prop, SQLDateType dateType) {
        this(label, prop, null, null, dateType);
    }

    public ZennerexDateRangeSearchField(String label, PropertiedObject.Property prop, Action refreshAction, SQLDateType dateType) {
        this(label, prop, null, refreshAction, dateType);
    }

    
    /**
     * Adds the lazily created fixed-periods panel as the range panel's extra row and returns this
     * for chaining; creating that panel immediately applies its first default future period to the
     * range.
     */
    public ZennerexDateRangeSearchField useFixedDates() {
        getDateRangePanel().setExtraComponent(getFixedDatesPanel());
        return this;
    }
    
    public Component getGuiComponent() {
        return getDateRangePanel();
    }

    public void addAction(Action action) {
        getDateRangePanel().addAction(action);
    }

    public void reset() {
        // Sets the range to the start and end of today, then, if the fixed-periods panel exists,
        // sets it back to its "Today" period, which writes the range again.
        getDateRangePanel().setEndDate(DateTimeUtils.getEndOfDay(new Date()));
        getDateRangePanel().setStartDate(DateTimeUtils.getStartOfDay(new Date()));
        if (fixedDatesPanel != null) {
            fixedDatesPanel.reset();
        }
    }

    public ZennerexDateRangePanel getDateRangePanel() {
        if (dateRangePanel == null) {
            dateRangePanel = new ZennerexDateRangePanel();
        }
        return dateRangePanel;
    }

    public ZennerexFixedPeriodsPanel getFixedDatesPanel() {
        if (fixedDatesPanel == null) {
            fixedDatesPanel = new ZennerexFixedPeriodsPanel(getDateRangePanel());
        }
        return fixedDatesPanel;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // Skips echoing while getSearchProperty writes the panel's dates into the filter, and sets
        // the flag itself so that panel updates cannot re-enter.
        if (!updating) {
            try {
                updating = true;
                getDateRangePanel().setStartDate(super.getSearchProperty().getStart());
                getDateRangePanel().setEndDate(super.getSearchProperty().getEnd());
            } finally {
                updating = false;
            }
        }
    }

    @Override
    public IRangedSearchFilter<Date> getSearchProperty() {
        // Reading the search property writes to it: when enabled the panel's dates are copied in,
        // and when disabled both ends are set to null. The flag is reset in finally so that an
        // exception cannot leave propertyChange muted.
        try {
            updating = true;
            IRangedSearchFilter<Date> searchProp = super.getSearchProperty();
            if (isEnabled()) {
                searchProp.setStart(getDateRangePanel().getStartDate());
                searchProp.setEnd(getDateRangePanel().getEndDate());
            } else {
                searchProp.setStart(null);
                searchProp.setEnd(null);
            }
            return searchProp;
        } finally {
            updating = false;
        }
    }

    public void setVisible(boolean flag) {
        getGuiComponent().setVisible(flag);
    }

    public boolean isVisible() {
        return getGuiComponent().isVisible();
    }


    /**
     * Delegates to the panel, which enables or disables both date buttons.
     */
    public void setEnabled(boolean flag) {
        getGuiComponent().setEnabled(flag);
    }


    public boolean isEnabled() {
        return getGuiComponent().isEnabled();
    }
}
