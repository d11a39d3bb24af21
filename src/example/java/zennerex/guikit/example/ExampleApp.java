/*
 * A one-screen demo of the kit. main builds a 1024 by 768 frame on the event thread and makes it
 * the kit's target, then displays an ExampleApp. The screen's main area is a centred label and its
 * nav bar holds a logout button on the left and an OK button on the right. The constructor
 * connects the bar's ok and logout signals to the private askForNumber and logout methods, so
 * those methods run only when the signals fire.
 */
package zennerex.guikit.example;

import au.com.ordermate.gui.GraphPaperLayout;

import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import ordermate.gui.themes.OrderMateTheme;

import zennerex.LoginManager;
import zennerex.guikit.AbstractScreen;
import zennerex.guikit.NavBar;
import zennerex.guikit.ScreenResource;
import zennerex.guikit.dialogs.Dialogs;

/**
 * The kit's example: one screen in a frame; its OK button asks for a number on the keypad and shows
 * it, its logout button ends the program.
 */
public class ExampleApp extends AbstractScreen
{
	private final JLabel mainArea = new JLabel("Press OK to enter a number", SwingConstants.CENTER);
	private final NavBar navBar = new NavBar();

	public ExampleApp()
	{
		mainArea.setFont(OrderMateTheme.getLargeFont());
		navBar.addLeft(navBar.getLogoutButton());
		navBar.addRight(navBar.getOkButton());
		// The slot is named by a string, so renaming the method is not caught by the compiler.
		navBar.ok.connect(this, "askForNumber");
		navBar.logout.connect(this, "logout");
	}

	@Override
	public JComponent getMainArea()
	{
		return mainArea;
	}

	@Override
	public NavBar getNavBar()
	{
		return navBar;
	}

	private void askForNumber()
	{
		int number = Dialogs.getInteger("items");
		// Integer.MIN_VALUE is taken as the keypad dialog's no-answer result; in that case no
		// confirmation dialog is shown.
		if (number != Integer.MIN_VALUE)
		{
			Dialogs.displayOkDialog("You entered " + number, "Number");
		}
	}

	private void logout()
	{
		LoginManager.exit(0);
	}

	public static void main(String[] args)
	{
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				JFrame frame = new JFrame("Zennerex GUI kit example");
				frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
				frame.setSize(1024, 768);
				// The rectangles are in cells of the five-by-five grid set on the next line. The
				// main area gets all five columns of rows 0 to 3, and the nav bar gets row 4.
				ScreenResource.setTargetFrame(frame, new Rectangle(0, 0, 5, 4), new Rectangle(0, 4, 5, 1));
				ScreenResource.setMainPanelLayout(new GraphPaperLayout(5, 5));
				frame.setVisible(true);
				// The screen is displayed only after the target and layout are set and the frame
				// is visible.
				new ExampleApp().display();
			}
		});
	}
}
