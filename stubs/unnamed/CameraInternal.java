// Stand-in for CameraX CameraInternal: a camera the repository holds; release() frees it, detach() drops it.
package unnamed;

public interface CameraInternal {
    CameraInfoSource getCameraInfo();

    void release();

    void detach();
}
