// Stand-in for the preview-implementation debug names (inlined, renamed).
package unnamed;

public final class OverrideUtility {
    public static final DebugInfo SURFACE_VIEW_RENDERER = new DebugInfo("SurfaceViewImplementation");

    private OverrideUtility() {
    }
}
