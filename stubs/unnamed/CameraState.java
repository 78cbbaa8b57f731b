// Stand-in for camera state holders: the CameraX provider's initialisation state (lock, repository, futures),
// a camera-pipe 3A result (frame with AE/AF/AWB states) and the capture-session states CLOSING/CLOSED.
package unnamed;

public final class CameraState {
    public static final CameraState CLOSING = new CameraState("CLOSING");
    public static final CameraState CLOSED = new CameraState("CLOSED");

    public final String name;
    public final Object lock = new Object();
    public androidx.camera.lifecycle.LifecycleCameraRepository repository;
    public Object cachedFuture;
    // CameraX is ready at once here, so the shared initialisation starts from a completed future.
    public Object initFuture = FutureUtils.immediate(null);

    public FrameInfo frame;
    public AeState aeState;
    public AfState afState;
    public AwbState awbState;

    public CameraState() {
        this("INITIALIZED");
    }

    public CameraState(String name) {
        this.name = name;
    }

    public CameraState(FrameInfo frame, AeState aeState, AfState afState, AwbState awbState) {
        this("RESULT");
        this.frame = frame;
        this.aeState = aeState;
        this.afState = afState;
        this.awbState = awbState;
    }

    public AeState getAeState() {
        return aeState;
    }

    public AfState getAfState() {
        return afState;
    }

    public AwbState getAwbState() {
        return awbState;
    }

    // The frame a 3A result was read from.
    public static final class FrameInfo {
        public final FrameMetadata metadata;

        public FrameInfo(FrameMetadata metadata) {
            this.metadata = metadata;
        }

        public FrameMetadata metadata() {
            return metadata;
        }
    }

    @Override
    public String toString() {
        return name;
    }
}
