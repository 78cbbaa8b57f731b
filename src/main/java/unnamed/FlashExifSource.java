/*
 * Declares a capture's metadata accessors and supplies a default that maps the flash state to EXIF
 * Flash and LightSource attributes on an ExifWriter.
 */
package unnamed;

import android.hardware.camera2.CaptureResult;

import java.util.ArrayList;

// Writes the EXIF Flash tag, and LightSource when the flash fired.
public interface FlashExifSource {

    default CaptureResult getCaptureResult() {
        return null;
    }

    TagBundle getTagBundle();

    long getTimestamp();

    AfState getAfState();

    FlashState getFlashMode();

    int getFlashState();

    AeState getAeState();

    default void writeExifFlash(ExifWriter exif) {
        ArrayList list = exif.attributes;
        int flashState = getFlashState();
        // State 1 writes nothing and returns at once.
        if (flashState == 1) {
            return;
        }
        // Each handled branch sets Flash to a fixed value of 32, 0 or 1. LightSource 4 is added
        // only when bit 0 of that value is set, so only the third branch writes it.
        switch (Closeables.ordinal(flashState)) {
            case 1:
                int flash = 32;
                if ((flash & 1) == 1) {
                    exif.setAttribute("LightSource", String.valueOf(4), list);
                }
                exif.setAttribute("Flash", String.valueOf(flash), list);
                return;
            case 2:
                int flash2 = 0;
                if ((flash2 & 1) == 1) {
                    exif.setAttribute("LightSource", String.valueOf(4), list);
                }
                exif.setAttribute("Flash", String.valueOf(flash2), list);
                return;
            case 3:
                int flash3 = 1;
                if ((flash3 & 1) == 1) {
                    exif.setAttribute("LightSource", String.valueOf(4), list);
                }
                exif.setAttribute("Flash", String.valueOf(flash3), list);
                return;
            default:
                // An unmapped state of 1 to 4 writes nothing; any other value throws
                // NullPointerException.
                switch (flashState) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        return;
                    default:
                        throw new NullPointerException();
                }
        }
    }
}
