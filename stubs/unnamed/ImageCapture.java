// Stand-in for CameraX ImageCapture as a stream-sharing child; the app's capture use case is ImageCaptureUseCase.
package unnamed;

public class ImageCapture extends UseCase {
}
