// Stand-in for CameraX AdapterCameraInfo: a camera info seen through a camera config.
package unnamed;

public final class AdapterCameraInfo extends DelegatingCameraInfo {
    public final CameraConfigs config;

    public AdapterCameraInfo(CameraInfoSource info, CameraConfigs config) {
        super(info);
        this.config = config;
    }
}
