// Stand-in for CameraX ExifOutputStream: passes a JPEG through and puts an APP1 EXIF segment right after its SOI marker.
package unnamed;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class ExifJpegStream extends FilterOutputStream {
    public final ExifData exifData;
    public int seen;
    public boolean exifWritten;

    public ExifJpegStream(OutputStream out, ExifData exifData) {
        super(out);
        this.exifData = exifData;
    }

    /**
     * Unlike CameraX's ExifOutputStream, which skips an APP1 segment that directly follows SOI,
     * this stub copies every byte after SOI unchanged.
     */
    @Override
    public void write(int b) throws IOException {
        out.write(b);
        if (exifWritten) {
            return;
        }
        seen++;
        if (seen == 1 && (b & 0xff) != 0xFF || seen == 2 && (b & 0xff) != 0xD8) {
            throw new IOException("Not a valid jpeg image, cannot write exif");
        }
        if (seen == 2) {
            byte[] payload = exifData.toApp1Payload();
            int length = payload.length + 2;
            if (length > 0xFFFF) {
                throw new IOException("Exif segment too large");
            }
            out.write(0xFF);
            out.write(0xE1);
            out.write(length >>> 8);
            out.write(length);
            out.write(payload);
            exifWritten = true;
        }
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        int i = 0;
        while (!exifWritten && i < len) {
            write(b[off + i]);
            i++;
        }
        if (i < len) {
            out.write(b, off + i, len - i);
        }
    }
}
