// Stand-in for CameraX Preview: holds the surface provider the bound camera streams into.
package unnamed;

import android.util.Size;
import android.view.Surface;

public class CameraUseCase extends CameraRequest {
    public PreviewView surfaceProvider;
    public Size targetResolution = new Size(1280, 720);

    public CameraUseCase() {
    }

    public CameraUseCase(UseCaseConfig config) {
        super(config);
    }

    public void setSurfaceProvider(PreviewView provider) {
        this.surfaceProvider = provider;
    }

    public Size resolution() {
        return camera != null ? targetResolution : null;
    }

    // Preview surface for the bound camera, or null without a provider.
    public Surface provideSurface() {
        PreviewView provider = surfaceProvider;
        return provider != null ? provider.provideSurface(targetResolution) : null;
    }
}
