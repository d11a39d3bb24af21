/*
 * Covers the two external actions. The URL action, given a well-formed address, ends in
 * Desktop.browse. The docket action fetches a docket over HTTP from a local server and writes it
 * for the first receipt printer listed. For an empty response or no printers, it shows a message
 * dialog instead.
 */
package zennerex.guikit.actions;

import static org.junit.Assert.*;
import static zennerex.guikit.GuiTestSupport.*;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.concurrent.Future;

import javax.swing.JLabel;

import org.junit.Test;

public class ExternalActionsTest {

	@Test
	public void goToUrlAsksTheBrowser() {
		// A malformed address is only logged.
		new GoToExternalUrlAction("Online Order", null, "http://bad host/").actionPerformed(null);
		try {
			new GoToExternalUrlAction("Online Order", null, "http://127.0.0.1/o").actionPerformed(null);
			fail("this desktop has no browser, so browse must refuse");
		} catch (UnsupportedOperationException noBrowserHere) {
			// The stack trace shows the refusal came from Desktop.browse itself rather than from
			// earlier in the action.
			assertTrue(Arrays.stream(noBrowserHere.getStackTrace())
					.anyMatch(s -> "java.awt.Desktop".equals(s.getClassName()) && "browse".equals(s.getMethodName())));
		}
	}

	@Test
	public void printsTheDownloadedDocket() throws Exception {
		frame();
		// Port 0 lets the system pick a free port, which is read back for the base address.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", ex -> {
			// Only /d has a body. Any other path replies 200 with length -1, meaning no body.
			byte[] body = ex.getRequestURI().getPath().equals("/d") ? "ORDER 7\r\n2 Pie".getBytes(StandardCharsets.UTF_8) : new byte[0];
			ex.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
			ex.getResponseBody().write(body);
			ex.close();
		});
		server.start();
		String base = "http://127.0.0.1:" + server.getAddress().getPort();
		Path out = Files.createTempDirectory("printers");
		System.setProperty("printer.output_dir", out.toString());
		try {
			System.setProperty("terminal.receipt_printers", "Front, Bar");
			result(print(base + "/d"));
			// The CRLF becomes LF and a final newline is added. Only the first printer listed,
			// Front, gets the docket.
			assertEquals("ORDER 7\n2 Pie\n", new String(Files.readAllBytes(out.resolve("Front.txt")), StandardCharsets.UTF_8));
			assertFalse(Files.exists(out.resolve("Bar.txt")));

			// Each row gives the address, the printer list and the expected message.
			String[][] failures = { { base + "/empty", "Front", "The online docket information could not be retrieved" },
					{ base + "/d", "", "Cannot print off the docket as there are no receipt printers on this terminal" } };
			for (String[] failure : failures) {
				System.setProperty("terminal.receipt_printers", failure[1]);
				Future<Object> f = print(failure[0]);
				// The action waits on its dialog until OK is clicked, and only then does the print
				// future finish.
				find(dialog(), JLabel.class, l -> failure[2].equals(l.getText()));
				click(button(dialog(), "okButton"));
				result(f);
			}
		} finally {
			server.stop(0);
		}
	}

	/**
	 * The action may block on a dialog on the event thread, so it is reached through a thread of
	 * its own.
	 */
	private static Future<Object> print(String href) {
		return async(() -> onEdt(() -> {
			new PrintExternalDocketAction(href).actionPerformed(null);
			return null;
		}));
	}
}
