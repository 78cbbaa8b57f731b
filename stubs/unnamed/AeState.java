// Stand-in for CameraX CameraCaptureMetaData.AeState.
package unnamed;

public enum AeState {
    UNKNOWN,
    INACTIVE,
    SEARCHING,
    FLASH_REQUIRED,
    CONVERGED,
    LOCKED
}
