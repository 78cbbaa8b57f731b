// Stand-in for camera-pipe's StreamId value class (inlined, renamed).
package unnamed;

public final class StreamId {
    public final int value;

    public StreamId(int value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof StreamId && ((StreamId) other).value == value;
    }

    @Override
    public int hashCode() {
        return value;
    }

    @Override
    public String toString() {
        return "Stream-" + value;
    }
}
