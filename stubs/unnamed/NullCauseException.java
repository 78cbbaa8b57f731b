// Stand-in for the exception thrown when a failed future carries no cause (inlined, renamed).
package unnamed;

public final class NullCauseException extends RuntimeException {
    public NullCauseException() {
        super("ExecutionException without a cause");
    }
}
