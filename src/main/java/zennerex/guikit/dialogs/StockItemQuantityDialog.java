/*
 * Edits the quantity of one stock requisition as an outer count plus a unit count, using a keypad.
 * It also shows the stock on hand in the destination and source areas. The two quantity buttons
 * choose which count the keypad edits; each keypad update stores the value in that count and
 * redraws the buttons. getQty combines both counts through the helper. Set both stock areas before
 * setStockRequisition, because that method reads them to build the labels. Call
 * setStockRequisition before getQty or any keypad input, because both need the stock item.
 */
package zennerex.guikit.dialogs;

import au.com.ordermate.gui.GraphPaperLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import ordermate.OrderMate;
import ordermate.database.config.Quantity;
import ordermate.database.stock.StockArea;
import ordermate.database.stock.StockItem;
import ordermate.database.stock.requisition.StockItemQuantityHelper;
import ordermate.database.stock.requisition.StockRequisition;
import ordermate.database.stock.requisition.StockRequisitionOrder;
import ordermate.gui.keypad.Keypad;
import ordermate.gui.themes.OrderMateTheme;

public class StockItemQuantityDialog extends JPanel implements ActionListener {

    private JButton outerQtyButton;
    private JButton purchaseQtyButton;

    private JPanel buttonHolder;
    private JPanel quantityCalcHolder;
    private Keypad keypad;
    private StockRequisitionOrder order;
    private StockArea stockAreaTo;
    private StockArea stockAreaFrom;
    private StockItem item;
    private StockRequisition stockReq;
    /**
     * Shows up to three decimals with no trailing zeros, so 3.0 appears as "3" and 2.5 as "2.5".
     */
    private DecimalFormat decFormat = new DecimalFormat("0.###");

    private JLabel evalLabel;
    private JLabel stockNameLabel;
    private JLabel stockOnHandToLabel;
    private JLabel stockOnHandFromLabel;
    private JPanel plusPanel;
    
    /**
     * These two hold the current split of the requisition quantity. setupQuantityFields fills them
     * from the raw quantity, and setNewValue overwrites them from keypad input.
     */
    private double outerQty;
    private double unitQty;
    
    private StockItemQuantityHelper helper = new StockItemQuantityHelper();
    
    /**
     * Stays null until setStockRequisition selects the purchase button; while it is null, keypad
     * input changes neither count.
     */
    private SelectedQuantity selected;
    enum SelectedQuantity{
    	PURCHASE, OUTER
    }

    public StockItemQuantityDialog()
    {
    	this(new Keypad.KeypadBuilder().build());
    }
    public StockItemQuantityDialog(Keypad useKeypad)
    {
        outerQtyButton = new JButton();
        outerQtyButton.setFont(OrderMateTheme.getMediumFont());
        outerQtyButton.addActionListener(this);
        outerQtyButton.setMinimumSize(new Dimension(140, 40));
        outerQtyButton.setPreferredSize(new Dimension(140, 40));
        outerQtyButton.setName("outerQtyButton");

        purchaseQtyButton = new JButton();
        purchaseQtyButton.setFont(OrderMateTheme.getMediumFont());
        purchaseQtyButton.addActionListener(this);
        purchaseQtyButton.setMinimumSize(new Dimension(140, 40));
        purchaseQtyButton.setPreferredSize(new Dimension(140, 40));
        purchaseQtyButton.setName("purchaseQtyButton");

        quantityCalcHolder = new JPanel();
        quantityCalcHolder.setLayout(new BoxLayout(this.quantityCalcHolder, BoxLayout.Y_AXIS));

        buttonHolder = new JPanel(new GraphPaperLayout(9, 1));
        
        JLabel plusLabel = new JLabel("+");
        plusLabel.setFont(OrderMateTheme.getMediumFont());
        plusPanel = new JPanel();
        plusLabel.setAlignmentX(JLabel.CENTER_ALIGNMENT);
        plusLabel.setAlignmentY(JLabel.CENTER_ALIGNMENT);
        plusPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
        plusPanel.add(plusLabel);
        
        // The 9x1 grid gives each button four cells and the plus sign the middle cell.
        buttonHolder.add(outerQtyButton, new Rectangle(0, 0, 4, 1));
        buttonHolder.add(plusPanel, new Rectangle(4, 0, 1, 1));
        buttonHolder.add(purchaseQtyButton, new Rectangle(5, 0, 4, 1));
        
        evalLabel = new JLabel("");
        evalLabel.setFont(OrderMateTheme.getMediumFont());
        
        stockNameLabel = new JLabel("");
        stockNameLabel.setFont(OrderMateTheme.getLargeFont());
        
        stockOnHandToLabel = new JLabel("****");
        stockOnHandToLabel.setFont(OrderMateTheme.getMediumFont());
        
        stockOnHandFromLabel = new JLabel("****");
        stockOnHandFromLabel.setFont(OrderMateTheme.getMediumFont());
        

        
        quantityCalcHolder.add(buildLabelPanel(stockNameLabel));
        quantityCalcHolder.add(buildLabelPanel(stockOnHandToLabel));
        quantityCalcHolder.add(buildLabelPanel(stockOnHandFromLabel));
        quantityCalcHolder.add(buttonHolder);
        // The strut keeps the vertical box at least 300 pixels wide.
        quantityCalcHolder.add(Box.createHorizontalStrut(300));
        quantityCalcHolder.add(buildLabelPanel(evalLabel));
        
        keypad = useKeypad;
        keypad.updated.connect(this, "gotKeypadUpdated");

        setLayout(new BorderLayout());

        add(quantityCalcHolder, BorderLayout.NORTH);
        add(keypad, BorderLayout.CENTER);
    }

