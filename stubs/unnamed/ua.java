// Stand-in for CameraX CameraCaptureMetaData.AeState (obfuscated ua).
package unnamed;

public enum ua {
    UNKNOWN,
    INACTIVE,
    SEARCHING,
    FLASH_REQUIRED,
    CONVERGED,
    LOCKED
}
