// Stand-in for CameraX's zoom state value (inlined, renamed).
package unnamed;

public final class ZoomHolder {
    public final ZoomValue value;

    public ZoomHolder(ZoomValue value) {
        this.value = value;
    }
}
