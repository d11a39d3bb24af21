/*
 * Navigation bar panel: a BorderLayout with horizontal left and right boxes of buttons and a
 * centre label for text or an icon. Standard buttons such as back, ok and cancel are created
 * lazily by their getters and are placed in a box by the caller through addLeft or addRight.
 * Clicking one makes actionPerformed emit the matching public signal. Buttons built through
 * setupButton all report to this panel and fire on mouse press, and constructButton can also
 * attach its own signal to a custom button.
 */
package zennerex.guikit;

import au.com.ordermate.gui.actions.BasicAction;
import au.com.ordermate.util.image.IconLoader;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

import ordermate.gui.themes.OrderMateTheme;
import ordermate.internationalization.Internationalization;
import ordermate.signals.Signal;
import ordermate.signals.Signals;

import zennerex.guikit.components.DrawerToggleButton;

public class NavBar extends JPanel implements ActionListener
{
	/**
	 * Each is emitted from actionPerformed when the matching standard button, as returned by its
	 * getter, is clicked.
	 */
	public final Signal back = Signals.createSignal();
	public final Signal forwards = Signals.createSignal();
	public final Signal ok = Signals.createSignal();
	public final Signal cancel = Signals.createSignal();
	public final Signal logout = Signals.createSignal();
	public final Signal config = Signals.createSignal();
	public final Signal print = Signals.createSignal();
	public final Signal admin = Signals.createSignal();
	public final Signal clear = Signals.createSignal();

	private static final int BORDER_WIDTH = 10;

	private JButton backButton;
	private JButton forwardsButton;
	private JButton okButton;
	private JButton cancelButton;
	private JButton logoutButton;
	private JButton configButton;
	private JButton  printButton;
	private JButton adminButton;
	private JButton clearButton;

	private final JLabel centerImage;
	private final JPanel leftBox = new JPanel();
	private final JPanel rightBox;

	public NavBar()
	{
		leftBox.setOpaque(false);
		leftBox.setLayout(new BoxLayout(leftBox, BoxLayout.X_AXIS));
		rightBox = new JPanel();
		rightBox.setOpaque(false);
		rightBox.setLayout(new BoxLayout(rightBox, BoxLayout.X_AXIS));
		centerImage = new JLabel();
		centerImage.setName("centerImage");
		// BORDER_WIDTH, 10 pixels, pads all four sides of the centre label.
		centerImage.setBorder(new EmptyBorder(BORDER_WIDTH, BORDER_WIDTH, BORDER_WIDTH, BORDER_WIDTH));
		centerImage.setFont(OrderMateTheme.getMediumFont());
		centerImage.setHorizontalAlignment(SwingConstants.CENTER);

		if(showBackground())
		{
			// Background here and the button foreground in setupButton come from UIManager, so the
			// colours follow the current look and feel.
			setBackground(UIManager.getColor("TextArea.background"));
		}

		setLayout(new BorderLayout());
		add(leftBox, BorderLayout.WEST);
		add(rightBox, BorderLayout.EAST);
		add(centerImage, BorderLayout.CENTER);
	}
	
	private boolean showBackground()
	{
		return true;
	}

	private AbstractButton setupButton(AbstractButton toSetup, Icon icon, String text, String name, Insets insets)
	{
		toSetup.setIcon(icon);
		toSetup.setText(text);
		toSetup.setName(name);
		return setupButton(toSetup, insets);
	}
	
	private <T extends AbstractButton> T setupButton(final T toSetup, Insets insets)
	{
		toSetup.setHorizontalTextPosition(SwingConstants.CENTER);
		toSetup.setVerticalTextPosition(SwingConstants.BOTTOM);
		toSetup.setForeground(UIManager.getColor("TextArea.foreground"));
		// Null insets keep the look-and-feel's default margin.
		if (insets != null)
		{
			toSetup.setMargin(insets);
		}
		// Every button built here reports to this panel, but actionPerformed emits only for the
		// standard button fields, so any other button relies on its own listeners.
		toSetup.addActionListener(this);
		OrderMateTheme.setupTransparentButton(toSetup);
		// Comes after setupTransparentButton, so border painting ends up on whatever that call
		// set.
		toSetup.setBorderPainted(true);
		
		// doClick on mouse press fires the button's action listeners at press time rather than on
		// release; the pressed, clicked and released events are all consumed.
		toSetup.addMouseListener(new MouseAdapter()
		{
			public void mousePressed(MouseEvent e)
			{
				e.consume();
				toSetup.doClick();
			}
			
			public void mouseClicked(MouseEvent e)
			{
				e.consume();
			}
			
			public void mouseReleased(MouseEvent e)
			{
				e.consume();
			}
		});
		
		return toSetup;
	}

