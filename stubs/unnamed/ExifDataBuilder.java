// Stand-in for CameraX ExifData.Builder as created for YUV-to-JPEG encoding.
package unnamed;

public final class ExifDataBuilder extends ExifWriter {
    public ExifDataBuilder() {
        super();
    }
}
