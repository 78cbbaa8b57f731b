// Stand-in for CameraPipe.CameraInteropConfig: optional framework callbacks the pipe forwards to (none by default).
package unnamed;

import java.util.Objects;

public final class InteropConfig {
    public final Object cameraDeviceStateCallback;
    public final Object cameraSessionStateCallback;

    public InteropConfig(Object cameraDeviceStateCallback, Object cameraSessionStateCallback) {
        this.cameraDeviceStateCallback = cameraDeviceStateCallback;
        this.cameraSessionStateCallback = cameraSessionStateCallback;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof InteropConfig
                && Objects.equals(((InteropConfig) other).cameraDeviceStateCallback, cameraDeviceStateCallback)
                && Objects.equals(((InteropConfig) other).cameraSessionStateCallback, cameraSessionStateCallback);
    }

    @Override
    public int hashCode() {
        return Objects.hash(cameraDeviceStateCallback, cameraSessionStateCallback);
    }
}
