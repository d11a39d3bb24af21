// Stand-in for the outside framework's IDateRangePanel, written from its callers here.
package au.com.ordermate.search.control;

/** Marks a component where a range of dates is picked. */
public interface IDateRangePanel {
}
