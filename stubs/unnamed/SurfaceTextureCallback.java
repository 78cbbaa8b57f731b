// Stand-in for CameraX TextureViewImplementation's SurfaceTextureListener (inlined, renamed).
package unnamed;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

public final class SurfaceTextureCallback implements TextureView.SurfaceTextureListener {
    public final TextureViewPreview preview;

    public SurfaceTextureCallback(TextureViewPreview preview) {
        this.preview = preview;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        preview.surfaceTexture = surfaceTexture;
        preview.attachSurface();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        preview.surfaceTexture = null;
        // While the camera still uses the surface, the texture is kept and released later.
        if (preview.frameFuture != null && preview.request != null) {
            // Only keeps the texture; CameraX also releases it once the surface is no longer in
            // use.
            preview.detachedTexture = surfaceTexture;
            return false;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
        java.util.concurrent.atomic.AtomicReference ref = preview.completerRef;
        Object completer = ref == null ? null : ref.getAndSet(null);
        if (completer instanceof ValueCompleter) {
            ((ValueCompleter) completer).set(null);
        }
    }
}
