// Stand-in for CameraX UseCase: session config, image-output config (currentConfig), sensor transform,
// merged config, crop rect and stream spec. Plain stand-in: only the state the stream-sharing adapter reads.
package unnamed;

import android.graphics.Matrix;
import android.graphics.Rect;

public abstract class UseCase {
    public UseCaseSessionConfig sessionConfig;
    public Object currentConfig;
    public Matrix sensorToBufferTransform = new Matrix();
    public MergedUseCaseConfig config;
    public Rect viewPortCropRect;
    public StreamSpec attachedStreamSpec;
    public Object implementationOptions;
    public int updateCount;

    // Merges the extended and default configs over this use case's own config.
    public MergedUseCaseConfig mergeConfigs(Object cameraInfo, MergedUseCaseConfig extendedConfig, MergedUseCaseConfig defaultConfig) {
        MergedUseCaseConfig merged = new MergedUseCaseConfig();
        merged.insertAll(defaultConfig);
        merged.insertAll(config);
        merged.insertAll(extendedConfig);
        return merged;
    }

    // The default config from the factory; null when there is none.
    public MergedUseCaseConfig getDefaultConfig(boolean applyDefaults, StreamSharingConfigFactory factory) {
        if (factory == null) {
            return null;
        }
        Object defaults = factory.getConfig(0, 1);
        if (defaults instanceof MergedUseCaseConfig) {
            return (MergedUseCaseConfig) defaults;
        }
        MergedUseCaseConfig config = new MergedUseCaseConfig();
        config.insertAll(defaults);
        return config;
    }

    public void setViewPortCropRect(Rect cropRect) {
        this.viewPortCropRect = cropRect;
    }

    public void updateSuggestedStreamSpec(StreamSpec streamSpec, Object options) {
        this.attachedStreamSpec = streamSpec;
        this.implementationOptions = options;
    }

    public void notifyState() {
        // Only counts the call in this stub, while CameraX's notifyState tells each state-change
        // callback that the use case is active or inactive.
        updateCount++;
    }

    // Whether output from this camera is mirrored; front cameras (lens facing 0) mirror.
    public boolean isMirroringRequired(ParentCamera camera) {
        return camera != null && camera.getCameraInfoInternal().getLensFacing() == 0;
    }
}
