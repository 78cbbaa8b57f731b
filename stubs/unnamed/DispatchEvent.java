// Stand-in for a keyed listener event sent over a listener's channel: event id and flag.
package unnamed;

public final class DispatchEvent {
    public final int id;
    public final boolean value;

    public DispatchEvent(int id, boolean value) {
        this.id = id;
        this.value = value;
    }

    @Override
    public String toString() {
        return "DispatchEvent(id=" + id + ", value=" + value + ")";
    }
}
