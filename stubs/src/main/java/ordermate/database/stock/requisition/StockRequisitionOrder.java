// Stand-in for the outside framework's StockRequisitionOrder, written from its callers here.
package ordermate.database.stock.requisition;

/** An order grouping requisitions; the callers here only hand it on. */
public class StockRequisitionOrder {
}
