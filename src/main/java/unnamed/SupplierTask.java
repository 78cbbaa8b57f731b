/*
 * Task that runs an Action on each runOnce call. The constructor used fixes the mode for the
 * task's whole life.
 */
package unnamed;

/**
 * Mode 1 returns the supplier's result as a long. Mode 0 discards the result and always returns
 * -1.
 */
public final class SupplierTask extends ScheduledTask {
    public final int mode;
    public final Action supplier;

    public SupplierTask(String name, Action supplier) {
        // The two-argument form always passes true to the superclass and selects mode 1.
        super(name, true);
        this.mode = 1;
        this.supplier = supplier;
    }

    public SupplierTask(String name, boolean holdsLock, Action supplier) {
        super(name, holdsLock);
        // The three-argument form passes holdsLock through and selects mode 0.
        this.mode = 0;
        this.supplier = supplier;
    }

    @Override
    public final long runOnce() {
        switch (this.mode) {
            case 0:
                this.supplier.invoke();
                return -1L;
            default:
                Object result = this.supplier.invoke();
                // The result must be a Number. Otherwise the cast throws, and null throws
                // NullPointerException.
                return ((Number) result).longValue();
        }
    }
}
