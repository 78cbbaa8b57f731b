// Stand-in for kotlinx.coroutines.ThreadContextElement (state installed on the thread while a coroutine runs).
package unnamed;

public interface ThreadElement extends ContextElement {

    Object updateThreadContext(CoroutineContext context);

    void restoreThreadContext(CoroutineContext context, Object oldState);
}
