// Stand-in for camera-pipe FrameState: the frame's listeners, its count of pending streams and its progress state.
package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Frame {
    public final long frameNumber;
    public final List listeners = new CopyOnWriteArrayList();
    public final CounterHolder pendingCount;
    public final StateRef state = new StateRef(ProgressState.values()[0]);

    public Frame(long frameNumber, int streamCount) {
        this.frameNumber = frameNumber;
        this.pendingCount = new CounterHolder(streamCount + 1);
    }

    @Override
    public String toString() {
        return "Frame-" + frameNumber;
    }
}
