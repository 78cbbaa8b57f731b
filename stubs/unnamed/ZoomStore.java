// Stand-in for camera-pipe's zoom state holder (inlined, renamed): the ratio range and a lazily built ZoomValue.
package unnamed;

public final class ZoomStore {
    public final float primary;
    public final float secondary;
    public final ValueSlot zoomValue = new ValueSlot();

    public ZoomStore(float primary, float secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    public final class ValueSlot {
        private ZoomValue value;

        public synchronized ZoomValue getValue() {
            if (value == null) {
                value = new ZoomValue(primary, secondary);
            }
            return value;
        }
    }
}
