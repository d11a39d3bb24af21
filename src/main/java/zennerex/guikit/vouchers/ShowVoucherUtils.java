/*
 * Builds an HTML history of one gift voucher's transactions and shows it in a popup.
 * showTransactionsReport gets the report body from buildHTMLReport, wraps it as HTML in a report
 * panel and hands it to displayPopup. Any exception along that path ends in a generic error
 * dialog.
 */
package zennerex.guikit.vouchers;

import au.com.ordermate.glazedlists.PropertyComparator;
import au.com.ordermate.glazedlists.SequentialComparator;
import au.com.ordermate.persistence.PropertiedObject;
import au.com.ordermate.persistence.propertyaccessor.ChainPropertyAccessor;
import au.com.ordermate.persistence.propertyaccessor.PropertyAccessor;
import au.com.ordermate.util.HtmlUtils;
import au.com.ordermate.util.PropertiedObjectStringifier;

import javax.swing.JComponent;

import ordermate.database.finance.giftvoucher.GiftVoucher;
import ordermate.database.finance.giftvoucher.GiftVoucherTransaction;
import ordermate.database.hardware.Terminal;
import ordermate.database.users.User;
import ordermate.gui.scroll.HtmlReportPanel;
import ordermate.internationalization.Internationalization;

import zennerex.guikit.NavBar;
import zennerex.guikit.dialogs.Dialogs;
import zennerex.guikit.dialogs.PopupWindow;

public class ShowVoucherUtils
{
    private final GiftVoucher voucher;
    private final PropertiedObjectStringifier poStringifier;
    /**
     * Column titles in the same order as the accessor array in buildHTMLReport; changing one
     * without the other misaligns the table.
     */
    private static final String[] headers = {"Date", "Time", "Transaction Type", "User", "Terminal", "Transaction Amount", "Current Balance"};

    public ShowVoucherUtils(GiftVoucher theVoucher)
    {
        voucher = theVoucher;
        poStringifier = new PropertiedObjectStringifier();
    }

    public void showTransactionsReport()
    {
        HtmlReportPanel text = new HtmlReportPanel("Voucher Details");
        try
        {
            text.setData(HtmlUtils.html(buildHTMLReport()));
            displayPopup(text, Internationalization.getLiteralFor("VOUCHER_HISTORY"));
        } catch (Exception ex)
        {
            // The exception is neither shown nor logged here; the user only sees a fixed message.
            Dialogs.displayOkDialog("Error displaying voucher transactions!", "Error!");
        }
    }

    protected String buildHTMLReport()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(HtmlUtils.newline(1));
        sb.append("Voucher ID: ").append(voucher.getUniqueId());
        sb.append(HtmlUtils.newline(2));
        // Rows sort newest first: by creation date descending, then by creation time descending
        // when two transactions share a date.
        SequentialComparator comp = new SequentialComparator();
        comp.addComparator(new PropertyComparator(GiftVoucherTransaction.Properties.CREATION_DATE).negate());
        comp.addComparator(new PropertyComparator(GiftVoucherTransaction.Properties.CREATION_TIME).negate());
        // Each accessor fills one column in header order; the user and terminal columns follow a
        // chain from the transaction to the user's name and the terminal's address.
        final String data = HtmlUtils.table(poStringifier.getDisplayableData(voucher, GiftVoucher.Properties.TRANSACTIONS, GiftVoucherTransaction.Properties.SYSTEM_STATE, comp, headers,
                new PropertyAccessor[]{GiftVoucherTransaction.Properties.CREATION_DATE,
                GiftVoucherTransaction.Properties.CREATION_TIME,
                GiftVoucherTransaction.Properties.VOUCHER_TRANSACTION_TYPE,
                new ChainPropertyAccessor(new PropertiedObject.Property[]{GiftVoucherTransaction.Properties.USER, User.Properties.NAME}),
                new ChainPropertyAccessor(new PropertiedObject.Property[]{GiftVoucherTransaction.Properties.TERMINAL, Terminal.Properties.ADDRESS}),
                GiftVoucherTransaction.Properties.AMOUNT,
                GiftVoucherTransaction.Properties.VOUCHER_BALANCE}), true, true);
        sb.append(data);
        sb.append(HtmlUtils.newline(2));
        // The footer balance comes from the voucher's cached value, not from the rows shown above.
        sb.append(HtmlUtils.boldColor("Current Balance: " + voucher.getCachedValue(), "black"));

        return sb.toString();
    }

    public void displayPopup(JComponent toDisplay, String navLabel)
    {
        final PopupWindow popupWin = new PopupWindow(false);
        NavBar nav = popupWin.getNavBar();
        // The cancel button is removed from the left of the nav bar before the content is set and
        // the frame is filled.
        nav.removeLeft(nav.getCancelButton());
        nav.setText(navLabel);
        popupWin.setComponent(toDisplay);
        popupWin.startFillTheFrame();
    }

    /**
     * Returns the shared static array itself, so any change a caller makes affects every instance.
     */
    String[] getHeaders()
    {
        return headers;
    }
}
