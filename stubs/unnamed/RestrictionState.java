// Stand-in for camera-pipe's AudioRestrictionMode value class (inlined, renamed).
package unnamed;

public final class RestrictionState {
    public final int value;

    public RestrictionState(int value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof RestrictionState && ((RestrictionState) other).value == value;
    }

    @Override
    public int hashCode() {
        return value;
    }

    @Override
    public String toString() {
        return "RestrictionState(" + value + ")";
    }
}
