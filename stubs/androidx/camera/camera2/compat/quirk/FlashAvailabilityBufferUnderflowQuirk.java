// Stand-in for the CameraX device quirk FlashAvailabilityBufferUnderflowQuirk (a marker; present only when a device needs it).
package androidx.camera.camera2.compat.quirk;

import unnamed.Quirk;

public final class FlashAvailabilityBufferUnderflowQuirk implements Quirk {
}
