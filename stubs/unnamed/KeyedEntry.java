// Stand-in for a keyed item compared by its key (inlined, renamed).
package unnamed;

public final class KeyedEntry {
    public final Comparable key;
    public final Object value;

    public KeyedEntry(Comparable key, Object value) {
        this.key = key;
        this.value = value;
    }
}
