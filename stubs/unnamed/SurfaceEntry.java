// Stand-in for CameraX's SessionConfig.OutputConfig entry (inlined, renamed): one surface.
package unnamed;

public final class SurfaceEntry {
    public final DeferrableSurface surface;

    public SurfaceEntry(DeferrableSurface surface) {
        this.surface = surface;
    }
}
