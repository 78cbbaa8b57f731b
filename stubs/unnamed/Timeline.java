// Stand-in for camera-pipe's request timeline/sequence info passed to Request.Listener (inlined, renamed).
package unnamed;

public class Timeline {
    public final long frameNumber;

    public Timeline(long frameNumber) {
        this.frameNumber = frameNumber;
    }
}
