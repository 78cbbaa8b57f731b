// Stand-in for the outcome handed to a completion handler.
package unnamed;

public interface CompletionResult {
}
