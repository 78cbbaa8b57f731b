// Stand-in for camera-pipe's 3A state after a frame: getMetadata() is the frame metadata it was read from.
package unnamed;

public final class State3A {
    public final FrameMetadata3A metadata;

    public State3A(FrameMetadata3A metadata) {
        this.metadata = metadata;
    }

    public FrameMetadata3A getMetadata() {
        return metadata;
    }
}
