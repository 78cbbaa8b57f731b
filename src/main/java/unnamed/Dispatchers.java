/*
 * Gives static access to the shared dispatcher. The first use of DEFAULT also runs this class's
 * static block.
 */
package unnamed;

public abstract class Dispatchers {

    /**
     * Refers to the shared dispatcher instance; no new object is created.
     */
    public static final SharedDispatcher DEFAULT = SharedDispatcher.INSTANCE;

    static {
        // Reads ModeBase.DEFAULT_MODE while this class initializes.
        int mode = ModeBase.DEFAULT_MODE;
    }
}
