/*
 * Turns an item group into HTML text lines for a details view: the item sections first, then a
 * blank line, the total and the amount due. Items are laid out per seat and course when the group
 * uses seat numbers, and per course otherwise. Each item line may be followed by notes, component
 * modifiers and per-quantity user and time lines. Lines are appended to the caller's list, and
 * subclasses may replace the protected steps, as is done for addDetails and doItems.
 */
package zennerex.guikit.showitem;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import ordermate.database.misc.Course;
import ordermate.database.misc.SystemProperty;
import ordermate.database.sales.AbstractSalesRemove;
import ordermate.database.sales.ItemGroup;
import ordermate.database.sales.SalesAdd;
import ordermate.database.sales.SalesComponent;
import ordermate.database.sales.SalesItem;
import ordermate.database.sales.SalesItemQuantity;
import ordermate.database.sales.SalesLineItem;
import ordermate.database.sales.SalesOption;
import ordermate.database.sales.TableAccount;
import ordermate.internationalization.Internationalization;

public class ShowItemsDetails {

  /**
   * Indentation for the Options.
   */
  final static int optionsIndent = 23;

  /**
   * Indentation for components.
   */
  final static int componentIndent = 17;

  /**
   * Returns that many "&nbsp;" entities. Zero or a negative count gives an empty string.
   */
  protected String getHTMLSpaces(int number) {
    StringBuilder SB = new StringBuilder();

    appendHTMLSpaces(SB, number);

    return SB.toString();
  }

  /**
   * Appends the entities into the given builder and returns it, so doComponent can indent without
   * building an extra string.
   */
  protected StringBuilder appendHTMLSpaces(StringBuilder SB, int number) {
    for (int i = 0; i < number; i++) {
      SB.append("&nbsp;");
    }

    return SB;
  }

  /**
   * Get a list of Strings that should appear in a show items details view.
   */
  public void getDetails(List<String> lines, ItemGroup currentGroup) {
    // This order fixes the layout: details first, then the total, then the amount due.
    addDetails(lines, currentGroup);
    addTotal(lines, currentGroup);
    addDue(lines, currentGroup);
  }

  protected void addTotal(List<String> lines, ItemGroup currentGroup) {
    // The blank line separates the item list from the totals.
    lines.add(""); 

    // When prices are held ex-tax, the label says the total includes tax; otherwise the plain
    // total label is used.
    String totalString = SystemProperty.getInstance().isExTax() ? Internationalization.getLiteralFor("TOTAL_INC_TAX") : Internationalization.getLiteralFor("TOTAL");
    String totalHTML = "<b>" + totalString + Internationalization.getLiteralFor("COLON") + " " + currentGroup.getTotal() + "</b>";

    lines.add(totalHTML);
  }

  protected void addDue(List<String> lines, ItemGroup currentGroup) {
    // Unlike the total line, this line is not bold and has a space before the colon.
    String dueHTML = Internationalization.getLiteralFor("DUE") + " " + Internationalization.getLiteralFor("COLON") + " " + currentGroup.getDue();

    lines.add(dueHTML);
  }

  protected void addDetails(List<String> lines, ItemGroup currentGroup) {
    if (currentGroup.usesSeatNums()) {
      doSeats(lines, currentGroup);
    } else {
      doCourses(lines, currentGroup);
    }
  }

  /**
   * Writes each sales item of each line item at a 9-space indent with its quantity and label. With
   * exactly one quantity record, that record's user and time go on the same line. With several
   * records, each gets its own line after the components, through doItemQuantities. With none,
   * only the quantity and label appear.
   */
  protected void doItems(List<String> lines, List<SalesLineItem> theItems) {
    int indentSpaces = 9;

    for (SalesLineItem lineItem : theItems) {
      for (SalesItem currentItem : lineItem.getSalesItems()) {
        List quantities = currentItem.getSalesItemQuantities();         
        String currentText = getHTMLSpaces(indentSpaces) + currentItem.getQuantity() + " " + currentItem.getLabel();

        if (quantities.size() == 1) {
          SalesItemQuantity quantity = (SalesItemQuantity)quantities.get(0);
          // The pattern gives the hour, minutes and AM/PM marker, then day/month/two-digit year.
          DateFormat format = new SimpleDateFormat("h:mm a dd/MM/yy");
          String timeString = format.format(quantity.getCreationTime());
          String userString = quantity.getUser() != null ? quantity.getUser().getLabel() : "";

          currentText += " - " + userString + " @ " + timeString;
        }

        lines.add(currentText);
        if (currentItem.getNotes() != null && currentItem.getNotes().length() > 0) {
          // Notes are indented 18 spaces, deeper than the item's 9.
          lines.add(getHTMLSpaces(18) + currentItem.getNotes());
        }

        List theComponents = currentItem.getComponentList();
        Iterator components = theComponents.iterator();

        while (components.hasNext()) {
          SalesComponent currentComponent = (SalesComponent)components.next();

          // Components with no option, addition or removal are left out entirely.
          if (currentComponent.hasMinuses() || currentComponent.hasPlusses() || currentComponent.hasOption()) {
            doComponent(lines, currentComponent, theComponents.size() > 1);
          }
        }

        if (quantities.size() > 1) {
          doItemQuantities(lines, currentItem);
        }
      }
    }
  }

