/*
 * Holds the configuration, session graph, device config and three use-case configs for one camera
 * use-case instance, and requires each of them to be non-null. Each instance takes a number from a
 * shared counter for its toString label and starts a state flow at false. Camera, config and
 * session values are built lazily through CameraLazyInit with selectors 0, 1 and 2, and each
 * initializer receives this instance.
 */
package unnamed;

import android.util.Log;

public final class CameraUseCaseCamera {
    public final CameraConfiguration config;
    public final CameraSession graph;
    public final CameraDeviceConfig deviceConfig;
    public final MutableStateFlow stateFlow;
    public final int useCaseId;
    public final UseCaseConfig previewConfig;
    public final UseCaseConfig imageCaptureConfig;
    public final UseCaseConfig videoConfig;
    public final LazyValue lazySession;
    public final LazyValue lazyConfig;
    public final LazyValue lazyCamera;

    public CameraUseCaseCamera(CameraConfiguration config, CameraSession graph, CameraDeviceConfig deviceConfig, UseCaseConfig previewConfig, UseCaseConfig imageCaptureConfig, UseCaseConfig videoConfig) {
        config.getClass();
        graph.getClass();
        deviceConfig.getClass();
        previewConfig.getClass();
        imageCaptureConfig.getClass();
        videoConfig.getClass();
        this.config = config;
        this.graph = graph;
        this.deviceConfig = deviceConfig;
        this.previewConfig = previewConfig;
        this.imageCaptureConfig = imageCaptureConfig;
        this.videoConfig = videoConfig;
        Defaults.initialSignal.getClass();
        // The id comes from incrementAndGet on a shared holder, so instances built one after
        // another get consecutive numbers.
        this.useCaseId = CounterHolder.counterUpdater.incrementAndGet(Defaults.initialSignal);
        this.stateFlow = SignalFactory.createStateFlow(false);
        if (CommonUtils.isLoggable(Log.DEBUG, "CXCP")) {
            toString();
        }
        // The lazy values are created last, so initializers that get this instance only run once
        // every field above is set.
        this.lazyCamera = new LazyValue(new CameraLazyInit(this, 0));
        this.lazyConfig = new LazyValue(new CameraLazyInit(this, 1));
        this.lazySession = new LazyValue(new CameraLazyInit(this, 2));
    }

    @Override
    public final String toString() {
        return "UseCaseCamera-" + useCaseId;
    }
}
