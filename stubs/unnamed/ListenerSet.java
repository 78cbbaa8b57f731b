// Stand-in for the set of request listeners of a camera connection (inlined, renamed).
package unnamed;

import java.util.concurrent.CopyOnWriteArraySet;

public final class ListenerSet {
    public final CopyOnWriteArraySet<Object> listeners = new CopyOnWriteArraySet<>();
}
