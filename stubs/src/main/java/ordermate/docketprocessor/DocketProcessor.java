// Stand-in for the outside framework's DocketProcessor (the printer devices), written from its callers here.
package ordermate.docketprocessor;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.List;

import au.com.ordermate.configuration.Config;
import ordermate.database.docket.FinanceTransactionDocket;
import ordermate.database.hardware.Terminal;
import ordermate.database.hardware.VirtualPrinter;

/**
 * Prints dockets. Printers are devices: each printer's output is appended to the file
 * &lt;name&gt;.txt in the folder named by the setting {@code printer.output_dir}.
 */
public final class DocketProcessor {

	private DocketProcessor() {
	}

	public static void printExternalDocket(ExternalPrintJob job) throws IOException {
		print(job.text, job.printer);
	}

	/** Prints the docket again on this terminal's first receipt printer. */
	public static void rePrintDocket(FinanceTransactionDocket docket) throws IOException {
		List<VirtualPrinter> printers = Terminal.getLocalHost().getAvailableReceiptPrinters();
		if (printers.isEmpty()) {
			throw new IOException("No receipt printer on this terminal");
		}
		print(docket.getText(), printers.get(0));
	}

	private static void print(String text, VirtualPrinter printer) throws IOException {
		String folder = Config.getStringValue("printer.output_dir");
		if (folder.isEmpty()) {
			throw new IOException("No printer output folder set (printer.output_dir)");
		}
		Path file = Paths.get(folder, printer.getName() + ".txt");
		Files.createDirectories(file.getParent());
		Files.write(file, text.getBytes(StandardCharsets.UTF_8), StandardOpenOption.CREATE, StandardOpenOption.APPEND);
	}
}
