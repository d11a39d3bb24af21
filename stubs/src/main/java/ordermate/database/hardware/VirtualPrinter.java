// Stand-in for the outside framework's VirtualPrinter (a printer), written from its callers here.
package ordermate.database.hardware;

/** A receipt printer known by its name; dockets printed on it go to a file of that name. */
public class VirtualPrinter {

	private final String name;

	public VirtualPrinter(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
