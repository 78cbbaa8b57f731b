// Stand-in for CameraX Preview as a stream-sharing child; the app's preview is CameraUseCase.
package unnamed;

public class Preview extends UseCase {
}