	public DrawerToggleButton constructDrawerToggleButton(String text, ImageIcon openIcon, ImageIcon closedIcon)
	{
		// Not passed through setupButton, so it gets no listener from this panel and no click on
		// press; the text also serves as its name.
		DrawerToggleButton newButton = new DrawerToggleButton(openIcon, closedIcon);
		newButton.setText(text);
		OrderMateTheme.setupTransparentButton(newButton);
		newButton.setHorizontalTextPosition(SwingConstants.CENTER);
		newButton.setVerticalTextPosition(SwingConstants.BOTTOM);
		newButton.setName(text);
		return newButton;
	}

	public DrawerToggleButton constructDrawerToggleButton(String text)
	{
		// Default icons: selectTypeUp when open, selectTypeDown when closed.
		return constructDrawerToggleButton(text, 
			IconLoader.get("/zennerex/guikit/images/selectTypeUp.png"),
			IconLoader.get("/zennerex/guikit/images/selectTypeDown.png"));
	}

	public JButton constructButton(Icon icon, String text, String name)
	{
		return constructButton(icon, text, name, null, null);
	}

	public JButton constructButton(Icon icon, String text, String name, Signal signal)
	{
		return constructButton(icon, text, name, null, signal);
	}

	public JButton constructButton(Icon icon, String text, String name, Insets insets)
	{
		return constructButton(icon, text, name, insets, null);
	}

	public JButton constructButton(BasicAction action)
	{
		// The action supplies icon and text; with no insets, the default margin stays.
		return setupButton(new JButton(action), null);
	}

