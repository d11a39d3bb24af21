// Stand-in for the outside framework's AbstractDebtor, written from its callers here.
package ordermate.database.finance.debtors;

/** Someone who buys on credit and pays later. */
public abstract class AbstractDebtor {
}
