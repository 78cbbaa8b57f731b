// Stand-in for kotlinx.coroutines.CompletionStateKt: recoverResult (a failure state becomes a FailureResult).
package unnamed;

public final class CompletionStateKt {

    private CompletionStateKt() {
    }

    public static Object recoverResult(Object state) {
        // The cause is returned without the stack-trace recovery that kotlinx.coroutines applies
        // against the continuation.
        return state instanceof HandledFailure ? new FailureResult(((HandledFailure) state).cause) : state;
    }
}
