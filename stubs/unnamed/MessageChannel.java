// Stand-in for kotlinx.coroutines.channels.SendChannel (trySend, suspending send).
package unnamed;

public interface MessageChannel {

    /** Unit when sent at once, otherwise a FailedResult. */
    Object trySend(Object element);

    /** Suspending send: returns the suspension marker or Unit. */
    Object send(Object element, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);
}
