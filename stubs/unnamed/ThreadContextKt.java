// Stand-in for kotlinx.coroutines.internal.ThreadContextKt.threadContextElements (inlined kotlinx-coroutines).
package unnamed;

public final class ThreadContextKt {

    private ThreadContextKt() {
    }

    /** The number of thread context elements in the context. */
    public static Object threadContextElements(kotlin.coroutines.CoroutineContext context) {
        return context.fold(Integer.valueOf(0), new FoldFunction(6));
    }
}
