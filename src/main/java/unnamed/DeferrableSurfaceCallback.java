/*
 * Stores a ValueCompleter on a surface object and returns a label naming which completer it is.
 * The kind chosen at construction decides whether the termination or the close slot is filled. The
 * write happens under the surface's lock, so other code that synchronizes on that lock sees it.
 */
package unnamed;

public final class DeferrableSurfaceCallback implements ValueCallback {
    // 0 stores the termination completer, any other value the close completer.
    public final int kind;
    public final CameraSizeBase surface;

    public DeferrableSurfaceCallback(CameraSizeBase cameraSizeBase, int kind) {
        this.kind = kind;
        this.surface = cameraSizeBase;
    }

    @Override
    public final Object apply(ValueCompleter valueCompleter) {
        switch (this.kind) {
            case 0:
                synchronized (this.surface.lock) {
                    this.surface.terminationCompleter = valueCompleter;
                }
                return "DeferrableSurface-termination(" + this.surface + ")";
            default:
                synchronized (this.surface.lock) {
                    this.surface.closeCompleter = valueCompleter;
                }
                return "DeferrableSurface-close(" + this.surface + ")";
        }
    }
}
