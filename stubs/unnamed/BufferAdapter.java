// Stand-in for CameraX AdapterCameraInfo as used by a restricted camera: wraps the camera's info side.
package unnamed;

public final class BufferAdapter implements ConnectionBuffer {
    public final ConnectionBuffer delegate;

    public BufferAdapter(ConnectionBuffer delegate) {
        this.delegate = delegate;
    }
}
