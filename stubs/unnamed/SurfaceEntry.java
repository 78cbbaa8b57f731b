// Stand-in for CameraX's SessionConfig.OutputConfig entry (inlined, renamed): one surface.
package unnamed;

public final class SurfaceEntry {
    public final xn surface;

    public SurfaceEntry(xn surface) {
        this.surface = surface;
    }
}
