// Stand-in for kotlinx.coroutines.CancellableContinuationImpl (alias of CompletionState).
package unnamed;

public class CancellableTask extends CompletionState {
    public static final long STATE_OFFSET = CompletionState.STATE_OFFSET;
    public static final long DECISION_OFFSET = CompletionState.DECISION_OFFSET;

    public CancellableTask(int resumeMode, kotlin.coroutines.Continuation delegate) {
        super(resumeMode, delegate);
    }
}
