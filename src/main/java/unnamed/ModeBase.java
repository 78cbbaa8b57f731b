/*
 * Abstract dispatcher base adding only DEFAULT_MODE, assigned zero in a static block.
 */
package unnamed;

public abstract class ModeBase extends CoroutineDispatcher {
    public static final int DEFAULT_MODE;

    static {
        DEFAULT_MODE = 0;
    }
}
