/*
 * Calls the kit's modal starts on background threads and stops them from yet another thread. After
 * stopModalScreen, the blocked startModalScreen must return and the earlier screen must be current
 * again. After stopModal, the blocked startModal must return.
 */
package zennerex.guikit;

import static org.junit.Assert.assertSame;
import static zennerex.guikit.GuiTestSupport.*;

import java.util.concurrent.Future;

import org.junit.Test;

/** Modal waits off the event thread; a class of its own, since a deadlock here holds the kit's lock for good. */
public class ModalThreadsTest {

	@Test
	public void modalWaitsEndWhenAnotherThreadStopsThem() throws Exception {
		frame();
		AbstractScreen before = screen("Before"), modal = screen("Modal");
		onEdt(() -> {
			before.display();
			return null;
		});
		Future<Object> waiting = async(() -> {
			ScreenResource.startModalScreen(modal);
			return null;
		});
		waitUntil(() -> modal.getMainArea().isShowing());
		// The stop runs on a third thread, not on the one waiting in the start.
		result(async(() -> {
			ScreenResource.stopModalScreen();
			return null;
		}));
		result(waiting);
		assertSame(before, ScreenResource.getScreen());

		Thread[] waiter = new Thread[1];
		waiting = async(() -> {
			waiter[0] = Thread.currentThread();
			ScreenResource.startModal();
			return null;
		});
		// Waits until the starter thread is parked in WAITING, so stopModal comes only after
		// startModal blocks and cannot run ahead of it.
		waitUntil(() -> waiter[0] != null && waiter[0].getState() == Thread.State.WAITING);
		result(async(() -> {
			ScreenResource.stopModal();
			return null;
		}));
		result(waiting);
	}
}
