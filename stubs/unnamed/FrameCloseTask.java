// Stand-in for the posted frame hand-over (int dispatch): gives the frame to the owner's consumer, or closes it
// when the receiver has gone or there is none.
package unnamed;

public final class FrameCloseTask implements Runnable {
    public final FrameOwner owner;
    public final FrameEvent event;
    public final int kind;

    public FrameCloseTask(FrameOwner owner, FrameEvent event, int kind) {
        this.owner = owner;
        this.event = event;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (event.request.config.closed || owner.consumer == null) {
            event.frame.close();
            return;
        }
        owner.consumer.accept(event);
    }
}
