// Stand-in for the outside framework's SubstanceSetup, written from its callers here.
package ordermate.startup.laf;

import java.awt.Color;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import ordermate.OrderMate;

import org.jvnet.substance.SubstanceLookAndFeel;

/** Installs the Substance look and feel of the given class, with or without its watermark. */
public class SubstanceSetup extends AbstractLaFSetup {

	private final String lookAndFeelName;
	private final boolean showWatermark;
	private final boolean onEventThread;

	/** @param onEventThread set it up on the event thread, as Substance requires, from any thread */
	public SubstanceSetup(int scale, String font, Color toggleColor, String lookAndFeelName, boolean showWatermark,
			boolean onEventThread) {
		super(scale, font, toggleColor);
		this.lookAndFeelName = lookAndFeelName;
		this.showWatermark = showWatermark;
		this.onEventThread = onEventThread;
	}

	@Override
	public boolean setupLaF() {
		if (!onEventThread || SwingUtilities.isEventDispatchThread()) {
			return super.setupLaF();
		}
		FutureTask<Boolean> setup = new FutureTask<Boolean>(new Callable<Boolean>() {
			public Boolean call() {
				return SubstanceSetup.super.setupLaF();
			}
		});
		try {
			SwingUtilities.invokeAndWait(setup);
			return setup.get();
		} catch (Exception e) {
			OrderMate.LOG.warn("Could not set up Substance", e);
			return false;
		}
	}

	@Override
	protected void installLaF() throws Exception {
		UIManager.put(SubstanceLookAndFeel.WATERMARK_VISIBLE, showWatermark);
		UIManager.setLookAndFeel(lookAndFeelName);
	}
}
