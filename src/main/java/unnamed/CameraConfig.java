/*
 * Bundles what a camera backend is built from: the application context, thread settings and
 * interop settings passed in, plus metadata, backend and flag helpers that the constructor creates
 * itself. Beside these immutable parts it carries mutable per-camera state: an id, a dispatcher
 * and a released flag, which equals, hashCode and toString all ignore.
 */
package unnamed;

import android.content.Context;

/**
 * Configuration for camera backend settings
 */
public final class CameraConfig {
    public final Context appContext;
    public final ThreadConfig threadConfig;
    public final DialogHelper cameraMetadataConfig;
    public final FutureTransform cameraBackendConfig;
    public final InteropConfig cameraInteropConfig;
    public final Flags flags;
    // Per-camera state read by ActiveCamera: the camera id and the dispatcher its sessions run on.
    public String id;
    public CoroutineDispatcher dispatcher;
    /**
     * Volatile, so a release() on one thread is seen by other threads that read the flag without a
     * lock; nothing here ever clears it again.
     */
    public volatile boolean released;

    public CameraConfig(Context appContext, ThreadConfig threadConfig, InteropConfig cameraInteropConfig) {
        // The helper objects are created fresh for each instance and never shared, which matters
        // for the reference checks in equals.
        DialogHelper cameraMetadataConfig = new DialogHelper(10);
        FutureTransform cameraBackendConfig = new FutureTransform(2);
        Flags flags = new Flags();
        this.appContext = appContext;
        this.threadConfig = threadConfig;
        this.cameraMetadataConfig = cameraMetadataConfig;
        this.cameraBackendConfig = cameraBackendConfig;
        this.cameraInteropConfig = cameraInteropConfig;
        this.flags = flags;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CameraConfig)) {
            return false;
        }
        CameraConfig cameraConfig = (CameraConfig) obj;

        if (!this.appContext.equals(cameraConfig.appContext) ||
                !this.threadConfig.equals(cameraConfig.threadConfig)) return false;

        // The two helpers are compared by reference, and each config builds its own, so two
        // separately constructed configs are never equal, even when built from the same inputs.
        if (this.cameraMetadataConfig != cameraConfig.cameraMetadataConfig) return false;

        if (this.cameraBackendConfig != cameraConfig.cameraBackendConfig) return false;

        return this.cameraInteropConfig.equals(cameraConfig.cameraInteropConfig) &&
            this.flags.equals(cameraConfig.flags);
    }

    @Override
    public final int hashCode() {
        // Folds five fields into a 31-based chain, then multiplies by 961 (31 times 31) before
        // Closeables.mix combines the result with 31; flags takes no part in this chain.
        return Closeables.mix(((((((((31 * this.appContext.hashCode()) +
            this.threadConfig.hashCode()) * 31) +
            this.cameraMetadataConfig.hashCode()) * 31) +
            this.cameraBackendConfig.hashCode()) * 31) +
            this.cameraInteropConfig.hashCode()) * 961, 31, false);
    }

    @Override
    public final String toString() {
        // imageSources and platformApiCompat have no backing fields and always print as null.
        return "Config(appContext=" + this.appContext + ", threadConfig=" + this.threadConfig +
                ", cameraMetadataConfig=" + this.cameraMetadataConfig +
                ", cameraBackendConfig=" + this.cameraBackendConfig +
                ", cameraInteropConfig=" + this.cameraInteropConfig +
                ", imageSources=" + null +
                ", flags=" + this.flags + ", platformApiCompat=" + null + ")";
    }

    public final void release() {
        this.released = true;
    }
}
