/*
 * A Consumer of FrameEvent values that closes each frame right away when its request's config is
 * marked closed. Otherwise it queues a FrameCloseTask on the owner's executor. The variant fixed
 * at construction picks the task variant: 0 queues task variant 1, and any other value queues task
 * variant 0.
 */
package unnamed;

import java.util.function.Consumer;

public final class FrameCloseListener implements Consumer {
    /**
     * Only 0 is treated specially; every other value takes the default branch.
     */
    public final int variant;
    public final FrameOwner owner;

    public FrameCloseListener(FrameOwner frameOwner, int variant) {
        this.variant = variant;
        this.owner = frameOwner;
    }

    // Closes the frame at once when its request is already closed, otherwise hands it to the owner's executor
    @Override
    public final void accept(Object obj) {
        switch (this.variant) {
            case 0:
                FrameEvent frame = (FrameEvent) obj;
                FrameOwner owner = this.owner;
                if (frame.request.config.closed) {
                    frame.frame.close();
                    return;
                } else {
                    owner.executor.execute(new FrameCloseTask(owner, frame, 1));
                    return;
                }
            default:
                FrameEvent frameEvent = (FrameEvent) obj;
                FrameOwner frameOwner = this.owner;
                if (frameEvent.request.config.closed) {
                    frameEvent.frame.close();
                    return;
                } else {
                    frameOwner.executor.execute(new FrameCloseTask(frameOwner, frameEvent, 0));
                    return;
                }
        }
    }
}
