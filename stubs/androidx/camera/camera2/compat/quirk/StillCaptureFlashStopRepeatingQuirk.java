// Stand-in for CameraX's StillCaptureFlashStopRepeatingQuirk marker (stop repeating before a flash still capture).
package androidx.camera.camera2.compat.quirk;

import unnamed.Quirk;

public final class StillCaptureFlashStopRepeatingQuirk implements Quirk {
}
