package zennerex.guikit.animator;

/**
 * Moves along a squared curve. From 0 to 100 at 0.5, accelerating gives 25 and decelerating gives
 * 75; both give from at 0 and to at 1.
 */
public class QuadraticPathMapper implements PathMapper {

    private boolean fastStart;
    private static QuadraticPathMapper accInstance, decInstance;

    /**
     * Retrieves the correct type of QuadraticPathMapper according to a parameter.
     *
     * @param accelerating - true if the Mapper should return values based
     *                       on a quadratic curve for acceleration, false for
     *                       deceleration.
     * @return a singleton instance of the acceleration or deceleration
     *             QuadraticPathMapper
     */
    public static QuadraticPathMapper getInstance(boolean accelerating) {
        // Acceleration starts slowly, so its instance is built with startFast false and
        // deceleration with true.
        if (accelerating) {
            if (accInstance == null) {
                accInstance = new QuadraticPathMapper(false);
            }
            return accInstance;
        } else {
            if (decInstance == null) {
                decInstance = new QuadraticPathMapper(true);
            }
            return decInstance;
        }
    }

    private QuadraticPathMapper(boolean startFast) {
        fastStart = startFast;
    }

    /* PathMapper Implementation */
    @Override
    public int getPathStage(int from, int to, float fraction) {
        // These are quadratic functions of fraction, which runs from 0 to 1
        if (fastStart) {
            // deceleration
            return  (int)((from - to) * Math.pow((fraction - 1.0f), 2)) + to;
        } else {
            // acceleration
            return from + (int)((to - from) * (fraction * fraction));
        }
    }
}
