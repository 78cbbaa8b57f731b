// Stand-in for kotlinx.coroutines.CompletedExceptionally (failure state with a handled flag).
package unnamed;

public class HandledFailure {
    public final Throwable cause;
    /**
     * Fixed here; kotlinx keeps it atomic and settable through makeHandled.
     */
    private final int handled;

    public HandledFailure(Throwable cause, boolean handled) {
        this.cause = cause;
        this.handled = handled ? 1 : 0;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + cause + "]";
    }
}