  /**
   * Writes one line per quantity record at a 26-space indent, holding its quantity, the user's
   * name and its time. doItems calls this only when there is more than one record.
   */
  protected void doItemQuantities(List<String> lines, SalesLineItem item) {
    List quantities = item.getSalesItemQuantities();

    for (int i = 0; i < quantities.size(); i++) {
      SalesItemQuantity qty = (SalesItemQuantity)quantities.get(i);
      String qtyString = quantities.size() > 1 ? "" + qty.getQuantity() : "";
      Date time = qty.getCreationTime();
      String timeString = new SimpleDateFormat("h:mm a dd/MM/yy").format(time);
      String userStr = qty.getUser() != null ? qty.getUser().getName() : "";
      String currentText = getHTMLSpaces(26) + qtyString + " " + userStr + " @ " + timeString;

      lines.add(currentText);
    }
  }

  /**
   * Lists the component's options, then additions prefixed "+", then removals prefixed "-" in red,
   * all at the option indent. The size abbreviation is left blank when a modifier has no size,
   * giving for example "+ Cheese".
   */
  protected void doComponent(List<String> lines, SalesComponent currentComponent, boolean printComponentName) {
    if (printComponentName) {
      StringBuilder SB = new StringBuilder();
      appendHTMLSpaces(SB, componentIndent);
      SB.append(currentComponent.getLabel());
      lines.add(SB.toString());
    }

    if (currentComponent.hasOption()) {
      for (SalesOption nextOption : currentComponent.getCurrentOptions()) {
        StringBuilder SB = new StringBuilder();
        appendHTMLSpaces(SB, optionsIndent);
        SB.append(nextOption.getLabel());
        lines.add(SB.toString());
      }

    }
    if (currentComponent.hasPlusses()) {
      for (SalesAdd nextPlus : currentComponent.getCurrentPluses()) {
        StringBuilder SB = new StringBuilder();
        appendHTMLSpaces(SB, optionsIndent);
        SB.append("+");
        SB.append(nextPlus.getModificationSize() != null ? nextPlus.getModificationSize().getAbbreviatedName() : "");
        SB.append(" ");
        SB.append(nextPlus.getLabel());
        lines.add(SB.toString());
      }

    }
    if (currentComponent.hasMinuses()) {
      for (AbstractSalesRemove nextRemove : currentComponent.getCurrentMinuses()) {
        StringBuilder SB = new StringBuilder("<font color=\"red\">");
        appendHTMLSpaces(SB, optionsIndent);
        SB.append("-");
        SB.append(nextRemove.getModificationSize() != null ? nextRemove.getModificationSize().getAbbreviatedName() : "");
        SB.append(" ");
        SB.append(nextRemove.getLabel());
        SB.append("</font>");
        lines.add(SB.toString());
      }
    }
  }

  /**
   * Seat 0 gets the all-covers label and seats 1 to getNumPatrons get numbered cover labels, so
   * the loop runs getNumPatrons + 1 times; for example, 4 patrons visit seats 0 to 4.
   */
  private void doSeats(List<String> lines, ItemGroup currentGroup) {
    int courses = Course.getCourseNames().length;
    for (int seat = 0; seat < currentGroup.getNumPatrons() + 1; seat++) {
      // A cover header is written only when that seat has items in some course.
      boolean hasItems = false;
      for (int course = 0; course < courses; course++) {
        hasItems = hasItems || !currentGroup.getItemHelper().getItems(course, seat).isEmpty();
      }
      if (hasItems) {
        if (seat == 0) {
          lines.add("<font color=\"blue\">" + Internationalization.getLiteralFor("ALL_COVERS") + "</font>");
        } else {
          lines.add("<font color=\"blue\">" + Internationalization.getLiteralFor("COVER") + " " + seat + "</font>");
        }

        doCoursesWithSeats(lines, currentGroup, seat);
      }
    }
  }

  /**
   * Writes a course header and that course's items for each course that has items for this seat;
   * the item list is fetched once to test it and again to print it.
   */
  private void doCoursesWithSeats(List<String> lines, ItemGroup currentGroup, int seat) {
    String[] courses = Course.getCourseNames();

    for (int course = 0; course < courses.length; course++) {
      if (!currentGroup.getItemHelper().getItems(course, seat).isEmpty()) {
        lines.add("<font color=\"green\">" + Internationalization.getLiteralFor("COURSE") + " " + courses[course] + "</font>");
        doItems(lines, currentGroup.getItemHelper().getItems(course, seat));
      }
    }
  }

  /**
   * Course headers appear only for table accounts; other groups get their items with no heading,
   * and empty courses are skipped.
   */
  private void doCourses(List<String> lines, ItemGroup currentGroup) {
    String[] courses = Course.getCourseNames();

    for (int course = 0; course < courses.length; course++) {
      if (!currentGroup.getItemHelper().getItems(course).isEmpty()) {
        if (currentGroup instanceof TableAccount) {
          lines.add("<font color=\"green\">" + Internationalization.getLiteralFor("COURSE") + " " + courses[course] + "</font>");
        }

        doItems(lines, currentGroup.getItemHelper().getItems(course));
      }
    }
  }
}
