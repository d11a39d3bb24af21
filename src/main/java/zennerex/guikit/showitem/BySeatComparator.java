package zennerex.guikit.showitem;

import java.io.Serializable;
import java.util.Comparator;

import ordermate.database.sales.printSummary.SalesItemSummaryGroup;

class BySeatComparator implements Comparator<SalesItemSummaryGroup>, Serializable {

  /**
   * Null groups sort last. Otherwise groups are ordered by lowest seat ascending, and on a tie the
   * group covering fewer seats comes first.
   */
  public int compare(SalesItemSummaryGroup o1, SalesItemSummaryGroup o2) {
    if (o1 == null) {
      if (o2 == null) {
        return 0;
      } else {
        return 1;
      }
    }
    if (o2 == null) {
      return -1;
    }
    Integer seat1 = o1.getSummary().getLowestSeat();
    Integer seat2 = o2.getSummary().getLowestSeat();
    // A null seat is the whole table, as seat 0 is.
    int result = (seat1 == null ? 0 : seat1) - (seat2 == null ? 0 : seat2);

    if (result == 0) {
      //if seats are the same, the group with less seats goes first.
      return o1.getSummary().getSeatCount() - o2.getSummary().getSeatCount();
    } else {
      return result;
    }
  }
}
