// Stand-in for CameraX ImageProcessingUtil/ImageUtil CodecFailedException: image encoding failed.
package unnamed;

public class ImageEncodeException extends Exception {
    public ImageEncodeException(String message) {
        super(message);
    }

    public ImageEncodeException(String message, Throwable cause) {
        super(message, cause);
    }
}
