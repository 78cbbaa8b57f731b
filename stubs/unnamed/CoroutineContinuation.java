// Stand-in for kotlin.coroutines.Continuation: the continuation type of this package (coroutines, frames and adapters);
// context() = getContext, resumeWithResult() = resumeWith, both on ContextHolder.
package unnamed;

public interface CoroutineContinuation extends ContextHolder {
}
