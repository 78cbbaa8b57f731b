// Stand-in for kotlin.coroutines.Continuation (alias of ContextHolder).
package unnamed;

public interface Continuation extends CoroutineContinuation {
}
