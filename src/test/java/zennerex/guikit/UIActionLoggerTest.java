/*
 * Checks the action log file named after the terminal label under log.root. A screen display, a
 * shown panel, a button press, a tab selection and a modal screen's start and stop each add lines.
 * The file is read back with the first 13 characters of every line dropped.
 */
package zennerex.guikit;

import static org.junit.Assert.*;
import static zennerex.guikit.GuiTestSupport.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class UIActionLoggerTest {

	@Test
	public void logsScreensDialogsPressesAndTabsPerTerminal() throws Exception {
		Path root = Files.createTempDirectory("logs");
		// Both properties are set before the frame and logger are set up, and the file path below
		// is built from them.
		System.setProperty("log.root", root + "/");
		System.setProperty("terminal.label", "Till2");
		frame();
		UIActionLogger logger = UIActionLogger.init();
		AbstractScreen screen = screen("A");
		JPanel panel = new JPanel();
		panel.setName("Totals");
		JButton pay = new JButton("Pay");
		pay.setName("pay");
		JTabbedPane tabs = new JTabbedPane();
		tabs.setName("Tabs");
		tabs.addTab("a", new JPanel());
		tabs.addTab("b", new JPanel());
		onEdt(() -> {
			screen.display();
			screen.getMainArea().add(panel);
			screen.getMainArea().add(pay);
			// pay is handed over twice, yet the one click below gives only one pressed line.
			for (JComponent c : new JComponent[] { panel, pay, pay, tabs }) {
				logger.componentAdded(c);
			}
			pay.doClick(0);
			tabs.setSelectedIndex(1);
			// The modal start is posted later because it waits for the stop on the event thread.
			SwingUtilities.invokeLater(() -> ScreenResource.startModalScreen(screen("M")));
			return null;
		});
		waitUntil(() -> "M".equals(ScreenResource.getScreen().getName()));
		onEdt(() -> {
			ScreenResource.stopModalScreen();
			return null;
		});
		// The name is "Actions-" followed by the terminal label.
		Path log = root.resolve("Zennerex\\").resolve("Actions-Till2");
		List<String> lines = new ArrayList<String>();
		waitUntil(() -> {
			lines.clear();
			try {
				Files.readAllLines(log).forEach(l -> lines.add(l.substring(13)));
			} catch (Exception notYet) {
			}
			// Lines arrive over time, so a missing or short file is read again until twelve lines
			// are there.
			return lines.size() >= 12;
		});
		assertEquals(Arrays.asList("Starting A", "blip", "Totals shown", "pay : Pay pressed",
				"Tabs  Tab Selected, Index 1", "Started A", "Dialog started M", "Starting M", "Started M", "Starting A",
				"Dialog stopped", "Started A"), lines);
	}
}
