// Stand-in for the stream-sharing child camera callback.
package unnamed;

public interface ChildCameraCallback {
    void a(UseCase useCase);
}
