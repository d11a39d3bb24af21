/*
 * Checks that a TypewriterLabel reveals its text one letter at a time, or all at once when its
 * interval is zero, and that a CustomCheckButton pairs the ok and cancel icons with its selected
 * state.
 */
package zennerex.guikit.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static zennerex.guikit.GuiTestSupport.click;
import static zennerex.guikit.GuiTestSupport.waitUntil;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.SwingUtilities;

import org.junit.Test;

import au.com.ordermate.util.image.IconLoader;

public class SmallComponentsTest {

	@Test
	public void typewriterShowsALetterAtATimeOrAtOnce() throws Exception {
		TypewriterLabel label = new TypewriterLabel();
		List<String> shown = new CopyOnWriteArrayList<String>();
		// The suffix " off" would mark any update made off the event thread, so the expected list
		// also proves that every step ran there.
		label.addPropertyChangeListener("text", e -> shown.add(e.getNewValue() + (SwingUtilities.isEventDispatchThread() ? "" : " off")));
		label.setText("hello");
		waitUntil(() -> "hello".equals(label.getText()));
		assertEquals("[h, he, hel, hell, hello]", shown.toString());

		// With a zero interval the text is expected at once, with no wait.
		label.setCharacterInterval(0);
		label.setText("now");
		assertEquals("now", label.getText());
	}

	@Test
	public void checkButtonShowsOkWhenSelectedAndCancelWhenNot() throws Exception {
		CustomCheckButton button = new CustomCheckButton(true);
		assertTrue(button.isSelected());
		assertSame(IconLoader.get("/zennerex/images/ok32.png"), button.getSelectedIcon());
		assertSame(IconLoader.get("/zennerex/images/cancel32.png"), button.getIcon());
		click(button);
		assertFalse(button.isSelected());
	}
}
