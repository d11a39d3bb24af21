/*
 * Checks the stock quantity dialog. It splits a requisition's amount into outer packs and units,
 * shows each area's stock on hand, and rebuilds the total from the two counts entered on its
 * keypad. An item with no outer pack shows only its unit count.
 */
package zennerex.guikit.dialogs;

import static org.junit.Assert.*;
import static zennerex.guikit.GuiTestSupport.*;

import java.util.concurrent.Future;

import javax.swing.JDialog;
import javax.swing.JLabel;

import ordermate.database.stock.StockArea;
import ordermate.database.stock.StockItem;
import ordermate.database.stock.requisition.StockRequisition;

import org.junit.Test;

public class StockItemQuantityDialogTest {

	@Test
	public void editsOuterAndUnitCountsAndRebuildsTheTotal() throws Exception {
		frame();
		StockArea bar = new StockArea("Bar");
		StockArea cellar = new StockArea("Cellar");
		StockItem beer = new StockItem("Beer", "bottle", "carton", 24);
		beer.setStockOnHand(cellar, 53);
		StockItemQuantityDialog q = onEdt(() -> new StockItemQuantityDialog());
		Future<Boolean> f = async(() -> onEdt(() -> {
			q.setStockAreaTo(bar);
			q.setStockAreaFrom(cellar);
			// At 24 bottles a carton, 50 bottles shows as 2 carton and 2 bottle, since 2 × 24 =
			// 48. The cellar's 53 shows as 2 carton and 5 bottle, and the bar's 0 is shown in red.
			q.setStockRequisition(new StockRequisition(beer, 50));
			return Dialogs.displayDialog(q, "Qty", true);
		}));
		JDialog d = dialog();
		assertEquals("2 carton", button(d, "outerQtyButton").getText());
		assertEquals("2 bottle", button(d, "purchaseQtyButton").getText());
		String stock = "";
		for (JLabel l : findAll(d, JLabel.class, l -> l.getText().contains("Stock On Hand"))) {
			stock += l.getText();
		}
		assertEquals("<html>Bar Stock On Hand: <span style=\"color:red\">0 bottle</span></html>"
				+ "<html>Cellar Stock On Hand: 2 carton and 5 bottle</html>", stock);
		// The first key replaces the shown unit count, so pressing 5 gives 5 bottle. The outer
		// button then takes the 3.
		click(button(d, "5"));
		click(button(d, "outerQtyButton"));
		click(button(d, "3"));
		assertEquals("3 carton", button(d, "outerQtyButton").getText());
		assertEquals("5 bottle", button(d, "purchaseQtyButton").getText());
		click(button(d, "okButton"));
		assertTrue(result(f));
		// The total is 3 × 24 + 5 = 77 bottles.
		assertEquals(77, q.getQty().doubleValue(), 0);

		onEdt(() -> {
			StockItemQuantityDialog milk = new StockItemQuantityDialog();
			milk.setStockRequisition(new StockRequisition(new StockItem("Milk", "litre", null, 0), 2.5));
			// An outer factor of 0 hides both the outer button and the panel that holds the "+"
			// label.
			assertFalse(button(milk, "outerQtyButton").isVisible());
			assertFalse(find(milk, JLabel.class, l -> "+".equals(l.getText())).getParent().isVisible());
			assertEquals("2.5 litre", button(milk, "purchaseQtyButton").getText());
			// Pressing 4 replaces 2.5 outright, giving 4.
			click(button(milk, "4"));
			assertEquals(4, milk.getQty().doubleValue(), 0);
			return null;
		});
	}
}
