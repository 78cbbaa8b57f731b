// Stand-in for the owner of preview surfaces (a SurfaceTexture-backed output): counts open surfaces and closes
// itself once a release was asked for and none is left.
package unnamed;

public class CameraSurfaceOwner {
    public int activeCount;
    public boolean releaseRequested;
    public boolean closed;

    public void tryClose() {
        if (releaseRequested && activeCount <= 0 && !closed) {
            closed = true;
        }
    }
}
