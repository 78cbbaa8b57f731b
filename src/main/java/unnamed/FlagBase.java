/*
 * Abstract base adding only DEFAULT_FLAGS, assigned zero in a static block.
 */
package unnamed;

public abstract class FlagBase extends AbstractBase {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
    }
}
