/*
 * Downloads a docket as text from a fixed URL when the action fires, then sends it to the first
 * receipt printer on the local terminal. The download finishes and its reader is closed before any
 * printing is attempted. Every download failure leaves the text null, which leads to a dialog
 * saying the docket couldn't be retrieved. If the text arrives but the terminal has no receipt
 * printers, a different dialog is shown instead.
 */
package zennerex.guikit.actions;

import au.com.ordermate.gui.actions.BasicAction;
import au.com.ordermate.util.image.IconLoader;

import java.awt.event.ActionEvent;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import ordermate.OrderMate;
import ordermate.database.hardware.Terminal;
import ordermate.database.hardware.VirtualPrinter;
import ordermate.docketprocessor.DocketProcessor;
import ordermate.docketprocessor.ExternalPrintJob;
import ordermate.internationalization.Internationalization;

import zennerex.guikit.dialogs.Dialogs;

public class PrintExternalDocketAction extends BasicAction {

    private final String docketHref;

    public PrintExternalDocketAction(String yourDocketHref) {
        super(Internationalization.getLiteralFor("PRINT_ONLINE_DOCKET"), IconLoader.get("/zennerex/images/externalDocket.png"));
        docketHref = yourDocketHref;
    }

    public void actionPerformed(ActionEvent e) {
        downloadAndPrint();
    }

    /**
     * Runs on whatever thread fires the action, so the network read blocks that thread until the
     * whole response has been read.
     */
    private final void downloadAndPrint() {
        String xml = null;
        BufferedReader reader = null;
        try {
            URL url = new URL(docketHref);
            reader = new BufferedReader(new InputStreamReader(url.openStream()));
            StringBuilder SB = new StringBuilder();
            String line = null;
            try {
                line = reader.readLine();
                while (line != null) {
                    // Each line gets a \n appended, so \r\n endings become \n and the text always
                    // ends with a newline, even if the source had none.
                    SB.append(line).append("\n");
                    line = reader.readLine();
                }
                // xml is assigned only after the loop completes, so a read error partway through
                // discards the partial text and produces the could-not-be-retrieved dialog.
                xml = SB.toString();
            } catch (IOException ex) {
                OrderMate.LOG.warn("Error with the incoming docket line.", ex);
            }
        } catch (MalformedURLException ex) {
            OrderMate.LOG.warn("Could not download docket from:" + docketHref, ex);
        } catch (IOException ex) {
            OrderMate.LOG.warn("Could not open url stream for:" + docketHref, ex);
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ex) {
                    OrderMate.LOG.warn("Could not close off the url reader.", ex);
                }
            }
        }

        if (xml != null && !xml.isEmpty()) {
            List<VirtualPrinter> printers = Terminal.getLocalHost().getAvailableReceiptPrinters();
            if (!printers.isEmpty()) {
                try {
                    OrderMate.LOG.info("Attempting to print :\n" + xml);
                    // Only the first printer in the list is used, and any others are ignored.
                    DocketProcessor.printExternalDocket(new ExternalPrintJob(xml, printers.get(0)));
                } catch (IOException ex) {
                    OrderMate.LOG.error("Could not print the xml docket.", ex);
                }
            } else {
                Dialogs.displayOkDialog(Internationalization.getLiteralFor("CANNOT_PRINT_OFF_THE_DOCKET_AS_NO_RECEIPT_PRINTERS_ON_TERMINAL"), Internationalization.getLiteralFor("CANNOT_PRINT_DOCKET"));
            }
        } else {
            Dialogs.displayOkDialog(Internationalization.getLiteralFor("THE_ONLINE_DOCKET_INFORMATION_COULD_NOT_BE_RETRIEVED"), Internationalization.getLiteralFor("CANNOT_DOWNLOAD_DOCKET"));
        }
    }
}
