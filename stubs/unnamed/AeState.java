// Stand-in for CameraX CameraCaptureMetaData.AeState as the capture-result source reports it (sensor/exposure state).
package unnamed;

public enum AfState {
    UNKNOWN,
    INACTIVE,
    SEARCHING,
    FLASH_REQUIRED,
    CONVERGED,
    LOCKED
}
