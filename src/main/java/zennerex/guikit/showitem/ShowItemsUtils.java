/*
 * Builds read-only summary popups for a sales account, for items changed by a price-level update,
 * for a debtor's payments and for debtor sales. Each public method first shows an OK dialog and
 * returns when there is nothing to show. Otherwise it collects report lines, some of them HTML
 * fragments, into a list through the private helpers, gives the list to an HtmlReportPanel and
 * shows it in a PopupWindow whose nav bar is rearranged. The SaveAccount fixed at construction is
 * read only by the debtor popup, where it decides whether a receipt print button appears.
 */
package zennerex.guikit.showitem;

import au.com.ordermate.OrderMateLog;
import au.com.ordermate.oquery.Query;
import au.com.ordermate.persistence.PersistenceManager;
import au.com.ordermate.util.DateTimeUtils;
import au.com.ordermate.util.Price;
import au.com.ordermate.util.image.IconLoader;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JTabbedPane;

import ordermate.database.docket.FinanceTransactionDocket;
import ordermate.database.finance.DebtorTransactionGroupAdapter;
import ordermate.database.finance.debtors.AbstractDebtor;
import ordermate.database.finance.debtors.DebtorPaymentAgent;
import ordermate.database.finance.debtors.transactions.DebtorPayment;
import ordermate.database.finance.debtors.transactions.DebtorSale;
import ordermate.database.finance.transactions.FinanceTransaction;
import ordermate.database.sales.Account;
import ordermate.database.sales.AccountType;
import ordermate.database.sales.Customer;
import ordermate.database.sales.ItemGroup;
import ordermate.database.sales.OnlineAccount;
import ordermate.database.sales.SalesLineItem;
import ordermate.database.sales.itemfilter.ItemFilter;
import ordermate.database.sales.itemfilter.OrderableItemFilter;
import ordermate.database.users.AllPermissions;
import ordermate.docketprocessor.DocketProcessor;
import ordermate.gui.SaveAccount;
import ordermate.gui.modify.security.StandardSecurityDecorator;
import ordermate.gui.scroll.HtmlReportPanel;
import ordermate.gui.themes.OrderMateTheme;
import ordermate.internationalization.Internationalization;

import zennerex.guikit.NavBar;
import zennerex.guikit.actions.GoToExternalUrlAction;
import zennerex.guikit.actions.PrintExternalDocketAction;
import zennerex.guikit.dialogs.Dialogs;
import zennerex.guikit.dialogs.PopupWindow;

public class ShowItemsUtils {

    /**
     * Stays null when the no-argument constructor is used, and the debtor popup then leaves out
     * its print button.
     */
    private final SaveAccount saveAccount;

    public ShowItemsUtils() {
        this.saveAccount = null;
    }

    /**
     * The given SaveAccount receives printReceiptDockets with the popup's account list when the
     * debtor popup's print button is pressed.
     */
    public ShowItemsUtils(SaveAccount yourSaveAccount) {
        saveAccount = yourSaveAccount;
    }

    /**
     * The orderable-item filter is used only to decide whether the group is empty. Both tabs are
     * then built from the whole group: "Order" uses the by-course detail layout and "History" uses
     * the plain one.
     */
    public void showItems(ItemGroup toDisplay) {
        final List<SalesLineItem> sellables = ItemFilter.filterItems(toDisplay.getItems(), new ItemFilter[]{new OrderableItemFilter()});
        if (sellables.isEmpty()) {
            Dialogs.displayOkDialog(Internationalization.getLiteralFor("ACCOUNT_IS_EMPTY"), Internationalization.getLiteralFor("EMPTY"));
            return;
        }

        final JTabbedPane tab = new JTabbedPane();
        OrderMateTheme.setupTabbedPane(tab);
        tab.addTab("Order", getAccountDetailsComponent("Summary for " + toDisplay.getLabel(), toDisplay, true));
        tab.addTab("History", getAccountDetailsComponent("Summary for " + toDisplay.getLabel(), toDisplay, false));

        final JComponent component = tab;

        // Online accounts pass their external order and docket references so the popup can add
        // buttons for them. Any other group gets the default summary label and no extra buttons.
        if (toDisplay instanceof OnlineAccount) {
            final OnlineAccount online = (OnlineAccount) toDisplay;
            displayPopup(component, Internationalization.getLiteralFor("ONLINE_ACCOUNT_SUMMARY"), online.getExtHRef(), online.getExtDocketHRef());

        } else {
            displayPopup(component);
        }
    }

