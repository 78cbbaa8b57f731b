/*
 * Creates four ThreadLocal slots when the class loads; DEFAULT_SLOT is 0.
 */
package unnamed;

public abstract class ThreadLocalHolder {
    public static final int DEFAULT_SLOT = 0;

    static {
        ThreadLocal[] slots = new ThreadLocal[4];
        for (int i = 0; i < 4; ++i) {
            slots[i] = new ThreadLocal();
        }
    }
}
