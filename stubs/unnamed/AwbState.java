// Stand-in for CameraX CameraCaptureMetaData.AwbState (obfuscated wa).
package unnamed;

public enum wa {
    UNKNOWN,
    INACTIVE,
    METERING,
    CONVERGED,
    LOCKED
}
