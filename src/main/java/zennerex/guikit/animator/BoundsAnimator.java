/*
 * Moves a component's bounds from a start rectangle to an end rectangle as a TimingTarget. begin
 * and end set the exact endpoints, and each timing event asks a subclass to compute the
 * intermediate rectangle for the current fraction. Both rectangles must be non-null, which the
 * constructor and both setters enforce by throwing IllegalArgumentException.
 */
package zennerex.guikit.animator;

import java.awt.Component;
import java.awt.Rectangle;

import org.jdesktop.animation.timing.TimingTarget;

public abstract class BoundsAnimator implements TimingTarget {

    private final Component comp;
    private Rectangle start, end;

    public BoundsAnimator(Component toAnimate, Rectangle startingBounds, Rectangle endingBounds) {
        comp = toAnimate;
        if (endingBounds == null || startingBounds == null) {
            throw new IllegalArgumentException("Cannot have a null Rectangle for BoundAnimator");
        } else {
            start = startingBounds;
            end = endingBounds;
        }

    }

    /* TimingTarget Implementation */
    public void begin() {
        comp.setBounds(start);
    }

    public void end() {
        comp.setBounds(end);
    }

    public void repeat() {
        return;
    }

    /* ----setters---- */
    public void setStartingBounds(Rectangle startingBounds) {
        if (startingBounds == null) {
            throw new IllegalArgumentException("Cannot have a null Rectangle for BoundAnimator");
        } else {
            start = startingBounds;
        }
    }

    public void setEndingBounds(Rectangle endingBounds) {
        if (endingBounds == null) {
            throw new IllegalArgumentException("Cannot have a null Rectangle for BoundAnimator");
        } else {
            end = endingBounds;
        }
    }

    public void timingEvent(float fraction) {
        comp.setBounds(calculateNewBounds(start, end, fraction));
    }

    /**
     * Receives the current start and end rectangles; the returned rectangle is passed straight to
     * setBounds.
     */
    protected abstract Rectangle calculateNewBounds(Rectangle starting, Rectangle ending, float fraction);
}
