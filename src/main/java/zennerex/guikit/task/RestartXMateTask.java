/*
 * Relaunches an application through Java Web Start from the server terminal, then ends the current
 * process. Subclasses supply the display name and the JNLP base name. performTask builds the
 * launch URL and runs the launcher on its own thread. It waits for that thread, then calls done(),
 * which by default exits the JVM.
 */
package zennerex.guikit.task;

import au.com.ordermate.guicore.task.AbstractTask;
import au.com.ordermate.util.ProcessUtil;

import java.net.InetAddress;

import ordermate.OrderMate;
import ordermate.database.hardware.Terminal;

public abstract class RestartXMateTask extends AbstractTask
{

    @Override
    protected int getTotalSubTasks()
    {
        return 0;
    }

    @Override
    public String getName()
    {
        // For example, an app name of KTSMate gives "Restart KTSMate Task".
        return "Restart " + getAppName() + " Task";
    }

    protected abstract String getAppName();

    protected abstract String getJnlp();

    @Override
    protected void performTask() throws Exception
    {
        InetAddress server = Terminal.getServerMateTerminal().getAddress();
        final String jnlpFile = "http://" + server.getHostAddress() + "/webstart/" + getJnlp() + ".jnlp";

        OrderMate.LOG.info("Restarting " + getAppName() + " with " + jnlpFile);

        Runnable restarter = new Runnable()
        {

            @Override
            public void run()
            {
                try
                {
                    ProcessUtil.execJavaWSProcessImmediately(jnlpFile, null);
                } catch (Exception ex)
                {
                    // A launch failure is only logged; the task still ends this process through
                    // done().
                    OrderMate.LOG.error("Could not start the " + getAppName() + " application from " + jnlpFile, ex);
                }
            }
        };

        Thread thread = new Thread(restarter);
        thread.setDaemon(false);
        thread.start();
        // The launcher is started before this process ends.
        thread.join();

        done();
    }

    /**
     * Hook for ending the process after the relaunch, so subclasses can replace the plain JVM
     * exit.
     */
    protected void done()
    {
        System.exit(0);
    }
}
