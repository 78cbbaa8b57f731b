package unnamed;

// Marker for CameraUtils, the holder of app-wide camera and link helpers.
public interface BaseContract {
}
