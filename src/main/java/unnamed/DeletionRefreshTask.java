/*
 * Reads DeletionManager.cachedStatus once and runs it when it is set. When it is null, nothing
 * happens.
 */
package unnamed;

// Redraws the deletion screen (if one is showing) after DeletionManager's state changed.
// The kind (2) is the only one used.
public final class DeletionRefreshTask implements Runnable {
    public final int kind;

    public DeletionRefreshTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        // Copying the field into a local keeps a concurrent change between the null check and run
        // from causing a NullPointerException.
        DeletionAction refresh = DeletionManager.cachedStatus;
        if (refresh != null) {
            refresh.run();
        }
    }
}
