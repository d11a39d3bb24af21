/*
 * Renders each customer in a list as a row with the name, the comment, an edit button and a clear
 * button. The list calls createComponent to build a row panel, then setupComponent to fill that
 * panel with an item. One panel may therefore show many customers in turn and must reset what it
 * displays each time. Edit and clear write the comment straight to the customer, save it, and then
 * update the label. The canModify flag is fixed at construction and enables or disables both
 * buttons on every row.
 */
package zennerex.guikit.dialogs;

import au.com.ordermate.gui.GraphPaperLayout;
import au.com.ordermate.util.image.IconLoader;

import java.awt.Color;
import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import ordermate.database.sales.Customer;
import ordermate.gui.scroll.Renderer;
import ordermate.internationalization.Internationalization;

/*package*/ class CustomerCommentRenderer implements Renderer
{

  /**
   * This is reapplied on each setupComponent call, because panels are reused across items.
   */
  private boolean canModify;

  public CustomerCommentRenderer(boolean allowModify)
  {
    canModify = allowModify;
  }

  public Component createComponent()
  {
    return new CustomerCommentRenderPanel();
  }

  public void setupComponent(Component component, Object object, int index)
  {
    // The item is expected to be a Customer or null; any other type fails the cast.
    CustomerCommentRenderPanel customerViewPanel = (CustomerCommentRenderPanel) component;
    customerViewPanel.setEditable(canModify);
    customerViewPanel.setCustomer((Customer) object);
  }

  private static class CustomerCommentRenderPanel extends JPanel implements ActionListener
  {
    private JButton editButton;
    private JButton clearButton;
    private JLabel customerLabel;
    private JLabel commentLabel;

    Customer customer;

    public CustomerCommentRenderPanel()
    {
      // The grid is ten columns by five rows. The labels fill the first eight columns (name in
      // rows 0–1, comment in rows 2–4), and each button takes one full-height column.
      super(new GraphPaperLayout(10, 5));
      setupComponents();
    }

    private void setupComponents()
    {
      customerLabel = new JLabel();
      customerLabel.setForeground(Color.GRAY);
      customerLabel.setHorizontalAlignment(JLabel.LEFT);

      commentLabel = new JLabel();
      commentLabel.setHorizontalAlignment(JLabel.LEFT);

      editButton = new JButton(IconLoader.get("/zennerex/guikit/images/keyboard.png"));
      editButton.addActionListener(this);

      clearButton = new JButton(IconLoader.get("/zennerex/guikit/images/clear.png"));
      clearButton.addActionListener(this);

      add(customerLabel,new Rectangle(0,0,8,2));
      add(commentLabel,new Rectangle(0,2,8,3));
      add(editButton, new Rectangle(8, 0, 1, 5));
      add(clearButton, new Rectangle(9, 0, 1, 5));
    }

    void setCustomer(Customer newCustomer)
    {
      customer = newCustomer;
      if (customer != null)
      {
        customerLabel.setText(customer.getName());
        commentLabel.setText(customer.getComments());
        // Drops the gray that clearComment may have left on this reused panel.
        commentLabel.setForeground(null);

      }
      else
      {
        // With no customer, the name is blanked and the comment line shows the placeholder text.
        customerLabel.setText("");
        commentLabel.setText(Internationalization.getLiteralFor("NO_COMMENT_IN_EXCLAMATION"));
      }
    }

    void setEditable(boolean value)
    {
      editButton.setEnabled(value);
      clearButton.setEnabled(value);
    }

    private void editComment()
    {
      // The current comment is offered as the starting text, or null when the row has no customer.
      String text = Dialogs.getString(Internationalization.getLiteralFor("COMMENT") + ":", customer != null ? customer.getComments() : null, true, Internationalization.getLiteralFor("CUSTOMER_COMMENT"));
      // "\0" is returned when the input is cancelled
      if(text != "\0")
      {
        // Without a customer, only the label changes and nothing is stored.
        if (customer != null)
        {
          customer.setComments(text);
          customer.save();
        }
        commentLabel.setText(text);
        commentLabel.setForeground(null);
      }
    }

    private void clearComment()
    {
      if (customer != null)
      {
        // The comment is stored as null, and the label shows the same gray placeholder used when
        // there is no comment.
        customer.setComments(null);
        customer.save();
      }
      commentLabel.setForeground(Color.GRAY);
      commentLabel.setText(Internationalization.getLiteralFor("NO_COMMENT_IN_EXCLAMATION"));
    }

    public void actionPerformed(ActionEvent actionEvent)
    {
      Object source = actionEvent.getSource();
      // Both buttons share this listener, so the source identity picks the action.
      if (source == editButton)
      {
        editComment();
      }
      else if (source == clearButton)
      {
        clearComment();
      }
    }
  }
}
