/*
 * Builds HTML lines for an account's item details view, showing table or tab state, per-course
 * headers with the time each course was called, and items grouped by name and ordered by seat.
 * addDetails sets the shared group and table flag, writes the state line, then walks every course.
 * Each course with items goes through doItems, which groups and sorts the summaries and hands each
 * one to doItemSummary. Course-call times come from the earliest matching event log record within
 * the account's open period. Total and due lines still come from the inherited getDetails.
 */
package zennerex.guikit.showitem;

import au.com.ordermate.oquery.ObjectQuery;
import au.com.ordermate.oquery.Query;
import au.com.ordermate.oquery.SQLDateType;
import au.com.ordermate.persistence.PersistenceManager;
import au.com.ordermate.util.HtmlUtils;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import ordermate.database.misc.Course;
import ordermate.database.misc.EventLogRecord;
import ordermate.database.misc.SystemProperty;
import ordermate.database.sales.BarTabAccount;
import ordermate.database.sales.ItemGroup;
import ordermate.database.sales.SalesComponent;
import ordermate.database.sales.SalesItem;
import ordermate.database.sales.SalesItemSummary;
import ordermate.database.sales.SalesLineItem;
import ordermate.database.sales.TableAccount;
import ordermate.database.sales.printSummary.GroupByNameStrategy;
import ordermate.database.sales.printSummary.SalesItemSummaryGroup;
import ordermate.database.sales.printSummary.SummaryGroupCreator;
import ordermate.database.tables.LogicalTable;
import ordermate.database.tables.LogicalTableState;
import ordermate.internationalization.Internationalization;

class EnhancedShowItemsDetails extends ShowItemsDetails {

  /**
   * One default-locale time format is shared by the created, closed, state and course-called
   * stamps; DateFormat instances are not thread-safe, so one details object should not be used
   * from several threads at once.
   */
  private DateFormat timeFormat = DateFormat.getTimeInstance();
  private ItemGroup group;
  private boolean isTableAccount = false;

  @Override
  protected void addDetails(List<String> lines, ItemGroup currentGroup) {
    LogicalTable table = null;

    // Kept in a field because doState, doCourse and doItemSummary all read it. It and the table
    // flag are reset on every addDetails call before any of them run.
    group = currentGroup;
    isTableAccount = false;

    // Only a table account sets the flag, which later turns on the seat column and the "No Items"
    // lines; a bar tab may still supply a table for the state line.
    if (group instanceof TableAccount) {
      table = ((TableAccount)group).getTable();
      isTableAccount = true;
    } else if (group instanceof BarTabAccount) {
      table = ((BarTabAccount)group).getLogicalTable();
    }

    doState(lines, table);

    for (Course course : Course.getCourses()) {
      doCourse(lines, course);
    }
  }

  /**
   * Writes a single line: the creation time, then either the table state and its time for an open
   * account whose table has a state, or the closing time once the account is closed. The trailing
   * <br> separates it from the course lines.
   */
  private void doState(List<String> lines, LogicalTable table) {
    StringBuilder SB = new StringBuilder("Created: ").append(timeFormat.format(group.getAccount().getCreationDateTime()));

    if (group.isOpen()) {
      if (table != null && group.isOpen() && table.getTableState() != null) {
        SB.append("<br>Table State: \"").append(table.getTableState().getLabel()).append("\"");

        if (table.getStateTime() != null) {
          // The state time is passed to Date(long), so it is taken as epoch milliseconds.
          Date time = new Date(table.getStateTime());
          SB.append(" at ").append(timeFormat.format(time));
        }
      }
    } else {
      SB.append("<br>Closed: ").append(timeFormat.format(group.getAccount().getClosedDateTime()));
    }

    SB.append("<br>");

    lines.add(SB.toString());
  }

