/*
 * Jumps straight to the destination: every fraction, including 0, returns to. A coordinate using
 * this mapper snaps to its end value on the first timing event instead of moving gradually.
 */
package zennerex.guikit.animator;

public class StepPathMapper implements PathMapper {

    private static StepPathMapper instance;

    public static StepPathMapper getInstance() {
        if (instance == null) {
            instance = new StepPathMapper();
        }
        return instance;
    }

    public int getPathStage(int from, int to, float fraction) {

        return to;
    }
}
