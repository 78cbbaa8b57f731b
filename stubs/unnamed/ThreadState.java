// Stand-in for kotlinx.coroutines.internal.ThreadState (the thread elements installed and their old values).
package unnamed;

/**
 * Unlike kotlinx's ThreadState, nothing here restores the recorded values.
 */
public final class ThreadState {
    public final CoroutineContext context;
    public final Object[] values;
    public final ThreadElement[] elements;
    private int count;

    public ThreadState(int size, CoroutineContext context) {
        this.context = context;
        this.values = new Object[size];
        this.elements = new ThreadElement[size];
    }

    public void append(ThreadElement element, Object value) {
        values[count] = value;
        elements[count] = element;
        count++;
    }
}
