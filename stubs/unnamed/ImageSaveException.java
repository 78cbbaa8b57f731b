// Stand-in for CameraX ImageCaptureException as passed to OnImageSavedCallback.onError.
package unnamed;

public class ImageSaveException extends ImageCaptureException {
    public ImageSaveException(int imageCaptureError, String message, Throwable cause) {
        super(imageCaptureError, message, cause);
    }
}
