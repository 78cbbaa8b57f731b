/*
 * Outcome that carries the value a dispatched call completed with.
 */
package unnamed;

// A call that completed with a value.
public final class CallSuccess implements CallOutcome {
    public final Object value;

    public CallSuccess(Object value) {
        this.value = value;
    }
}
