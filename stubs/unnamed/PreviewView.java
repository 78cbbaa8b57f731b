// Stand-in for CameraX PreviewView: a FrameLayout whose TextureView provides the preview surface.
// Plain stand-in: no renderer switching or transforms; it is its own surface provider.
package unnamed;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.Size;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

public class PreviewView extends FrameLayout {
    public final TextureView textureView;
    public SurfaceTexture detachedTexture;

    public PreviewView(Context context) {
        super(context);
        textureView = new TextureView(context);
        addView(textureView, new FrameLayout.LayoutParams(-1, -1));
    }

    public PreviewView getSurfaceProvider() {
        return this;
    }

    // The view's own texture when it is ready, else a detached texture of the requested size.
    public Surface provideSurface(Size size) {
        // CameraX's PreviewView has no such method; its surface provider answers a SurfaceRequest
        // instead of returning a Surface.
        SurfaceTexture texture = textureView.getSurfaceTexture();
        if (texture == null) {
            if (detachedTexture == null) {
                detachedTexture = new SurfaceTexture(0);
                detachedTexture.detachFromGLContext();
            }
            texture = detachedTexture;
        }
        texture.setDefaultBufferSize(size.getWidth(), size.getHeight());
        return new Surface(texture);
    }
}