  /**
   * For table accounts, builds a green course header and, when a table state is bound to this
   * course, looks up when that state was first reached; other groups get no header. The course's
   * items are then written, or else a "No Items" line for table accounts unless a system property
   * hides it.
   */
  private void doCourse(List<String> lines, Course course) {
    StringBuilder SB = new StringBuilder();

    if (group instanceof TableAccount) {
      TableAccount tableAccount = (TableAccount) group;
      LogicalTableState state = PersistenceManager.getObject(LogicalTableState.class, Query.select(LogicalTableState.class).equals(LogicalTableState.Properties.COURSE, course).toString());
      EventLogRecord log = null;

      if (state != null) {
        // The pattern reads, for example, "Table 5 changed from % to Mains", and in the LIKE match
        // the % stands for any earlier state.
        String courseChangeText = "No Table";

        if (tableAccount.getTable() != null) {
          courseChangeText = "Table " + tableAccount.getTable().getPrimaryPhysicalTable().getName();
        }

        courseChangeText = courseChangeText + " changed from % to " + state.getLabel();

        // Limits the search to the account's trading day and to events from its creation onward,
        // sorted ascending by date with a limit of one, so the earliest matching change is
        // returned.
        ObjectQuery query = Query.select(EventLogRecord.class)
            .equals(EventLogRecord.Properties.TRADING_DAY, tableAccount.getTradingDay())
            .equals(EventLogRecord.Properties.TYPE, "Table State")
            .greaterThanOrEqual(EventLogRecord.Properties.EVENT_DATE, tableAccount.getCreationDateTime(), SQLDateType.DATE)
            .greaterThanOrEqual(EventLogRecord.Properties.EVENT_DATE, tableAccount.getCreationDateTime(), SQLDateType.TIMESTAMP)
            .wherePropertyLike(EventLogRecord.Properties.MESSAGE, courseChangeText)
            .orderBy(EventLogRecord.Properties.EVENT_DATE, true)
            .limit(1);

        // Only a closed account gets an upper bound; an open account matches any later change.
        if (tableAccount.getClosedDateTime() != null) {
          query.lessThanOrEqual(EventLogRecord.Properties.EVENT_DATE, tableAccount.getClosedDateTime(), SQLDateType.TIMESTAMP);
        }

        log = PersistenceManager.getObject(EventLogRecord.class, query.toString());
      }

      SB.append("<font color=\"green\">");
      SB.append(Internationalization.getLiteralFor("COURSE")).append(" ").append(course.getName()).append("</font>");

      Course currentCourse = tableAccount.getCurrentCourse();
      // The call time is shown bold orange for the account's current course and gray for any other
      // course.
      if (log != null) {
        SB.append(HtmlUtils.addSpaces(4));
        String called = "Course called @ " + timeFormat.format(log.getEventTime());

        if (course.equals(currentCourse)) {
          SB.append(HtmlUtils.boldColor(called, "orange"));
        } else {
          SB.append(HtmlUtils.colour(called, "gray"));
        }
      }
    }

    List<SalesLineItem> items = group.getItemHelper().getItems(course.getCourseIndex());

    // An empty header means the group is not a table account, so only the items are written.
    if (!items.isEmpty()) {
      if (!SB.toString().isEmpty()) {
        lines.add(SB.toString());
      }

      doItems(lines, items);
    } else if (isTableAccount && !SystemProperty.getInstance().isHideNoItemsInSummary()) {
      lines.add(SB.toString());
      lines.add("<font color=\"gray\">No Items</font>");
    }
  }

  /**
   * Groups line items by name and sorts the groups by lowest seat, with a null seat counted as 0
   * so whole-table items come first; ties go to the group with fewer seats. Each summary is then
   * written in that order.
   */
  @Override
  protected void doItems(List<String> lines, List<SalesLineItem> items) {
    GroupByNameStrategy grouping = new GroupByNameStrategy();
    Comparator<SalesItemSummaryGroup> comparator = new BySeatComparator();
    List<SalesItemSummaryGroup> summaryGroups = new SummaryGroupCreator(grouping).createSummaryGroupsFromItems(items);
    Collections.sort(summaryGroups, comparator);

    for (SalesItemSummaryGroup summaryGroup : summaryGroups) {
      List<SalesItemSummary> summaries = summaryGroup.getSummaries();

      for (SalesItemSummary summary : summaries) {
        doItemSummary(lines, summary);
      }
    }
  }

  /**
   * Writes one two-cell HTML row per sales item in the summary, with quantity and label on the
   * left and, for table accounts, the seat list on the right. Notes and modified components follow
   * each row. The quantity shown is the summary's total, repeated on every row.
   */
  private void doItemSummary(List<String> lines, SalesItemSummary theSummary) {
    int indentSpaces = 9;
    String itemPad = getHTMLSpaces(indentSpaces);
    String seats = "";

    if (isTableAccount) {
      seats = doSeats("", theSummary);
    }

    for (SalesItem currentItem : theSummary.getSalesItem().getSalesItems()) {
      String currentText = itemPad + theSummary.getTotalQuantity() + " " + currentItem.getLabel();
      String htmlTable = "<table class='ItemSeat' style='width: 100%;'><tr class='ItemSeat'><td class='ItemSeat' style='width: 50%'>" + currentText + "</td><td class='ItemSeat'>" + seats + "</td></tr></table>";

      lines.add(htmlTable);
      if (currentItem.getNotes() != null && currentItem.getNotes().length() > 0) {
        lines.add(itemPad + itemPad + currentItem.getNotes());
      }

      List<SalesComponent> theComponents = currentItem.getComponentList();

      for (SalesComponent currentComponent : theComponents) {
        if (currentComponent.hasMinuses() || currentComponent.hasPlusses() || currentComponent.hasOption()) {
          // The component name is printed only when the item has more than one component, so the
          // modifiers can be told apart.
          doComponent(lines, currentComponent, theComponents.size() > 1);
        }
      }
    }
  }

  /**
   * Formats the summary's seats in gray, showing seat 0 or null as ALL. A single seat prints "Seat
   * 3". Several sorted seats, for example [0, 2, 4], give "Seats ALL,2,4,", and the final comma is
   * then replaced by the closing font tag.
   */
  private String doSeats(String prepend, SalesItemSummary summary) {
    StringBuilder SB = new StringBuilder("<font color=\"666666\">").append(prepend).append(getHTMLSpaces(2));
    // The seats are copied before sorting so the summary's own collection keeps its order.
    List<Integer> seats = new ArrayList<>(summary.getSeatNumbers());

    Collections.sort(seats);

    if (seats.size() == 1) {
      SB.append("Seat ");
      Integer seat = summary.getLowestSeat();
      SB.append(seat != null && seat != 0 ? seat : "ALL");
      SB.append("</font>");
    } else {
      SB.append("Seats ");
      for (Integer nextSeat : seats) {
        if (nextSeat != null && nextSeat != 0) {
          SB.append(nextSeat);
        } else {
          SB.append("ALL");
        }

        SB.append(",");
      }

      SB.replace(SB.length() - 1, SB.length(), "</font>");
    }

    return SB.toString();
  }
}
