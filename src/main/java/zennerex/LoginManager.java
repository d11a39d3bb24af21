/*
 * Writes the status to the OrderMate log, then ends the JVM with that status.
 */
package zennerex;

import ordermate.OrderMate;

/**
 * Ends the application.
 */
public class LoginManager
{
    public static void exit(int status)
    {
        OrderMate.LOG.info("Exiting with status " + status);
        System.exit(status);
    }
}
