// Stand-in for a JPEG sanity check before upload: starts with the SOI and ends with the EOI marker.
package unnamed;

import java.io.IOException;

public final class JpegValidator {
    private JpegValidator() {
    }

    public static void validate(byte[] jpeg) throws IOException {
        if (jpeg == null || jpeg.length < 4
                || (jpeg[0] & 0xff) != 0xFF || (jpeg[1] & 0xff) != 0xD8
                || (jpeg[jpeg.length - 2] & 0xff) != 0xFF || (jpeg[jpeg.length - 1] & 0xff) != 0xD9) {
            throw new IOException("Encoded image is not a complete JPEG.");
        }
    }
}
