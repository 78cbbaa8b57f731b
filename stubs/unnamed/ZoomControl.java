// Stand-in for camera-pipe's ZoomCompat interface (inlined, renamed).
package unnamed;

public interface ZoomControl {
    float getMinZoom();

    float getMaxZoom();

    Deferred2 applyZoom(CameraDeviceConfig deviceConfig);

    Deferred2 resetZoom(CameraDeviceConfig deviceConfig);
}
