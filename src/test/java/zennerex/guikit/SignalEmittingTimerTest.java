/*
 * Checks that a countdown dialog starts only for the screen now displayed. Timers given a hidden
 * or a never-displayed screen emit nothing. The one for the shown screen shows its message with
 * the seconds left and emits when it runs out. After its Stay button is clicked, the count has
 * risen to 2 and the dialog is gone.
 */
package zennerex.guikit;

import static org.junit.Assert.*;
import static zennerex.guikit.GuiTestSupport.*;

import javax.swing.JDialog;
import javax.swing.JLabel;

import ordermate.signals.Signal;
import ordermate.signals.Signals;

import org.junit.Test;

public class SignalEmittingTimerTest {

	/**
	 * Counters raised by the two slots, which are connected by name.
	 */
	private int leave, never;

	void leave() {
		leave++;
	}

	void never() {
		never++;
	}

	@Test
	public void countsDownOnAShownScreenOnly() throws Exception {
		frame();
		Signal toLeave = Signals.createSignal(), toNever = Signals.createSignal();
		toLeave.connect(this, "leave");
		toNever.connect(this, "never");
		AbstractScreen hidden = screen("Hidden"), shown = screen("Shown");
		onEdt(() -> {
			hidden.display();
			// As the label texts checked below show, the second number is the seconds shown in the
			// dialog.
			new SignalEmittingTimer(1, 1, hidden, toNever, "Never", "Stay");
			new SignalEmittingTimer(1, 1, screen("Other"), toNever, "Never", "Stay");
			shown.display();
			new SignalEmittingTimer(1, 1, shown, toLeave, "Leaving", "Stay");
			return null;
		});
		JDialog first = dialog();
		find(first, JLabel.class, l -> l.getText().contains("Leaving in <b>1 seconds"));
		waitUntil(() -> !first.isShowing());
		// The first timer closed its own dialog and emitted once.
		assertEquals(1, leave);

		onEdt(() -> new SignalEmittingTimer(1, 5, shown, toLeave, "Again", "Stay"));
		JDialog second = dialog();
		find(second, JLabel.class, l -> l.getText().contains("Again in <b>5 seconds"));
		click(button(second, "Stay"));
		// The click runs on the event thread before returning, so the count can be checked at
		// once.
		assertEquals(2, leave);
		assertFalse(second.isShowing());
		assertEquals(0, never);
	}
}
