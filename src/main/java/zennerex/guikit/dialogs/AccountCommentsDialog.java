/*
 * Popup that shows the account, customer and reservation comments in bordered panels stacked
 * vertically, each with an Edit button. The account panel always appears; the customer panel only
 * when the account has a customer, and the reservation panel only for a table account with a first
 * reservation. Each panel keeps its text in mirrorText, which Edit changes and the getters read
 * back after the caller's start returns. Editing is enabled per panel from the user's permissions.
 */
package zennerex.guikit.dialogs;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

import ordermate.database.sales.Account;
import ordermate.database.sales.Customer;
import ordermate.database.sales.TableAccount;
import ordermate.database.sales.reservation.Reservation;
import ordermate.database.sales.reservation.ReservationsHelper;
import ordermate.database.users.AllPermissions;
import ordermate.database.users.User;
import ordermate.gui.themes.OrderMateTheme;
import ordermate.integration.ReservationIntegrationUtils;
import ordermate.internationalization.Internationalization;

import zennerex.guikit.NavBar;

final class AccountCommentsDialog extends PopupWindow
{
	private EditableCommentPanel customerPanel;
	private EditableCommentPanel accountPanel;
	private EditableCommentPanel reservationPanel;



	private static final int WIDTH = 640;
	private static final int HEIGHT = 150;
	Customer customer = null;
    Reservation reservation = null;


	AccountCommentsDialog(final Account account, final User user)
	{
		final JPanel holder = new JPanel();	// panel holding all the comment panels
		holder.setLayout(new BoxLayout(holder, BoxLayout.Y_AXIS));

		final NavBar bar = getNavBar();
		// The cancel button is hidden, and the navigation bar's back and ok buttons act as Back
		// and Save.
		setCancelButtonVisible(false);

		bar.setText("Account Comments");
		bar.getBackButton().setVisible(true);
		bar.getBackButton().setText(Internationalization.getLiteralFor("BACK"));
		bar.getOkButton().setText(Internationalization.getLiteralFor("SAVE"));

		// Starts at 1 for the account panel, and each extra panel adds one; with three panels the
		// holder is 640 by 3 × 150 = 450 pixels.
		int count = 1; // count the number of comment rows

		accountPanel = new EditableCommentPanel("Account");
		holder.add(accountPanel);
		// A null user leaves the panel disabled, as it does for the other panels.
		accountPanel.setEnabled(user != null && user.hasPermission(AllPermissions.ACCOUNT_ADMIN));
		accountPanel.setTitle(account.toString());
		accountPanel.setComment(account.getComment());

		customer = account.getCustomer();
		if (customer != null)
		{
			customerPanel = new EditableCommentPanel("Customer");
			customerPanel.setEnabled(user != null && user.hasPermission(AllPermissions.CUSTOMER_COMMENT));
			customerPanel.setVisible(false);
			count++;

			customerPanel.setVisible(true);
			customerPanel.setTitle(customer.getNameAndTitle());
			customerPanel.setComment(customer.getComments());
			holder.add(customerPanel);
		}
        if(account instanceof TableAccount)
        {
            reservation = ReservationsHelper.getFirstReservationForTableAccount((TableAccount)account);
            if(reservation != null)
            {
                reservationPanel = new EditableCommentPanel("Reservation");
                // When cloud reservations are configured, the reservation comment can never be
                // edited here, whatever the user's permissions.
                if (ReservationIntegrationUtils.isCloudReservationsConfigured()) {
                    reservationPanel.setEnabled(false);
                } else {
                    reservationPanel.setEnabled(user != null && user.hasPermission(AllPermissions.EDIT_RESERVATIONS));
                }
                reservationPanel.setVisible(false);
                count++;

				holder.add(reservationPanel);

				reservationPanel.setTitle(reservation.toString());
				reservationPanel.setComment(reservation.getComments());                
				reservationPanel.setVisible(true);
            }
        }		
		// size the holder to fit all comment rows
		Dimension preferredSize = new Dimension(WIDTH, count * HEIGHT);
		holder.setPreferredSize(preferredSize);
		setComponent(holder);
	}

	/**
	 * customerPanel is null when the account has no customer, so call this only when a customer
	 * exists.
	 */
	public String getCustomerComment() 	{	return	customerPanel.getComment();	}

	public String getAccountComment() 	{	return	accountPanel.getComment();	}