    /**
     * The panel title is built from the group's label, and the lines come from doAccountDetails,
     * so the customer and online sections follow the item details.
     */
    private JComponent getAccountDetailsComponent(final String name, final ItemGroup toDisplay, final boolean byCourse) {
        final HtmlReportPanel text = new HtmlReportPanel("Summary for " + toDisplay.getLabel());
        final List<String> lines = new ArrayList<String>();
        doAccountDetails(lines, toDisplay, byCourse);
        text.setListData(lines);
        return text;
    }

    /**
     * Unlike showItems, the emptiness check here counts every item, not just orderable ones. With
     * three items the header reads "3 items updated.", and each line reads "quantity - label".
     */
    public void showItemsOnPriceLevelChange(ItemGroup toDisplay) {
        if (toDisplay.getItems().isEmpty()) {
            Dialogs.displayOkDialog("0 items updated.", Internationalization.getLiteralFor("ACCOUNT_IS_EMPTY"));
            return;
        }
        final HtmlReportPanel text = new HtmlReportPanel(toDisplay.getItems().size() + " items updated.");
        final List<String> lines = new ArrayList<String>();
        for (SalesLineItem item : toDisplay.getItems()) {
            lines.add(item.getQuantity().toString() + " - " + item.getLabel());
        }
        text.setListData(lines);
        displayPopup(text);
    }

    /**
     * Every payment's transaction is written out, but only ACTIVE ones are added to the total and
     * to the printable group. The 120-dash divider follows an active transaction only when it is
     * not the last in the list. For example, with A active, B in another state and C active, the
     * report shows A, a divider, B and then C, and the total is A plus C.
     */
    public void showDebtorFinanceTransactions(AbstractDebtor debtor, List<DebtorPayment> payments) {
        double total = 0;
        if (payments.size() == 0) {
            Dialogs.displayOkDialog(Internationalization.getLiteralFor("NO_FINANCE_TRANSACTION_SELECTED"), Internationalization.getLiteralFor("NOTHING_TO_DISPLAY"));
            return;
        }
        final HtmlReportPanel text = new HtmlReportPanel("Debtor Finance Transactions");
        // The group collects only the active transactions and is the single entry passed to the
        // popup, so the eftpos reprint and receipt printing see only those.
        final DebtorTransactionGroupAdapter itemGroup = new DebtorTransactionGroupAdapter(new DebtorPaymentAgent(debtor));

        final List<String> lines = new ArrayList<String>();
        FinanceTransaction currentTran = null;
        for (int i = 0; i < payments.size(); i++) {
            currentTran = payments.get(i).getFinanceTransaction();

            showFinanceTransaction(lines, currentTran);
            if("ACTIVE".equals(currentTran.getSystemState())){
                itemGroup.addFinanceTransaction(currentTran);
                // The total is kept as a double and is converted to a Price only once, when it is
                // shown.
                total += currentTran.getPaid().doubleValue();
                if(i < payments.size() - 1){
                    char[] chars = new char[120];
                    Arrays.fill(chars, '-');
                    lines.add(new String(chars));
                }
            }
                
        }
        // A blank line separates the transactions from the green total heading.
        lines.add(""); 
        lines.add("<h1><FONT COLOR='GREEN'>" + Internationalization.getLiteralFor("TOTAL") + Internationalization.getLiteralFor("COLON") + " " + new Price(total).toString() + "</FONT></h1>");
        final List<ItemGroup> groupList = new ArrayList<ItemGroup>();
        groupList.add(itemGroup);
        
        text.setListData(lines);
        displayDebtorPopup(text, Internationalization.getLiteralFor("PAYMENT_DETAILS"), groupList);
    }

