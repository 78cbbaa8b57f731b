// Stand-in for kotlinx.coroutines.CompletionHandler (called with the outcome when something completes).
package unnamed;

public interface CompletionHandler {

    void handle(Object outcome);
}
