package unnamed;

import java.lang.ref.WeakReference;

/**
 * Weak reference with attached tag
 */
public final class WeakTagReference extends WeakReference<RealConnection> {
    /**
     * The tag is held strongly and stays readable after the connection is collected.
     */
    public final Object tag;

    public WeakTagReference(RealConnection connection, Object tag) {
        super(connection);
        this.tag = tag;
    }
}
