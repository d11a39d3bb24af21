/*
 * Checks the border-layout target. Once it is set, a displayed screen's nav bar sits straight
 * under its main area and fills the panel down to the bottom, and the screen's bounds cover both
 * parts. A later setTargetFrame call is then refused with IllegalStateException.
 */
package zennerex.guikit;

import static org.junit.Assert.*;
import static zennerex.guikit.GuiTestSupport.*;

import javax.swing.JComponent;
import javax.swing.JFrame;

import org.junit.Test;

public class BorderLayoutScreensTest {

	@Test
	public void putsTheNavBarBelowTheMainAreaOnceTargetIsSet() throws Exception {
		AbstractScreen screen = screen("Border");
		onEdt(() -> {
			JFrame frame = new JFrame();
			frame.setSize(800, 600);
			ScreenResource.setTargetFrameBorderLayout(frame);
			frame.setVisible(true);
			screen.display();
			return null;
		});
		JComponent main = screen.getMainArea(), nav = screen.getNavBar();
		// Layout finishes only after display returns, so the test polls until the bar is showing
		// and lies flush with both the main area's bottom and the panel's bottom.
		waitUntil(() -> nav.isShowing() && nav.getY() == main.getHeight()
				&& nav.getY() + nav.getHeight() == main.getParent().getHeight());
		assertEquals(main.getBounds().union(nav.getBounds()), screen.getBounds());
		try {
			ScreenResource.setTargetFrame(new JFrame(), null, null);
			fail();
		} catch (IllegalStateException expected) {
		}
	}
}
