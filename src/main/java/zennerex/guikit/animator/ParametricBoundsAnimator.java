/*
 * Splits the bounds calculation into four separate hooks, one each for x, y, width and height, so
 * a subclass can animate each along its own curve. calculateNewBounds builds a new Rectangle from
 * their four results on every timing event.
 */
package zennerex.guikit.animator;

import java.awt.Component;
import java.awt.Rectangle;

public abstract class ParametricBoundsAnimator extends BoundsAnimator{

    /**
     * @param toAnimate the target component
     */
    public ParametricBoundsAnimator(Component toAnimate, Rectangle startingBounds, Rectangle endingBounds) {
        super(toAnimate, startingBounds, endingBounds);
    }
    
    protected Rectangle calculateNewBounds(Rectangle starting, Rectangle ending, float fraction){
        return new Rectangle(
            getXLoc(starting, ending, fraction),
            getYLoc(starting, ending, fraction),
            getWidth(starting, ending, fraction),
            getHeight(starting, ending, fraction));
    }
    
    /**
     * Each hook receives both full rectangles, so it may read any field, not only its own
     * coordinate.
     */
    protected abstract int getXLoc(Rectangle starting, Rectangle ending, float fraction);
    protected abstract int getYLoc(Rectangle starting, Rectangle ending, float fraction);
    protected abstract int getWidth(Rectangle starting, Rectangle ending, float fraction);
    protected abstract int getHeight(Rectangle starting, Rectangle ending, float fraction);
}
