// Stand-in for CameraX TextureViewImplementation's surface cleanup listener (inlined, renamed): once the request's
// future completes, releases the surface and clears the preview's request (DispatchTask's cleanup case).
package unnamed;

import android.view.Surface;

public final class SurfaceCleanupTask implements Runnable {
    public final TextureViewPreview preview;
    public final Surface surface;
    public final CallResult future;
    public final RenderRequest request;
    public final int kind;

    public SurfaceCleanupTask(TextureViewPreview preview, Surface surface, CallResult future, RenderRequest request, int kind) {
        this.preview = preview;
        this.surface = surface;
        this.future = future;
        this.request = request;
        this.kind = kind;
    }

    @Override
    public void run() {
        new DispatchTask(preview, surface, future, request, kind).run();
    }
}
