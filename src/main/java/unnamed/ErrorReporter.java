/*
 * Single shared instance that forwards each failure, with its session id and code, to
 * SessionDiagnostics.INSTANCE.
 */
package unnamed;

// Records a conversation failure in the diagnostics of the session it belongs to.
public final class ErrorReporter {
    public static final ErrorReporter INSTANCE = new ErrorReporter();

    private ErrorReporter() {
    }

    public void report(long sessionId, String code, Exception error) {
        SessionDiagnostics.INSTANCE.recordFailure(sessionId, code, error);
    }
}
