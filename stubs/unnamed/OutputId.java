// Stand-in for camera-pipe's OutputId value class (inlined, renamed).
package unnamed;

public final class OutputId {
    public final int value;

    public OutputId(int value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof OutputId && ((OutputId) other).value == value;
    }

    @Override
    public int hashCode() {
        return value;
    }

    @Override
    public String toString() {
        return "Output-" + value;
    }
}
