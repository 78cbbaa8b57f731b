// Stand-in for CameraX PreviewViewImplementation: base of the SurfaceView and TextureView preview renderers.
package unnamed;

import android.graphics.Bitmap;
import android.util.Size;
import android.view.View;
import android.widget.FrameLayout;

public abstract class BaseRenderer {
    public FrameLayout layout;
    public FrameLayout parent;
    public ViewConfig config;
    public Size size;
    public Size resolution;
    // Set once a surface was handed to the pending request.
    public boolean surfaceProvided;

    public BaseRenderer() {
    }

    public BaseRenderer(FrameLayout layout, ViewConfig config) {
        this.layout = layout;
        this.parent = layout;
        this.config = config;
    }

    public abstract View getView();

    public abstract Bitmap captureBitmap();

    public void onAttached() {
    }

    public void onDetached() {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void render(RenderRequest request, RenderCallback callback) {
        onSurfaceRequested(request, callback);
    }

    public void onSurfaceRequested(RenderRequest request, RenderCallback callback) {
    }

    public void onSurfaceProvided() {
    }

    /**
     * Gives null here; CameraX's preview implementations return a future from waitForNextFrame
     * instead.
     */
    public ObservableFuture waitForNextFrame() {
        return null;
    }

    public DebugInfo getDebugInfo() {
        return new DebugInfo(getClass().getSimpleName());
    }
}
