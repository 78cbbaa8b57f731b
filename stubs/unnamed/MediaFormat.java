// Stand-in for camera-pipe's partial frame metadata passed to Request.Listener (inlined, renamed).
package unnamed;

public class MediaFormat {
    public final Object metadata;

    public MediaFormat(Object metadata) {
        this.metadata = metadata;
    }
}
