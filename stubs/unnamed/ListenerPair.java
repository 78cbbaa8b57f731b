// Stand-in for a future-combiner's pair of pending inputs (inlined Guava helper, renamed), cleared when done.
package unnamed;

public final class ListenerPair {
    public Object first;
    public Object second;

    public ListenerPair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
