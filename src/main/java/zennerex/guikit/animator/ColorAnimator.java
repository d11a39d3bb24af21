package zennerex.guikit.animator;

import java.awt.Color;
import java.awt.Component;

import org.jdesktop.animation.timing.TimingTarget;

/**
 * Fades a component's foreground and background, with each channel, alpha included, moving
 * linearly.
 */
public class ColorAnimator implements TimingTarget {

    private final Component comp;
    private Color foregroundFrom, foregroundTo, backgroundFrom, backgroundTo;

    /**
     * @param toAnimate the target component on which to apply this animation.
     * @param foregroundFrom the colour from which to start the foreground, a
     * null will not animate foreground.
     * @param foregroundTo the colour to end up with for the foreground, a null
     * will not animate foreground.
     * @param backgroundFrom the colour from which to start the background, a
     * null will not animate background.
     * @param backgroundTo the colour to end up with for the background, a null
     * will not animate background.
     */
    public ColorAnimator(Component toAnimate, Color foregroundFrom, Color foregroundTo,
            Color backgroundFrom, Color backgroundTo) {
        comp = toAnimate;
        this.foregroundFrom = foregroundFrom;
        this.foregroundTo = foregroundTo;
        this.backgroundFrom = backgroundFrom;
        this.backgroundTo = backgroundTo;
    }

    /* ----Timing Target Implementation---- */
    public void begin() {
        // At 0 and 1 timingEvent sets exactly the start and end colours of each animated pair.
        timingEvent(0f);
    }

    public void end() {
        timingEvent(1f);
    }

    public void repeat() {
        return;
    }

    public void timingEvent(float fraction) {
        // A pair is animated only when both of its ends are given.
        if (foregroundFrom != null && foregroundTo != null) {
            comp.setForeground(createIntermediateColour(foregroundFrom, foregroundTo, fraction));
        }

        if (backgroundFrom != null && backgroundTo != null) {
            comp.setBackground(createIntermediateColour(backgroundFrom, backgroundTo, fraction));
        }
    }

    /**
     * Each channel is c1 plus fraction times the difference, truncated: red 100 to 200 at 0.25
     * gives 125. A fraction outside 0 to 1 can push a channel outside 0 to 255, and the Color
     * constructor then throws IllegalArgumentException.
     */
    private Color createIntermediateColour(Color c1, Color c2, float fraction) {
        return new Color(c1.getRed() + (int) (fraction * (c2.getRed() - c1.getRed())),
                c1.getGreen() + (int) (fraction * (c2.getGreen() - c1.getGreen())),
                c1.getBlue() + (int) (fraction * (c2.getBlue() - c1.getBlue())),
                c1.getAlpha() + (int) (fraction * (c2.getAlpha() - c1.getAlpha())));
    }
}
