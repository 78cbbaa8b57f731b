// Stand-in for CameraX CameraCaptureMetaData.FlashMode as the capture-result source reports it (flash mode).
package unnamed;

public enum AwbState {
    UNKNOWN,
    NONE,
    READY,
    FIRED
}
