// Stand-in for kotlinx.coroutines.DispatchedCoroutine (marks the frame where the thread-context search stops).
package unnamed;

public interface DispatchedCoroutine extends kotlin.coroutines.jvm.internal.CoroutineStackFrame {
}
