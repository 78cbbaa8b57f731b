// Stand-in for CameraX ImageProxy: format, size, planes and the capture info that fills EXIF data.
package unnamed;

import java.nio.ByteBuffer;

public interface CameraImage extends ClosableImage {
    interface Plane {
        ByteBuffer getBuffer();

        int getRowStride();

        int getPixelStride();
    }

    interface Info {
        void populateExifData(ExifDataBuilder exif);
    }

    int getFormat();

    int getWidth();

    int getHeight();

    Plane[] getPlanes();

    Info getImageInfo();
}
