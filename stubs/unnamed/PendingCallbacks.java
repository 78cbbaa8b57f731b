// Stand-in for FontRequestWorker's pending-request table and its lock.
package unnamed;

public final class PendingCallbacks {
    public static final Object lock = new Object();
    public static final PendingMap pending = new PendingMap();

    private PendingCallbacks() {
    }
}
