// Stand-in for the outside framework's ExternalPrintJob (a print job for a printer device), written from its callers here.
package ordermate.docketprocessor;

import ordermate.database.hardware.VirtualPrinter;

/** Docket text from outside, to be printed on a printer. */
public class ExternalPrintJob {

	final String text;
	final VirtualPrinter printer;

	public ExternalPrintJob(String text, VirtualPrinter printer) {
		this.text = text;
		this.printer = printer;
	}
}
