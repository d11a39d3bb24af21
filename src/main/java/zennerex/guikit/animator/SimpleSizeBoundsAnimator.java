/*
 * Grows or shrinks a component between two sizes while holding its location at the starting
 * rectangle's x and y. Width and height each use their own PathMapper, which is linear by default.
 */
package zennerex.guikit.animator;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

public class SimpleSizeBoundsAnimator extends ParametricBoundsAnimator{

    private PathMapper mapperWidth = LinearPathMapper.getInstance();
    private PathMapper mapperHeight = LinearPathMapper.getInstance();

    public SimpleSizeBoundsAnimator(Component toAnimate, Dimension startingSize, Dimension endingSize){
        // Both rectangles are placed at the origin, so while this animates, the component sits at
        // 0,0 in its parent.
        this(toAnimate, new Rectangle(new Point(), startingSize), new Rectangle(new Point(), endingSize));
    }

    public SimpleSizeBoundsAnimator(Component toAnimate, Rectangle startingBounds, Rectangle endingBounds) {
        super(toAnimate, startingBounds, endingBounds);
    }

    public void setPathMapperWidth(PathMapper mapper){
        mapperWidth = mapper;
    }

    public void setPathMapperHeight(PathMapper mapper){
        mapperHeight = mapper;
    }

    protected int getHeight(Rectangle starting, Rectangle ending, float fraction) {
        // When a dimension doesn't change, the mapper is skipped. For example, heights 40 and 40
        // give 40 at every fraction, whatever curve is set.
        if (starting.height == ending.height){
            return starting.height;
        }
        return mapperHeight.getPathStage(starting.height, ending.height, fraction);
    }

    protected int getWidth(Rectangle starting, Rectangle ending, float fraction) {
        if (starting.width == ending.width){
            return starting.width;
        }
        return mapperWidth.getPathStage(starting.width, ending.width, fraction);
    }

    protected int getXLoc(Rectangle starting, Rectangle ending,
            float fraction){
        return starting.x;
    }

    protected int getYLoc(Rectangle starting, Rectangle ending,
            float fraction){
        return starting.y;
    }
}
