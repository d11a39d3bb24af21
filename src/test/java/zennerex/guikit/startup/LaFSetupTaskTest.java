/*
 * Checks that LaFSetupTask installs the look and feel named by the look_and_feel system property
 * and applies the scale, toggle_color and bgColor settings to UIManager fonts and colours. The
 * setUp helper sets the property, runs the task in the test thread and returns the installed look
 * and feel's name. Because system properties and UIManager state last for the whole JVM, each step
 * depends on the settings left by the steps before it.
 */
package zennerex.guikit.startup;

import static org.junit.Assert.*;

import java.awt.Color;

import javax.swing.UIManager;

import ordermate.gui.themes.OrderMateTheme;

import org.junit.Test;

public class LaFSetupTaskTest {

	/** Runs the task with that look and feel setting; returns the look and feel's name. */
	private static String setUp(String lookAndFeel) throws Exception {
		System.setProperty("look_and_feel", lookAndFeel);
		new LaFSetupTask().runLocal();
		return UIManager.getLookAndFeel().getName();
	}

	@Test
	public void appliesTheConfiguredLookAndFeelColoursAndScaledFonts() throws Exception {
		System.setProperty("scale", "4");
		System.setProperty("toggle_color", "#ff0000");
		System.setProperty("bgColor", "#102030");
		// An empty setting is expected to install Substance Sahara.
		assertEquals("Substance Sahara", setUp(""));
		assertEquals(14, UIManager.getFont("Button.font").getSize());
		assertEquals(14, OrderMateTheme.getSmallFont().getSize());
		assertEquals(Color.RED, UIManager.getColor("ToggleButton.select"));
		assertEquals("Metal", setUp("com.incors.plaf.kunststoff.KunststoffLookAndFeel"));
		assertEquals(new Color(0x102030), UIManager.getColor("Panel.background"));
		// Clearing the background first means the next check only passes if the task sets bgColor
		// again.
		UIManager.put("Panel.background", null);
		// A missing class under the Substance package is expected to end in Metal, while the
		// unknown class below is expected to throw ClassNotFoundException.
		assertEquals("Metal", setUp("org.jvnet.substance.skin.SubstanceMissingLookAndFeel"));
		assertEquals(new Color(0x102030), UIManager.getColor("Panel.background"));
		assertEquals("Nimbus", setUp("javax.swing.plaf.nimbus.NimbusLookAndFeel"));
		try {
			setUp("no.such.LookAndFeel");
			fail();
		} catch (ClassNotFoundException expected) {
		}
	}
}
