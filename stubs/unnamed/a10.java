// Stand-in for CameraX ImageCapture as a stream-sharing child (obfuscated a10); the app's capture use case is CameraCallback.
package unnamed;

public class a10 extends tq0 {
}
