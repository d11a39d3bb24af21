/*
 * Decides when to show the comments dialog for an account and writes the edits back.
 * autoDisplayAccountComments acts only when a different non-null account arrives, and opens the
 * dialog if shouldAutoShow finds an unseen customer comment, or a reservation comment on an
 * account with no items yet. displayAccountComments stores the edited comments when Save is
 * pressed and marks the customer's comments as shown either way. displayMultiCustomerComment lists
 * the non-empty comments of several customers in one dialog.
 */
package zennerex.guikit.dialogs;

import au.com.ordermate.util.StringUtils;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import ordermate.database.sales.Account;
import ordermate.database.sales.Customer;
import ordermate.database.sales.TableAccount;
import ordermate.database.sales.reservation.Reservation;
import ordermate.database.sales.reservation.ReservationsHelper;
import ordermate.database.users.AllPermissions;
import ordermate.database.users.User;
import ordermate.gui.scroll.CustomScrollPane;
import ordermate.gui.scroll.Renderer;
import ordermate.gui.scroll.RendererScrollPaneModel;
import ordermate.internationalization.Internationalization;

public class AccountComments
{
	private Account account;
	

	public AccountComments(Account currentAccount)
	{
		this.account = currentAccount;
	}

	public void autoDisplayAccountComments(Account theAccount, User user)
	{
		// Passing the same account again does nothing, so the automatic dialog comes up at most
		// once per switch to a new account.
		if (theAccount != null && !theAccount.equals(this.account))
		{
			this.account = theAccount;

			if (shouldAutoShow())
			{
				displayAccountComments(user);
			}
		}
	}


	public void displayAccountComments(User user)
    {
		Customer customer = account.getCustomer();
		AccountCommentsDialog ACD = new AccountCommentsDialog(account, user);
        boolean okPressed = ACD.start();
        
        if(customer != null)
        {
	        if(okPressed)
	        {
	            customer.setComments(ACD.getCustomerComment());        
	        }
	        // The flag is set and saved even when the dialog was left without saving, so auto-show
	        // does not fire again for this customer.
	        customer.setDisplayedComments(true);
			customer.save();
        }
        
        if(okPressed)
        {
        	account.setComment(ACD.getAccountComment());
        	Reservation reservation = null;
        	if(account instanceof TableAccount)
            {
                // Fetches the first reservation again, which is the same lookup the dialog used to
                // build its reservation panel, so getReservationComments has a panel to read.
                reservation = ReservationsHelper.getFirstReservationForTableAccount((TableAccount)account);
                if(reservation != null)
                {
                	reservation.setComments(ACD.getReservationComments());  
                	reservation.save();
                }
            }
        }
    }

	private boolean shouldAutoShow()
	{
		// Example: the customer's comments were already displayed, the account has zero items, and
		// its table reservation has comment text, so the second branch returns true.
		Customer customer = account.getCustomer();
		Reservation reservation = null;
        if(account instanceof TableAccount)
        {
            reservation = ReservationsHelper.getFirstReservationForTableAccount((TableAccount)account);
        }

        // auto display when customer has a comment and it hasn't been displayed yet
		boolean shouldShow = customer != null && !customer.isDisplayedComments() && !(StringUtils.isEmpty(customer.getComments()));
		if (!shouldShow)
		{
			// auto display if account has no items yet but there is a reservation with comments
			if ((account.getItems().size() == 0))
			{
				shouldShow = (reservation != null) && !(StringUtils.isEmpty(reservation.getCommentsSafe()));
			}
		}
		return shouldShow;
	}

    public static void displayMultiCustomerComment(Collection<Customer> customersList, User user)
    {
        List <Customer> customers = new ArrayList<>();
        for (Customer customer:customersList)
        {
		    // Customers whose comments are empty are skipped; if none remain, no dialog is shown.
		    if (!(StringUtils.isEmpty(customer.getComments())))
		    {
                customers.add(customer);
            }
        }
		if (!customers.isEmpty())
        {
			// The renderer is told whether the user holds CUSTOMER_COMMENT permission; a null user
			// counts as without it.
			Renderer renderer = new CustomerCommentRenderer(user != null && user.hasPermission(AllPermissions.CUSTOMER_COMMENT));
			RendererScrollPaneModel model = new RendererScrollPaneModel(renderer, 1, 5);
		 	CustomScrollPane scrolly = new CustomScrollPane(model);
			model.setObjects(customers);
		   	scrolly.setPreferredSize(new Dimension(600, 400));

			Dialogs.displayDialog(scrolly, Internationalization.getLiteralFor("CUSTOMER_COMMENTS"), false);
        }
    }
}
