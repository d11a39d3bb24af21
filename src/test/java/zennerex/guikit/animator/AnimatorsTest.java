/*
 * Drives motion, size and colour animators through one CompoundAnimator and checks the end states
 * on two panels. It first calls timingEvent directly at the halfway fraction, then runs a real
 * timing Animator to the end. The last part checks that a ColorAnimator given null foreground
 * colours leaves the foreground alone while it still sets the background.
 */
package zennerex.guikit.animator;

import static org.junit.Assert.assertEquals;
import static zennerex.guikit.GuiTestSupport.onEdt;
import static zennerex.guikit.GuiTestSupport.waitUntil;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JPanel;

import org.jdesktop.animation.timing.Animator;
import org.junit.Test;

public class AnimatorsTest {

	@Test
	public void movesResizesAndRecoloursOntoTheTarget() throws Exception {
		JPanel moved = new JPanel(), sized = new JPanel();
		moved.setSize(40, 30);
		SimpleMotionBoundsAnimator motion = new SimpleMotionBoundsAnimator(moved, new Point(0, 100), new Point(100, 0));
		// At fraction 0.5 the expected x of 25 means the true variant maps 0.5 to 0.25 (0 + 100 ×
		// 0.25), while the false variant on y maps it to 0.75 (100 − 100 × 0.75 = 25).
		motion.setPathMapperX(QuadraticPathMapper.getInstance(true));
		motion.setPathMapperY(QuadraticPathMapper.getInstance(false));
		SimpleSizeBoundsAnimator size = new SimpleSizeBoundsAnimator(sized, new Dimension(10, 10), new Dimension(90, 50));
		// The step mapper already reaches the end height of 50 at fraction 0.5, while the width
		// lands on the midpoint, 10 + (90 − 10) × 0.5 = 50.
		size.setPathMapperHeight(new StepPathMapper());
		ColorAnimator colour = new ColorAnimator(moved, Color.BLACK, Color.WHITE, new Color(0, 0, 0, 0), Color.RED);
		CompoundAnimator all = new CompoundAnimator(motion, size, colour);

		all.timingEvent(0.5f);
		assertEquals(new Rectangle(25, 25, 40, 30), moved.getBounds());
		assertEquals(new Rectangle(0, 0, 50, 50), sized.getBounds());
		// Black to white at half gives 127 per channel; the background runs from transparent black
		// to red, so red and alpha both reach 127.
		assertEquals(new Color(127, 127, 127), moved.getForeground());
		assertEquals(new Color(127, 0, 0, 127), moved.getBackground());

		// start is called on the event thread, and the test thread polls isRunning until the 300
		// run ends before expecting the exact end values.
		Animator animator = new Animator(300, all);
		animator.setResolution(7);
		onEdt(() -> {
			animator.start();
			return null;
		});
		waitUntil(() -> !animator.isRunning());
		assertEquals(new Rectangle(100, 0, 40, 30), moved.getBounds());
		assertEquals(new Rectangle(0, 0, 90, 50), sized.getBounds());
		assertEquals(Color.WHITE, moved.getForeground());
		assertEquals(Color.RED, moved.getBackground());

		moved.setForeground(Color.BLUE);
		ColorAnimator backgroundOnly = new ColorAnimator(moved, null, null, Color.BLACK, Color.GREEN);
		backgroundOnly.begin();
		backgroundOnly.end();
		assertEquals(Color.BLUE, moved.getForeground());
		assertEquals(Color.GREEN, moved.getBackground());
	}
}