    /**
     * Each transaction starts with a heading that holds its creation time, paid amount and subtype
     * label. An active transaction then lists either its payoff group or each of its debtor
     * payments. Any other state shows the state name, and a MOVED transaction also shows the
     * payoff group of the transaction it moved to. A note, when present, is added in every case.
     */
    private void showFinanceTransaction(List<String> lines, FinanceTransaction tran) {
        final String titleHTML
                = "<h1>"
                + DateTimeUtils.getLongFormat().format(tran.getCreationTime())
                + "&nbsp;&nbsp;&nbsp;<B>"
                + tran.getPaid().toString() + "</B>&nbsp;&nbsp;&nbsp; "
                + tran.getSubType().getLabel()
                + "</h1>";
        lines.add(titleHTML);
        if("ACTIVE".equals(tran.getSystemState())){
            if (tran.getPayoffGroup() != null) {
                final ItemGroup account = tran.getPayoffGroup();
                final String payOffLine = Internationalization.getLiteralFor("PAY_OFF_SALE") + Internationalization.getLiteralFor("COLON") + " " + account.getLabel();
                lines.add(payOffLine);
            } else {
                // Payments linked to a sale produce two lines, the amount paid off and the sale
                // label. Payments without a sale produce one "unassigned" line.
                for (Iterator it = tran.getDebtorPayments().iterator(); it.hasNext();) {
                    final DebtorPayment currentPayment = (DebtorPayment) it.next();
                    final DebtorSale currentSale = currentPayment.getSale();
                    if (currentSale != null) {
                        String payOffLine = "<FONT SIZE= '+1'>" + Internationalization.getLiteralFor("PAYS") + " " + currentPayment.getAmount() + " " + Internationalization.getLiteralFor("OFF_SALE") + Internationalization.getLiteralFor("COLON") + " </FONT>";
                        lines.add(payOffLine);
                        String labelWithFrigginHtmlInIt = currentSale.getLabel();
                        // The first six and last seven characters of the sale label are dropped,
                        // so the label must be at least thirteen characters long.
                        lines.add(labelWithFrigginHtmlInIt.substring(6, labelWithFrigginHtmlInIt.length() - 7));
                    } else {
                        lines.add(currentPayment.getAmount() + " " + Internationalization.getLiteralFor("UNASSIGNED_PAYMENT"));
                    }
                }
            }
        } else {
            lines.add("<FONT SIZE= '+1'>" + tran.getSystemState() + "</FONT>");
            if("MOVED".equals(tran.getSystemState())){
                // Looks up the active transaction whose MOVED_TRANSACTION property points at this
                // one.
                final FinanceTransaction movedTxn = PersistenceManager.getObject(
                            FinanceTransaction.class,
                            Query.select(
                                FinanceTransaction.class).equals(
                                    FinanceTransaction.Properties.MOVED_TRANSACTION, tran)
                                    .active(FinanceTransaction.class).toString());
                if(movedTxn != null){
                    // String.valueOf writes "null" when that transaction has no payoff group.
                    lines.add(String.valueOf(movedTxn.getPayoffGroup()));
                }
                
            }
        }
        if (tran.getNote() != null) {
            lines.add(Internationalization.getLiteralFor("NOTE") + Internationalization.getLiteralFor("COLON") + " " + tran.getNote());
        }
    }

    /**
     * Each sale adds its account's plain details, then only that sale's own payments, then a
     * dashed divider.
     */
    public void showDebtorAccounts(List<DebtorSale> debtorSales) {
        if (debtorSales.size() == 0) {
            Dialogs.displayOkDialog(Internationalization.getLiteralFor("NO_ACCOUNTS_SELECTED"), Internationalization.getLiteralFor("EMPTY"));
            return;
        }
        final List<ItemGroup> accounts = new ArrayList<ItemGroup>();
        final HtmlReportPanel text = new HtmlReportPanel("Debtor Accounts");

        final List<String> lines = new ArrayList<String>();
        for (DebtorSale sale : debtorSales) {
            ItemGroup currentGroup = sale.getSaleAccount();
            doAccountDetails(lines, currentGroup, false);
            doDebtorPayments(lines, DebtorSale.getDebtorPayments(Collections.singletonList(sale)));
            char[] chars = new char[120];
            Arrays.fill(chars, '-');
            lines.add(new String(chars));
            accounts.add(currentGroup);
        }
        // The list has at least one entry, because empty input returned earlier, so the report
        // closes with the first account's customer block.
        doCustomer(lines, accounts.get(0));
        text.setListData(lines);
        // The popup's account list comes from DebtorSale.getSalesAccounts rather than from the
        // local list, and it drives both receipt printing and the eftpos check.
        displayDebtorPopup(text, Internationalization.getLiteralFor("ACCOUNT_SUMMARY"), DebtorSale.getSalesAccounts(debtorSales));
    }

    /**
     * A null or empty collection adds nothing, not even the "payments" heading.
     */
    private void doDebtorPayments(List<String> lines, Collection<DebtorPayment> payments) {
        if (payments == null || payments.size() == 0) {
            return;
        }
        lines.add(Internationalization.getLiteralFor("PAYMENTS"));
        for (DebtorPayment payment : payments) {
            lines.add(payment.formatPayment());
        }
    }