    /**
     * reservationPanel is set only when a first reservation was found, so call this only in that
     * case.
     */
    public String getReservationComments(){ return  reservationPanel.getComment();}

	class EditableCommentPanel extends JPanel implements ActionListener
	{
		private JPanel buttonPanel;
		private JLabel commentLabel;
		private JLabel titleLabel;
		private JButton editCommentButton;
		private String mirrorText;
		final int PAD = 20;

		EditableCommentPanel(String name)
		{
			// Horizontal gap of 20 and vertical gap of 5 between the title, the comment and the
			// button area.
			super(new BorderLayout(20, 5));
			setBorder(new TitledBorder(name));
			
			titleLabel = new JLabel();
			titleLabel.setOpaque(true);
			titleLabel.setFont(titleLabel.getFont().deriveFont(Font.BOLD));
			titleLabel.setHorizontalAlignment(JLabel.LEFT);
			add(titleLabel, BorderLayout.NORTH);

			commentLabel = new JLabel();
			commentLabel.setBorder(new EmptyBorder(5, 10, 5, 20));
			commentLabel.setOpaque(true);
			commentLabel.setBackground(Color.RED);
			commentLabel.setBackground(null);
			commentLabel.setFont(OrderMateTheme.getMediumFont());
			commentLabel.setMinimumSize(new Dimension(350, 40));
			commentLabel.setVerticalAlignment(JLabel.TOP);
			commentLabel.setHorizontalAlignment(JLabel.LEFT);
			commentLabel.setName(name + "_comment_label");
			add(commentLabel, BorderLayout.CENTER);

			editCommentButton = new JButton("Edit");
			editCommentButton.addActionListener(this);
			editCommentButton.setName(name + "_edit_comment");
			OrderMateTheme.setupTouchScreenButton(editCommentButton);
			editCommentButton.setBorder(new EmptyBorder(20, 20, 20, 20));

			buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
			buttonPanel.add(editCommentButton);

			add(buttonPanel, BorderLayout.EAST);
		}

		public void setTitle(String title)
		{
			titleLabel.setText(title);
		}

		public void setComment(String comments)
		{
			mirrorText = comments;
			updateText();
		}

		public void actionPerformed(ActionEvent e)
		{
			if (e.getSource() == editCommentButton)
			{
				// Opens a text prompt seeded with the current comment.
				String text = Dialogs.getString(Internationalization.getLiteralFor("COMMENT") + ":", mirrorText, true, Internationalization.getLiteralFor("CUSTOMER_COMMENT"));
				// a single NUL character leaves the comment unchanged
				if (text.length() != 1 || text.charAt(0) != 0)
				{
					mirrorText = text;
				}
				// Runs even when the text is unchanged, so the label is refreshed and re-trimmed.
				updateText();
			}
		}

		/**
		 * Also toggles the Edit button, because JComponent.setEnabled does not pass down to child
		 * components.
		 */
		public void setEnabled(boolean value)
		{
			super.setEnabled(value);
			editCommentButton.setEnabled(value);
		}

		/**
		 * Trims and turns a blank comment into null, changing mirrorText too; for example "  hi "
		 * becomes "hi", and "   " becomes null.
		 */
		public String getComment()
		{
			if ( mirrorText != null)
			{
				mirrorText = mirrorText.trim();
				if (mirrorText.isEmpty())
				{
					mirrorText = null;
				}
			}
			
			return mirrorText;
		}

		/**
		 * Clears the comment.
		 */
		public void gotClearComment()
		{
			// Set to empty, so the label shows the no-comment text and getComment returns null.
			mirrorText = "";
			updateText();
		}

		private void updateText()
		{
			// Null or empty shows the placeholder, greyed out. Whitespace-only text goes to the
			// other branch and is trimmed to empty there.
			if (mirrorText == null || mirrorText.isEmpty())
			{
				commentLabel.setText(Internationalization.getLiteralFor("NO_COMMENT_SET_IN_EXCLAMATION"));
				commentLabel.setEnabled(false);
			}
			else
			{
				mirrorText = mirrorText.trim();
				// Wrapped in html tags so the label renders the comment as HTML.
				commentLabel.setText("<html>" + mirrorText + "</html>");
				commentLabel.setEnabled(true);
			}
			// Re-layout and repaint so that the new text and size show at once.
			validate();
			repaint();
		}
	}
}