	public JButton constructButton(Icon icon, String text, String name, Insets insets, final Signal signal)
	{
		JButton button = (JButton)setupButton(new JButton(), icon, text, name, insets);
		// This listener is added alongside the panel's listener from setupButton and emits the
		// given signal on each click.
		if (signal != null)
		{
			button.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					signal.emit();
				}
			});
		}
		return button;
	}

	public JToggleButton constructToggleButton(Icon icon, String text)
	{
		// The text is also used as the component name.
		return (JToggleButton)setupButton(new JToggleButton(), icon, text, text, null);
	}

	public void addLeft(Component toAdd)
	{
		leftBox.add(toAdd);
		// revalidate and repaint follow every change so the new layout is shown at once.
		revalidate();
		repaint();
	}

	public void addLeft(Component toAdd, int index)
	{
		// An index at or past the count appends: with two components, index 5 adds at position 2.
		if (index >= leftBox.getComponentCount())
		{
			leftBox.add(toAdd);
		}
		else
		{
			leftBox.add(toAdd, index);
		}
		revalidate();
		repaint();
	}

	public void removeLeft(Component toRemove)
	{
		leftBox.remove(toRemove);
		revalidate();
		repaint();
	}

	public void addRight(Component toAdd)
	{
		rightBox.add(toAdd);
		revalidate();
		repaint();
	}

	public void removeRight(Component toRemove)
	{
		rightBox.remove(toRemove);
		revalidate();
		repaint();
	}

	public void removeAllRight()
	{
		rightBox.removeAll();
		revalidate();
		repaint();
	}
	
	protected JComponent getRightBox()
	{
		return rightBox;
	}

	public void actionPerformed(ActionEvent event)
	{
		Object source = event.getSource();
		// Matching is by identity against the cached fields; a field not yet created is null and
		// matches no source.
		if (source == backButton)
		{
			back.emit();
		}
		else if (source == forwardsButton)
		{
			forwards.emit();
		}
		else if (source == okButton)
		{
			ok.emit();
		}
		else if (source == cancelButton)
		{
			cancel.emit();
		}
		else if (source == configButton)
		{
			config.emit();
		}
		else if (source == logoutButton)
		{
			logout.emit();
		}
		else if (source == printButton)
		{
			print.emit();
		}
		else if (source == adminButton)
		{
			admin.emit();
		}
		else if (source == clearButton)
		{
			clear.emit();
		}
	}

	public JButton getBackButton()
	{
		// Created once and cached, so the instance placed in the bar is the same one
		// actionPerformed compares against; the label comes from the BACK key.
		if (backButton == null)
		{
			backButton = new JButton();
			setupButton(backButton,
				IconLoader.get("/zennerex/guikit/images/back.png"),
				Internationalization.getLiteralFor("BACK"),
				"backButton", null);
		}

		return backButton;
	}

	public JButton getCancelButton()
	{
		if (cancelButton == null)
		{
			cancelButton = new JButton();
			setupButton(cancelButton,
				IconLoader.get("/zennerex/guikit/images/cancel.png"),
				Internationalization.getLiteralFor("CANCEL"),
				"cancelButton", null);
		}

		return cancelButton;
	}

	public JButton getConfigButton()
	{
		if (configButton == null)
		{
			configButton = new JButton();
			setupButton(configButton,
				IconLoader.get("/zennerex/guikit/images/accountAdmin.png"),
				Internationalization.getLiteralFor("ACCOUNT_ADMIN"),
				"configButton", null);
		}

		return configButton;
	}
	
	public JButton getAdminButton()
	{
		if (adminButton == null)
		{
			adminButton = new JButton();
			setupButton(adminButton,
				IconLoader.get("/zennerex/guikit/images/admin.png"),
				Internationalization.getLiteralFor("SYSTEM_ADMIN"),
				"adminButton", null);
		}
		
		return adminButton;
	}

	public JButton getForwardsButton()
	{
		if (forwardsButton == null)
		{
			forwardsButton = new JButton();
			setupButton(forwardsButton,
				IconLoader.get("/zennerex/guikit/images/forward.png"),
				Internationalization.getLiteralFor("FORWARD"),
				"forwardsButton", null);
		}

		return forwardsButton;
	}

	public JButton getLogoutButton()
	{
		if (logoutButton == null)
		{
			logoutButton = new JButton();
			setupButton(logoutButton,
				IconLoader.get("/zennerex/guikit/images/lock.png"),
				Internationalization.getLiteralFor("LOGOUT"),
				"logoutButton", null);
		}

		return logoutButton;
	}

	public JButton getOkButton()
	{
		if (okButton == null)
		{
			okButton = new JButton();
			setupButton(okButton,
				IconLoader.get("/zennerex/guikit/images/ok.png"),
				Internationalization.getLiteralFor("OK"),
				"okButton", null);
		}

		return okButton;
	}

	public JButton getPrintButton()
	{
		if (printButton == null)
		{
			printButton = new JButton();
			setupButton(printButton,
				IconLoader.get("/zennerex/guikit/images/print.png"),
				Internationalization.getLiteralFor("PRINT_BILL"),
				"printButton", null);
		}

		return printButton;
	}

	public JButton getClearButton()
	{
		if (clearButton == null)
		{
			clearButton = new JButton();
			setupButton(clearButton,
				IconLoader.get("/zennerex/guikit/images/clear.png"),
				Internationalization.getLiteralFor("CLEAR"),
				"clearButton", null);
		}
		
		return clearButton;
	}
    
	public void setText(String text)
	{
		centerImage.setText(text);
	}

	public String getText()
	{
		return centerImage.getText();
	}

	public void setImage(String filename)
	{
		// Null clears the icon.
		centerImage.setIcon(filename != null ? IconLoader.get(filename) : null);
	}

	public void setCenterFont(Font newFont)
	{
		centerImage.setFont(newFont);
	}
	
	protected JLabel getCentreLabel()
	{
		return centerImage;
	}

	public void hideAllButtons()
	{
		Component[] components = leftBox.getComponents();
		// The do-while runs twice: pass one hides the left components, loads the right ones and
		// flips secondTime to true; pass two hides those and flips it back, which ends the loop.
		// Components added later stay visible.
		boolean secondTime = false;
		do
		{
			for (int i = 0; i < components.length; i++)
			{
				components[i].setVisible(false);
			}
			components = rightBox.getComponents();
			secondTime = !secondTime;
		}
		while (secondTime);
	}
	
	public void setOkButton(JButton newOkButton)
	{
		// Only replaces the field compared in actionPerformed; the new button is neither added to
		// the bar nor given a listener here, so it emits ok only if it already reports to this
		// panel.
		okButton = newOkButton;
	}
}
