// Stand-in for CameraX TextureViewImplementation's surface-release resolver (inlined, renamed): submits the surface
// to the pending request and completes with the request's SurfaceResult.
package unnamed;

import android.view.Surface;

public final class SurfaceProviderTask implements ValueCallback {
    public final int kind;
    public final TextureViewPreview preview;
    public final Surface surface;

    public SurfaceProviderTask(int kind, TextureViewPreview preview, Surface surface) {
        this.kind = kind;
        this.preview = preview;
        this.surface = surface;
    }

    @Override
    public Object apply(ValueCompleter completer) {
        RenderRequest request = preview.request;
        if (request == null) {
            completer.setException(new IllegalStateException("No surface request"));
            return "provideSurface[request=null]";
        }
        request.submit(surface, Runnable::run, result -> completer.set(result));
        return "provideSurface[request=" + request + " surface=" + surface + "]";
    }
}
