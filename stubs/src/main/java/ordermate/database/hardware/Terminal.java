// Stand-in for the outside framework's Terminal, written from its callers here.
package ordermate.database.hardware;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import au.com.ordermate.configuration.Config;
import au.com.ordermate.persistence.PropertiedObject;

/**
 * A terminal on the network. The local one takes its label ({@code terminal.label}) and receipt printers
 * ({@code terminal.receipt_printers}, comma-separated names) from the settings; the server's address is
 * {@code server_address} (127.0.0.1 when not set).
 */
public class Terminal extends PropertiedObject {

	public static final class Properties {
		public static final Property<InetAddress> ADDRESS = new Property<InetAddress>("address", "Address");
	}

	private final String label;
	private final InetAddress address;
	private final List<VirtualPrinter> receiptPrinters;

	public Terminal(String label, InetAddress address, VirtualPrinter... receiptPrinters) {
		this.label = label;
		this.address = address;
		this.receiptPrinters = Arrays.asList(receiptPrinters);
	}

	public static Terminal getLocalHost() {
		List<VirtualPrinter> printers = new ArrayList<VirtualPrinter>();
		for (String name : Config.getStringValue("terminal.receipt_printers").split(",")) {
			if (!name.trim().isEmpty()) {
				printers.add(new VirtualPrinter(name.trim()));
			}
		}
		return new Terminal(Config.getStringValue("terminal.label"), InetAddress.getLoopbackAddress(),
				printers.toArray(new VirtualPrinter[0]));
	}

	public static Terminal getServerMateTerminal() {
		String host = Config.getStringValue("server_address");
		try {
			return new Terminal("server", InetAddress.getByName(host.isEmpty() ? "127.0.0.1" : host));
		} catch (UnknownHostException e) {
			throw new IllegalStateException("Unknown server address " + host, e);
		}
	}

	public String getLabel() {
		return label;
	}

	public InetAddress getAddress() {
		return address;
	}

	public List<VirtualPrinter> getAvailableReceiptPrinters() {
		return receiptPrinters;
	}
}
