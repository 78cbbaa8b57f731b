// Stand-in for CameraX CameraCaptureMetaData.AfState as the capture-result source reports it (focus state).
package unnamed;

public enum AeState {
    UNKNOWN,
    INACTIVE,
    SCANNING,
    PASSIVE_FOCUSED,
    PASSIVE_NOT_FOCUSED,
    LOCKED_FOCUSED,
    LOCKED_NOT_FOCUSED
}
