// Stand-in for CameraX CameraCaptureMetaData.AfState (obfuscated va).
package unnamed;

public enum va {
    UNKNOWN,
    INACTIVE,
    SCANNING,
    PASSIVE_FOCUSED,
    PASSIVE_NOT_FOCUSED,
    LOCKED_FOCUSED,
    LOCKED_NOT_FOCUSED
}
