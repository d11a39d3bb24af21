/*
 * Runs the two restart tasks and checks that each one logs a Java Web Start relaunch from the
 * configured server before it ends the process with status 0. A WriterAppender on OrderMate.LOG
 * captures the log text, and trapExits records exit codes in place of letting the JVM stop. Each
 * exit attempt reaches the test as a SecurityException.
 */
package zennerex.guikit.task;

import static org.junit.Assert.*;
import static zennerex.guikit.GuiTestSupport.*;

import au.com.ordermate.guicore.task.AbstractTask;

import java.io.StringWriter;
import java.util.Arrays;
import java.util.List;

import ordermate.OrderMate;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.core.Appender;
import org.apache.logging.log4j.core.Logger;
import org.apache.logging.log4j.core.appender.WriterAppender;
import org.junit.AfterClass;
import org.junit.Test;

public class RestartTasksTest {

	@AfterClass
	public static void releaseExits() {
		// Removes the security manager so that later tests in the same JVM are no longer stopped
		// from exiting.
		System.setSecurityManager(null);
	}

	@Test
	public void relaunchesFromTheServerWithJavaWebStartThenEnds() throws Exception {
		StringWriter log = new StringWriter();
		// Captures the log output in the StringWriter so the launch messages can be checked
		// afterwards.
		Appender appender = WriterAppender.createAppender(null, null, log, "test", false, true);
		appender.start();
		((Logger) OrderMate.LOG).addAppender(appender);
		((Logger) OrderMate.LOG).setLevel(Level.INFO);
		List<Integer> exits = trapExits();
		for (AbstractTask task : new AbstractTask[] {new RestartZennerexTask(), new RestartKTSMateTask()}) {
			try {
				task.runLocal();
				fail();
			} catch (SecurityException e) {
				// Only the ZenneRex restart is expected to exit through LoginManager.exit; the
				// KTSMate restart is expected to exit by another path.
				assertEquals(task instanceof RestartZennerexTask, Arrays.toString(e.getStackTrace()).contains("LoginManager.exit"));
			}
			System.setProperty("server_address", "127.0.0.2");
		}
		// Both exits are recorded with status 0.
		assertEquals(Arrays.asList(0, 0), exits);
		String zennerex = "ZenneRex with http://127.0.0.1/webstart/zennerex.jnlp";
		assertTrue(log.toString().contains("Restarting " + zennerex));
		// The launcher has run before the process ends.
		assertTrue(log.toString().contains("Could not start the ZenneRex application from http://127.0.0.1/webstart/zennerex.jnlp")
				&& log.toString().contains("Could not start the KTSMate application from http://127.0.0.2/webstart/touchprepxpress.jnlp"));
	}
}
