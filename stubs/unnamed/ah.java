// Obfuscated kotlinx.coroutines helpers: q = recoverResult (a failure state becomes a FailureResult).
package unnamed;

public final class ah {

    private ah() {
    }

    public static Object q(Object state) {
        return state instanceof HandledFailure ? new FailureResult(((HandledFailure) state).cause) : state;
    }
}
