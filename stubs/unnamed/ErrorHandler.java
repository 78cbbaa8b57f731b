// Stand-in for the session's surface-error callback: onError gets the camera error code.
package unnamed;

public interface ErrorHandler {
    void onError(int code);
}
