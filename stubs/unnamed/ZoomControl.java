// Stand-in for camera-pipe's ZoomCompat interface (inlined, renamed).
package unnamed;

public interface ZoomControl {
    float getMinZoom();

    float getMaxZoom();

    Deferred applyZoom(CameraDeviceConfig deviceConfig);

    Deferred resetZoom(CameraDeviceConfig deviceConfig);
}
