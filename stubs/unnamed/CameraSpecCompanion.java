// Stand-in for camera-pipe CameraMetadata.Companion: needsCloseWait tells whether closing must wait for onClosed.
package unnamed;

public final class CameraSpecCompanion {
    // Only devices with the close-wait quirk need it; the host device here has no such quirk.
    public static boolean needsCloseWait(CameraSpec spec) {
        return false;
    }
}
