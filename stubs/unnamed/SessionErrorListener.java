// Stand-in for CameraX SessionConfig.ErrorListener.
package unnamed;

public interface SessionErrorListener {
    void onError(UseCaseSessionConfig sessionConfig);
}
