// Stand-in for the outside framework's ConnectionManagerScreen, written from its callers here.
package ordermate.serverconnection;

/** What the server connection manager shows while it is disconnected and reconnects. */
public interface ConnectionManagerScreen {

	void setNumRetries(String server, int numRetry);

	void showConnectionInterface();

	void hideConnectionInterface();

	void displayVersionWarningDialog(String serverVersion);

	void connectedToServer(boolean isRedundant, String connectedServer);
}
