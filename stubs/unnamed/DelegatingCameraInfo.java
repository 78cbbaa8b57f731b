// Stand-in for CameraX ForwardingCameraInfo: answers by asking the wrapped camera info.
package unnamed;

public class DelegatingCameraInfo implements CameraInfoSource {
    public final CameraInfoSource delegate;

    public DelegatingCameraInfo(CameraInfoSource delegate) {
        this.delegate = delegate;
    }

    @Override
    public String cameraId() {
        return delegate.cameraId();
    }

    @Override
    public int sensorRotation(int relativeRotation) {
        return delegate.sensorRotation(relativeRotation);
    }

    @Override
    public int sensorRotation() {
        return delegate.sensorRotation();
    }
}
