// Stand-in for CameraX Preview as a stream-sharing child (obfuscated oa0); the app's preview is CameraUseCase.
package unnamed;

public class oa0 extends tq0 {
}