    /**
     * Uses the account-summary label and passes no external links, so the nav bar keeps only its
     * OK button.
     */
    private void displayPopup(JComponent toDisplay) {
        displayPopup(toDisplay, Internationalization.getLiteralFor("ACCOUNT_SUMMARY"));
    }

    /**
     * The cancel button is removed for good. OK is removed and then added back last so that it
     * stays rightmost after the optional print and eftpos buttons. The print listener captures the
     * account list given here.
     */
    private void displayDebtorPopup(JComponent toDisplay, final String navLabel, final List<ItemGroup> accounts) {
        final PopupWindow popupWin = new PopupWindow(false);
        NavBar navBar = popupWin.getNavBar();
        navBar.removeLeft(navBar.getCancelButton());
        navBar.removeRight(navBar.getOkButton());
        if (saveAccount != null) {
            navBar.addRight(navBar.getPrintButton());
            navBar.getPrintButton().addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    saveAccount.printReceiptDockets(accounts);
                }
            });
        }
        addPrintEftposButton(accounts,navBar);
        navBar.addRight(navBar.getOkButton());
        navBar.setText(navLabel);
        popupWin.setComponent(toDisplay);
        popupWin.startFillTheFrame();
    }

    /**
     * The button appears when any group has eftpos dockets. The dockets are gathered once, when
     * the popup is built, so a click reprints that snapshot.
     */
    private void addPrintEftposButton(List<ItemGroup> groups,final NavBar navBar){
        boolean hasEftpos = false;
        for(ItemGroup group : groups){
            // The OR is short-circuit, so once a group reports dockets, hasEftposDockets is not
            // called on the rest.
            hasEftpos = (hasEftpos || group.hasEftposDockets());
        }
        if(!hasEftpos){
            return;
        }
        final List<FinanceTransactionDocket> allDockets = new ArrayList<FinanceTransactionDocket>();
        for(ItemGroup group : groups){
            allDockets.addAll(group.getEftposDockets());
        }
        final JButton eftposButton = navBar.constructButton(IconLoader.get("/zennerex/images/printEftpos.png"), Internationalization.getLiteralFor("REPRINT_EFTPOS"), "printEftpos");
        eftposButton.addActionListener(new ActionListener(){
            @Override
            public void actionPerformed(ActionEvent e) {
                for(FinanceTransactionDocket nextDocket : allDockets){
                    try {
                        // A failed reprint is only logged, and the loop goes on to the remaining
                        // dockets.
                        DocketProcessor.rePrintDocket(nextDocket);
                    } catch (IOException ex) {
                        OrderMateLog.LOG.warn("Problem re-printing debtor eftpos docket.",ex);
                    }
                }
            }
            
        });
        // The button is wrapped in a security decorator tied to the PRINT_BILL permission, and the
        // decorator, not the bare button, is added.
        StandardSecurityDecorator decorator = new StandardSecurityDecorator(eftposButton, AllPermissions.PRINT_BILL);
        navBar.addRight(decorator);
    }
    
    private void displayPopup(JComponent toDisplay, String navLabel) {
        displayPopup(toDisplay, navLabel, null, null);
    }
    
    /**
     * A null or empty href leaves the nav bar with only its label and OK button, even when a
     * docket reference is given. Otherwise the buttons on the right run docket print, online
     * order, then OK, and each link is checked for null or empty again before its button is added.
     */
    private void displayPopup(JComponent toDisplay, String navLabel, String href, String docketHref) {
        final PopupWindow popupWin = new PopupWindow(false);
        NavBar nav = popupWin.getNavBar();

        nav.removeLeft(nav.getCancelButton());
        nav.setText(navLabel);
        
        if (href != null && !href.isEmpty()) {
            nav.removeRight(nav.getOkButton());
            addHrefDocketButton(docketHref, nav);
            addHrefButton(href, nav);
            nav.addRight(nav.getOkButton());
            
        }
        popupWin.setComponent(toDisplay);
        popupWin.startFillTheFrame();

    }

    /**
     * Adds a button that prints the external docket.
     *
     * @param docketHref
     * @param nav
     */
    private void addHrefDocketButton(String docketHref, NavBar nav) {
        if (docketHref != null  && !docketHref.isEmpty()){
            nav.addRight(nav.constructButton(new PrintExternalDocketAction(docketHref)));
        }
    }

    /**
     * Adds a button that opens the online order in a browser.
     *
     * @param href
     * @param nav
     */
    private void addHrefButton(String href, NavBar nav) {
        if (href != null && !href.isEmpty()) {
            nav.addRight(nav.constructButton(new GoToExternalUrlAction("Online Order", IconLoader.get("/zennerex/images/browser.png"), href)));
        }
    }

    /**
     * Item details come first, then the customer block, then the online-order block. Callers rely
     * on this order because they append payments and dividers after it.
     */
    private void doAccountDetails(final List<String> lines, final ItemGroup currentGroup, boolean byCourse) {
        if (byCourse) {
            new EnhancedShowItemsDetails().getDetails(lines, currentGroup);
        } else {
            new ShowItemsDetails().getDetails(lines, currentGroup);
        }
        doCustomer(lines, currentGroup);
        doOnlineInfo(lines, currentGroup);
    }

    /**
     * Only accounts of the online delivery or pickup type reach the cast, which relies on such
     * accounts being OnlineAccount objects. A null account gives a null type, and neither check
     * matches it.
     */
    private void doOnlineInfo(List<String> lines, ItemGroup currentGroup) {
        Account account = currentGroup.getAccount();
        AccountType type = account == null ? null : account.getAccountType();
        if (AccountType.onlineDeliveryType.equals(type)
                || AccountType.onlinePickupType.equals(type)) {
            final OnlineAccount onlineAccount = (OnlineAccount) account;
            if(currentGroup.getCustomer() != null){
                Customer customer = currentGroup.getCustomer();
                // The email line appears only when the group has a customer. The other online
                // fields always produce a line, with a placeholder when the value is null.
                addInfo(lines, Internationalization.getLiteralFor("CUSTOMER_EMAIL") + Internationalization.getLiteralFor("COLON") + " ", customer.getEmail());
            }
            addInfo(lines, Internationalization.getLiteralFor("SOURCE") + Internationalization.getLiteralFor("COLON") + " ", onlineAccount.getSource());
            addInfo(lines, Internationalization.getLiteralFor("DOCKET_REFERENCE_NR") + Internationalization.getLiteralFor("COLON") + " ", onlineAccount.getExtDocketHRef());
            addInfo(lines, Internationalization.getLiteralFor("ORDER_ID") + Internationalization.getLiteralFor("COLON") + " ", onlineAccount.getExtOrderID());

            String date = null;
            if (onlineAccount.getExtOrderDateTime() != null) {
                // The order time is formatted as day/month hour:minute, with no year.
                date = new SimpleDateFormat("dd/MM HH:mm").format(onlineAccount.getExtOrderDateTime());
            }
            addInfo(lines, Internationalization.getLiteralFor("ORDER_TIME") + Internationalization.getLiteralFor("COLON") + " ", date);
            // Exactly one of the two paid-status lines is always added.
            if (onlineAccount.isExtPaidFlag()) {
                lines.add(Internationalization.getLiteralFor("HAS_BEEN_PAID"));
            } else {
                lines.add(Internationalization.getLiteralFor("NOT_PAID"));
            }
        }
    }

    /**
     * Only a null value is replaced, by a space and the not-supplied literal. An empty string is
     * printed as it is.
     */
    private void addInfo(List<String> lines, String prefix, String info) {
        lines.add(prefix + (info != null ? info : (" " + Internationalization.getLiteralFor("NOT_SUPPLIED"))));
    }

    /**
     * Nothing is added unless the group has a customer. A blank line then separates the block from
     * the lines before it.
     */
    private void doCustomer(List<String> lines, ItemGroup currentGroup) {
        if (currentGroup.hasCustomer()) {
            lines.add("");
            final Customer customer = currentGroup.getCustomer();
            lines.add(Internationalization.getLiteralFor("CUSTOMER") + Internationalization.getLiteralFor("COLON") + " " + customer.getName());
            String phoneNumberLine = Internationalization.getLiteralFor("PHONE_NUMBER") + Internationalization.getLiteralFor("COLON") + " " + customer.getPrimaryPhoneNumber();
            final String secondaryPhone = customer.getSecondaryPhoneNumber();
            // The secondary number is joined with the "or" literal only when it is non-null and
            // non-empty.
            if (secondaryPhone != null && secondaryPhone.length() > 0) {
                phoneNumberLine += " " + Internationalization.getLiteralFor("OR") + " " + secondaryPhone;
            }
            lines.add(phoneNumberLine);
            lines.add(Internationalization.getLiteralFor("ADDRESS") + Internationalization.getLiteralFor("COLON") + " " + customer.getAddress());
        }
    }
}
