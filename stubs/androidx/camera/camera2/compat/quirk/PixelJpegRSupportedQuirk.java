// Stand-in for CameraX's PixelJpegRSupportedQuirk marker (quirk for Pixel JPEG_R support).
package androidx.camera.camera2.compat.quirk;

import unnamed.Quirk;

public final class PixelJpegRSupportedQuirk implements Quirk {
}
