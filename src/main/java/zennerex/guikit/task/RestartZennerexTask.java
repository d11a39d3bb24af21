package zennerex.guikit.task;

import zennerex.LoginManager;

public class RestartZennerexTask extends RestartXMateTask
{
    @Override
    protected String getAppName()
    {
        return "ZenneRex";
    }

    @Override
    protected String getJnlp()
    {
        return "zennerex";
    }

    /**
     * Exits through LoginManager instead of System.exit once the relaunch thread has finished.
     */
    @Override
    protected void done()
    {
        LoginManager.exit(0);
    }
}
