// Stand-in for a named one-shot signal key (inlined, renamed): consume(name) clears a pending signal of that name.
package unnamed;

import java.util.HashSet;
import java.util.Set;

public final class ResponseKey {
    private static final Set<String> pending = new HashSet<>();

    public final String name;

    public ResponseKey(String name) {
        this.name = name;
        synchronized (pending) {
            pending.add(name);
        }
    }

    public static boolean consume(String name) {
        synchronized (pending) {
            return pending.remove(name);
        }
    }
}
