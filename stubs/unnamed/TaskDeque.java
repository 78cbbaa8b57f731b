// Stand-in for kotlin.collections.ArrayDeque (inlined Kotlin stdlib, renamed): a list used as a queue.
package unnamed;

import java.util.ArrayList;
import java.util.NoSuchElementException;

public final class TaskDeque extends ArrayList<Object> {

    public Object first() {
        if (isEmpty()) {
            throw new NoSuchElementException("ArrayDeque is empty.");
        }
        return get(0);
    }

    public void addLast(Object element) {
        add(element);
    }

    public Object removeFirst() {
        if (isEmpty()) {
            throw new NoSuchElementException("ArrayDeque is empty.");
        }
        return remove(0);
    }
}
