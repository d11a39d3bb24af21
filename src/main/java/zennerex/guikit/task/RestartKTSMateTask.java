/*
 * Supplies the app name and touchprepxpress JNLP for the shared relaunch-and-exit flow.
 */
package zennerex.guikit.task;

public class RestartKTSMateTask extends RestartXMateTask
{
    @Override
    protected String getAppName()
    {
        return "KTSMate";
    }

    @Override
    protected String getJnlp()
    {
        return "touchprepxpress";
    }
}
