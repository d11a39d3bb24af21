package zennerex.guikit.animator;

/**
 * Defines a way to map a fraction (0.0f - 1.0f) to a plain number as a position on a path.
 *
 * Implementations might represent acceleration along a path, etc.
 */
public interface PathMapper {

    /**
     * Retrieves an intermediary point on a path/scale based on how much of
     * the animation has elapsed.
     *
     * @param from the starting point on this path
     * @param to the destination point on this path
     * @param fraction should be a value between 0.0 and 1.0, % of animation
     *     between start and finish.
     * @return a path based on the range and the elapsed part of the animation
     */
    public int getPathStage(int from, int to, float fraction);
}
