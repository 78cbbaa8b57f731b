/*
 * Holds a Throwable as a failure value. The constructor's getClass call throws
 * NullPointerException on null input, so failure is never null.
 */
package unnamed;

public final class FailureResult {
    public final Throwable failure;

    static {
        FutureException exception = new FutureException(0, "Failure occurred while trying to finish a future.");
        new FailureResult(exception);
    }

    public FailureResult(Throwable th) {
        boolean flag = FutureCore.enabled;
        th.getClass();
        this.failure = th;
    }
}
