// Stand-in for camera-pipe UnsafeWrapper: unwrap(class) gives the wrapped framework object or null.
// Companion is the CameraMetadata companion that CameraSpec (a CameraSession) exposes.
package unnamed;

public interface CameraSession {
    CameraSpecCompanion Companion = new CameraSpecCompanion();

    default Object unwrap(KClassHolder kClass) {
        return null;
    }
}
