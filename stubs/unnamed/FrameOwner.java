// Stand-in for the receiver of produced frames: executor runs the hand-over, consumer takes the frame.
package unnamed;

import java.util.concurrent.Executor;
import java.util.function.Consumer;

public class FrameOwner {
    public final Executor executor;
    public Consumer consumer;

    public FrameOwner(Executor executor) {
        this.executor = executor;
    }
}
