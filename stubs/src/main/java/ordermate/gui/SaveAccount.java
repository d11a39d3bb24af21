// Stand-in for the outside framework's SaveAccount, written from its callers here.
package ordermate.gui;

import java.util.List;

import ordermate.database.sales.ItemGroup;

/** Saves and prints accounts for a screen that shows them. */
public interface SaveAccount {

	/** Prints a receipt docket of each account. */
	void printReceiptDockets(List<ItemGroup> accounts);
}
