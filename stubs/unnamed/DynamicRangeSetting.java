// Stand-in for the dynamic-range part of an output's resolution config (camera-pipe OutputStream.DynamicRange).
package unnamed;

public final class DynamicRangeSetting {

    public final long value;

    public DynamicRangeSetting(long value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DynamicRangeSetting && ((DynamicRangeSetting) other).value == value;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(value);
    }
}
