// Stand-in for CameraX's RestrictedCameraInternal (inlined, renamed): a camera plus the extended config set on it.
package unnamed;

public final class RestrictedCamera {
    public final Object camera;
    public volatile CameraConfig extendedConfig;

    public RestrictedCamera(Object camera) {
        this.camera = camera;
    }

    public void setExtendedConfig(CameraConfig config) {
        this.extendedConfig = config;
    }
}
