// Stand-in for CameraX ImageProxy as closed after use.
package unnamed;

public interface ClosableImage extends AutoCloseable {
    @Override
    void close();
}
