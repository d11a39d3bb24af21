package zennerex.guikit;

/**
 * ServerConnectionNotifier is an interface to allow classes to listen to
 * notifications whenever a new connection to the server is made.
 * 
 */
public interface ServerConnectionNotifier {
	/**
	 * Passes in the server URL that has just connected.
	 * 
	 * @param serverURL
	 *            server URL
	 */
	public void connectedToServer(String serverURL);
}
