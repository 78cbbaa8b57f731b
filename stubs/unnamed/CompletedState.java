// Stand-in for kotlinx.coroutines.CompletedContinuation (resumed value with its pending resume token).
package unnamed;

public final class CompletedState {
    public final Object result;
    public final Object resumeToken;

    public CompletedState(Object result, Object resumeToken) {
        this.result = result;
        this.resumeToken = resumeToken;
    }
}
