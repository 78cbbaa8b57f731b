package unnamed;

public abstract class Constants {

    /**
     * Refers to the shared dispatcher instance; no new object is created.
     */
    public static final SharedDispatcher DEFAULT_CONFIG = SharedDispatcher.INSTANCE;

    static {
        // Reads ModeBase.DEFAULT_MODE while this class initializes.
        int mode = ModeBase.DEFAULT_MODE;
    }
}
