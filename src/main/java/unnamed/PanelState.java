package unnamed;

// What the assistant screen shows: the input form, the camera, or a result.
public enum PanelState {
    INPUT,
    CAMERA,
    RESULT
}
