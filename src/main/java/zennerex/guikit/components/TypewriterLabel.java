package zennerex.guikit.components;

import java.util.Timer;
import java.util.TimerTask;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

/**
 * A JLabel that animates adding its text onto itself one letter at a time. Can also be used to simply display text instantly when
 * the character interval is set to 0.
 * 
 */
public class TypewriterLabel extends JLabel
{
	/**
	 * Milliseconds between letters. Zero or less makes the one-argument setText show text
	 * immediately.
	 */
	private long characterInterval = 70;
	private int index;
	private String myText;

	private Timer timer;
	private TimerTask task;

	/**
	 * delay is the wait before the first letter; zero or less becomes 50 ms. For example, "abc" at
	 * 70 ms shows "a", then "ab", then the full text.
	 */
	public void setText(String value, long delay)
	{
		myText = value;
		stopAnimation();
		doAnimation(delay);
	}

	public void setText(String value)
	{
		if (characterInterval <= 0)
		{
			super.setText(value);
		}
		else
		{
			setText(value, 0);
		}
	}

	/**
	 * Runs on the event dispatch thread, where the timer hands each tick. Each tick reveals one more
	 * letter, and the last tick hands over to stopAnimation.
	 */
	private void update()
	{
		// A tick queued before the animation stopped does nothing.
		if (task == null)
		{
			return;
		}
		index++;
		if (index >= myText.length())
		{
			stopAnimation();
		}
		else
		{
			super.setText(myText.substring(0, index));
		}
	}

	private void stopAnimation()
	{
		if (task != null)
		{
			task.cancel();
			task = null;
			
			// Setting index to the full length means a finished or an interrupted animation both
			// end showing the whole text.
			index = myText.length();			
			// Show the full text on the event dispatch thread.
			SwingUtilities.invokeLater(new Runnable()
			{
				public void run()
				{
					TypewriterLabel.super.setText(myText.substring(0, index));
				}
			});
		}
	}

	private void doAnimation(long delay)
	{
		index = 0;
		if (timer == null)
		{
			// One daemon timer per label is reused across animations and does not keep the JVM
			// alive.
			timer = new Timer(true);
		}
		
		task = new TimerTask()
		{
			public void run()
			{
				SwingUtilities.invokeLater(new Runnable()
				{
					public void run()
					{
						update();
					}
				});
			}			
		};
		timer.schedule(task, delay <= 0 ? 50 : delay, characterInterval);
	}
	
	public void setCharacterInterval(long value)
	{
		characterInterval = value;
	}
}
