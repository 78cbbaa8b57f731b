/*
 * Outcome that carries the Throwable a dispatched call failed with.
 */
package unnamed;

// A call that failed with an error.
public final class CallFailure implements CallOutcome {
    public final Throwable error;

    public CallFailure(Throwable error) {
        this.error = error;
    }
}
