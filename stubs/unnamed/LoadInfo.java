// Stand-in for camera-pipe's FrameInfo handed to Request.Listener callbacks (inlined, renamed).
package unnamed;

public class LoadInfo {
    public final Object metadata;

    public LoadInfo(Object metadata) {
        this.metadata = metadata;
    }
}