    private JPanel buildLabelPanel(JLabel toAdd)
    {
    	JPanel toBuild = new JPanel();
    	toBuild.add(toAdd);
    	return toBuild;
    }
    
    public void setStockRequisitionOrder(StockRequisitionOrder toSet)
    {
    	this.order = toSet;
    }

    public void setStockAreaTo(StockArea toArea)
    {
    	this.stockAreaTo = toArea;
    }

    public void setStockAreaFrom(StockArea fromArea)
    {
    	this.stockAreaFrom = fromArea;
    }
    public void setStockRequisition(StockRequisition stockReq)
    {
    	this.stockReq = stockReq;
    	this.item = stockReq.getStockItem();
    	setupQuantityFields();
    	updateQuantities();
    	// The purchase (unit) count is selected by default and its value is loaded into the
    	// keypad.
    	updateSelectedButton(purchaseQtyButton);
    	updateStringFields();
    }
    
    private void updateStringFields()
    {
    	stockNameLabel.setText(stockReq.getStockItem().getName());
    	stockOnHandToLabel.setText(buildSOHLabel(this.stockAreaTo));
    	stockOnHandFromLabel.setText(buildSOHLabel(this.stockAreaFrom));    	
    }
    
    private String buildSOHLabel(StockArea toGetSOHFrom)
    {
    	StringBuilder SB = new StringBuilder();
    	// If no area is set, the label is left blank instead of failing.
    	if (toGetSOHFrom == null)
    	{
    		return SB.toString();
    	}

    	SB.append("<html>");
    	SB.append(toGetSOHFrom.toString());
    	SB.append(" Stock On Hand: ");
		Quantity SOH = stockReq.getStockItem().getStockOnHand(toGetSOHFrom);
		String sohString = buildSOHString(stockReq.getStockItem(), SOH);
		// A stock on hand of zero or less is shown in red; the HTML wrapper lets the JLabel render
		// the coloured span.
		if (SOH.doubleValue() <= 0)
		{
			SB.append("<span style=\"color:red\">");
			SB.append(sohString);
			SB.append("</span>");
		}
		else
		{
			SB.append(sohString);
		}
    	SB.append("</html>");
    	return SB.toString();
    }
    
