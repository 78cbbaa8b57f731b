// Stand-in for CameraX UseCase (obfuscated tq0): session config p, image-output config i, sensor transform m,
// merged config, crop rect and stream spec. Plain stand-in: only the state the stream-sharing adapter reads.
package unnamed;

import android.graphics.Matrix;
import android.graphics.Rect;

public abstract class tq0 {
    public bj0 p;
    public Object i;
    public Matrix m = new Matrix();
    public ur0 config;
    public Rect viewPortCropRect;
    public i6 attachedStreamSpec;
    public Object implementationOptions;
    public int updateCount;

    // Merges the extended and default configs over this use case's own config.
    public ur0 n(Object cameraInfo, ur0 extendedConfig, ur0 defaultConfig) {
        ur0 merged = new ur0();
        merged.insertAll(defaultConfig);
        merged.insertAll(config);
        merged.insertAll(extendedConfig);
        return merged;
    }

    // The default config from the factory; null when there is none.
    public ur0 g(boolean applyDefaults, xr0 factory) {
        if (factory == null) {
            return null;
        }
        Object defaults = factory.getConfig(0, 1);
        if (defaults instanceof ur0) {
            return (ur0) defaults;
        }
        ur0 config = new ur0();
        config.insertAll(defaults);
        return config;
    }

    public void A(Rect cropRect) {
        this.viewPortCropRect = cropRect;
    }

    public void D(i6 streamSpec, Object options) {
        this.attachedStreamSpec = streamSpec;
        this.implementationOptions = options;
    }

    public void p() {
        updateCount++;
    }

    // Whether output from this camera is mirrored; front cameras (lens facing 0) mirror.
    public boolean m(xc camera) {
        return camera != null && camera.a().k() == 0;
    }
}
