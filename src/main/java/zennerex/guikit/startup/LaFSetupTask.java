/*
 * Applies the application's Swing look and feel from configuration. It reads the scale and toggle
 * colour, sets up fonts sized from the scale, and picks a look-and-feel name, defaulting to
 * Substance Sahara. That name is then applied in one of three ways: the Kunststoff setup, the
 * Substance setup with Kunststoff as fallback, or UIManager directly. Theme fonts are initialised
 * and progress is reported once.
 */
package zennerex.guikit.startup;

import au.com.ordermate.OrderMateLog;
import au.com.ordermate.configuration.Config;
import au.com.ordermate.guicore.task.AbstractTask;
import au.com.ordermate.util.FontManagerUtil;

import java.awt.Color;

import javax.swing.UIManager;

import ordermate.gui.themes.OrderMateTheme;
import ordermate.startup.laf.AbstractLaFSetup;
import ordermate.startup.laf.KunstoffSetup;
import ordermate.startup.laf.SubstanceSetup;

import org.jvnet.substance.skin.SubstanceSaharaLookAndFeel;

public class LaFSetupTask extends AbstractTask
{
    @Override
    public final int getTotalSubTasks()
    {
        return 2;
    }

    @Override
    public final String getName()
    {
        return "Setting up look and feel";
    }

    @Override
    protected final void performTask() throws Exception
    {
        int    scale   = Config.getIntValue("scale");
        Color  toggleColor = Config.getColorValue("toggle_color");
        // Font size is offset from the scale, so a scale of 4 gives 14-point fonts.
        int fontSize = scale + 10;
        String font = FontManagerUtil.setupFonts(fontSize);

        // The toggle selection colour is only overridden when one is configured.
        if(toggleColor != null)
        {
            UIManager.put("ToggleButton.select", toggleColor);
        }

        String lookAndFeelName = Config.getStringValue("look_and_feel");

        if (lookAndFeelName.isEmpty())
        {
            lookAndFeelName = SubstanceSaharaLookAndFeel.class.getName();
        }

        OrderMateLog.LOG.info("Attempting to use look and feel : "+lookAndFeelName);

        // The Kunststoff check comes first, so a name ending in KunststoffLookAndFeel takes that
        // branch even if it also contains "Substance".
        if (lookAndFeelName.endsWith("KunststoffLookAndFeel"))
        {
            new KunstoffSetup(scale, font, toggleColor, Config.getStringValue("bgColor")).setupLaF();
        }
        else if (lookAndFeelName.contains("Substance"))
        {
            AbstractLaFSetup lafSetup = new SubstanceSetup(scale, font, toggleColor, lookAndFeelName, Config.getBooleanValue("showWatermark"),true);
            // When Substance setup reports failure, the name is overwritten so the closing log
            // names the look and feel actually applied.
            if(!lafSetup.setupLaF())
            {
                // Fall back to Kunststoff when Substance cannot be applied
                lookAndFeelName = "KunststoffLookAndFeel";
                lafSetup = new KunstoffSetup(scale, font, toggleColor, Config.getStringValue("bgColor"));
                lafSetup.setupLaF();
            }

        }
        else
        {
            // Any other name is treated as a look-and-feel class name; if setLookAndFeel throws,
            // the exception leaves performTask before emitProgress and the final log.
            UIManager.setLookAndFeel(lookAndFeelName);
        }

        // Set up OrderMate Theme
        OrderMateTheme.initFonts();

        emitProgress();

        OrderMateLog.LOG.info("Setup look and feel : "+lookAndFeelName);
    }
}
