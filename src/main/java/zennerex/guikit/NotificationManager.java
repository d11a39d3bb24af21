/*
 * Holds application-wide signals on one eagerly created instance that callers reach through
 * getInstance; the private constructor keeps others from creating more. Each createSignal call
 * declares the argument types, each followed by a name; for example, notifyFailover carries a
 * Boolean isRedundant and a String connectedServer.
 */
package zennerex.guikit;

import ordermate.database.sales.Account;
import ordermate.database.users.User;
import ordermate.signals.Signal;
import ordermate.signals.Signals;

public class NotificationManager
{
	private static final NotificationManager instance = new NotificationManager();
	
	public static NotificationManager getInstance()
	{
		return instance;
	}
	
	private NotificationManager()
	{
	}
	
	public final Signal notifyScreenChanged = Signals.createSignal(AbstractScreen.class, "newScreen");
	public final Signal notifyAccountChanged = Signals.createSignal(Account.class, "account", User.class, "user");
	public final Signal notifyFailover = Signals.createSignal(Boolean.class, "isRedundant", String.class, "connectedServer");
	/**
	 * Declared with a type parameter for its User argument, unlike most signals here.
	 */
	public final Signal<User, ?, ?, ?, ?> userClockedOnOffSignal = Signals.createSignal(User.class, "notifyNewUser");
	public final Signal checkAndHandleStartupErrors = Signals.createSignal();
	public final Signal newUserSignal = Signals.createSignal(User.class, "newUser");
	public final Signal noUser = Signals.createSignal();
	public final Signal<Boolean, ?, ?, ?, ?> stockReqisitionSignal = Signals.createSignal(Boolean.class, "hasRequisition");
}