    private String buildSOHString(StockItem item, Quantity SOH)
    {
    	StringBuilder SB = new StringBuilder(); 
    	double totalUnitQty = SOH.doubleValue();
    	if (helper.hasOuterQty(item, totalUnitQty))
    		SB.append(helper.getOuterDiplayString(item, totalUnitQty));
    	if (helper.hasOuterQty(item, totalUnitQty) && helper.hasUnitQty(item, totalUnitQty))
    		SB.append(" and ");
    	// The unit part is also written when the helper finds neither part, so an empty or zero
    	// stock still shows a unit string instead of nothing. If only outer stock is present, only
    	// the outer string appears, with no " and ".
    	if (helper.hasUnitQty(item, totalUnitQty) || ((!helper.hasOuterQty(item, totalUnitQty)) && (!helper.hasUnitQty(item, totalUnitQty))))
    		SB.append(helper.getUnitDisplayString(item, totalUnitQty));
    	return SB.toString();    	
    }
    
    private void setupQuantityFields() {
    	unitQty = helper.getUnitQty(stockReq.getStockItem(), stockReq.getRawQuantity());
    	outerQty = helper.getOuterQty(stockReq.getStockItem(), stockReq.getRawQuantity());
    }
    
    public Quantity getQty()
    {
    	// The helper turns the two counts back into one total, which is returned in the item's
    	// display measure unit container.
    	double totalQty = helper.getTotalQty(item, outerQty, unitQty);
    	return new Quantity(item.getDisplayMeasureUnitContainer(), totalQty, false);
    }

    private void updateQuantities()
    {
    	purchaseQtyButton.setText((new Quantity(item.getDisplayMeasureUnitContainer(), unitQty, false)).toString());
    	outerQtyButton.setText(new DecimalFormat("0.###").format(outerQty) + " " + item.getOuterDisplayName());
    	
    	// The outer button and the plus sign are shown only when the item has an outer container;
    	// without one, the only count is the unit count.
    	outerQtyButton.setVisible(item.getOuterContainer() != null);
    	plusPanel.setVisible(item.getOuterContainer() != null);
    	// The layout is redone because button text and visibility may have changed.
    	validate();
    	repaint();
    }
    
    private void updateSelectedButton(JButton button)
    {
    	if (button.equals(outerQtyButton))
    	{
    		selected = SelectedQuantity.OUTER;
    		OrderMateTheme.setupToggledButton(outerQtyButton);
    		OrderMateTheme.setupUntoggledButton(purchaseQtyButton);
    		// The keypad is loaded with the selected count, formatted, so that further typing
    		// edits that value.
    		keypad.setValue(decFormat.format(outerQty) + ""); 
        }
        else if (button.equals(purchaseQtyButton))
        {
        	selected = SelectedQuantity.PURCHASE;
        	OrderMateTheme.setupUntoggledButton(outerQtyButton);
        	OrderMateTheme.setupToggledButton(purchaseQtyButton);        	
        	keypad.setValue(decFormat.format(unitQty) + "");
        }    	
    }
    
    public void actionPerformed(ActionEvent e) {
        Object source = e.getSource();

        if (source == outerQtyButton) 
        {
        	updateSelectedButton(outerQtyButton);
        }
        else if (source == purchaseQtyButton) 
        {
        	updateSelectedButton(purchaseQtyButton);
        }
    }

    public void gotKeypadUpdated(String newValue) 
    {
    	double newRawValue = 0d;
    	// Blank input becomes a zero: "" plus 0.0 gives "0.0", and the surrounding whitespace in "
    	// 0.0" is ignored by parseDouble.
    	if (newValue.trim().isEmpty()) newValue += newRawValue;
        try
        {
        	newRawValue = Double.parseDouble(newValue);
        }
        catch (NumberFormatException e)
        {
        	// If the input cannot be parsed, the error is logged and newRawValue keeps its initial
        	// 0, so the selected count is set to zero.
        	OrderMate.LOG.error("Unexpected keypad output in StockItemQuantityDialog.gotKeypadUpdated()", e);
        }
    	setNewValue(newRawValue);
    }
    
    private void setNewValue(double newRawValue)
    {
        // The new value replaces whichever count is selected, and the other count is left
        // unchanged.
        if (SelectedQuantity.OUTER.equals(selected))
        {
        	outerQty = newRawValue;
        }
        else if (SelectedQuantity.PURCHASE.equals(selected))
        {
        	unitQty = newRawValue;
        }
    	updateQuantities();
    }

}
