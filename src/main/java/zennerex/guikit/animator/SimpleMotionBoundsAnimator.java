/*
 * Moves a component between two positions while keeping the starting rectangle's width and height.
 * x and y each follow their own PathMapper, which is linear by default.
 */
package zennerex.guikit.animator;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;

public class SimpleMotionBoundsAnimator extends ParametricBoundsAnimator{

    private PathMapper mapperX = LinearPathMapper.getInstance();
    private PathMapper mapperY = LinearPathMapper.getInstance();

    public SimpleMotionBoundsAnimator(Component toAnimate, Point start, Point end){
        // The size is read from the component once, here, so both rectangles keep it even if the
        // component is resized later.
        this(toAnimate, new Rectangle(start, toAnimate.getSize()), new Rectangle(end, toAnimate.getSize()));
    }


    public SimpleMotionBoundsAnimator(Component toAnimate, Rectangle start, Rectangle end) {
        super(toAnimate, start, end);
    }

    /**
     * The new mapper is used from the next timing event onward; passing null causes a
     * NullPointerException at that event.
     */
    public void setPathMapperX(PathMapper mapper){
        mapperX = mapper;
    }

    public void setPathMapperY(PathMapper mapper){
        mapperY = mapper;
    }

    protected int getHeight(Rectangle starting, Rectangle ending, float fraction) {
        return starting.height;
    }

    protected int getWidth(Rectangle starting, Rectangle ending, float fraction) {
        return starting.width;
    }

    protected int getXLoc(Rectangle starting, Rectangle ending,
            float fraction){
        return mapperX.getPathStage(starting.x, ending.x, fraction);
    }

    protected int getYLoc(Rectangle starting, Rectangle ending,
            float fraction){
        return mapperY.getPathStage(starting.y, ending.y, fraction);
    }

}
