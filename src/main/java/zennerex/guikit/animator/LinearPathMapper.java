/*
 * Moves a value in proportion to the fraction. For example, from 10 to 30 at fraction 0.25 gives
 * 10 - (int)(-20 * 0.25) = 15.
 */
package zennerex.guikit.animator;

public class LinearPathMapper implements PathMapper{

    private LinearPathMapper(){};
    
    private static LinearPathMapper instance;
    
    public static LinearPathMapper getInstance(){
        if(instance == null){
            instance = new LinearPathMapper();
        }
        return instance;
    }
    
    public int getPathStage(int from, int to, float fraction) {
        return from - (int)((from - to) * fraction);
    }
}
