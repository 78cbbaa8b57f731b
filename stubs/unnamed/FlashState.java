// Stand-in for CameraX CameraCaptureMetaData.FlashState.
package unnamed;

public enum FlashState {
    UNKNOWN,
    NONE,
    READY,
    FIRED
}
