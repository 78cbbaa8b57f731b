// Stand-in for camera-pipe's CameraGraph.Flags (inlined, renamed): plain value flags.
package unnamed;

public final class SessionFlags {
    public final boolean quirkFinalizeSessionOnCloseBehavior;
    public final boolean quirkCloseCaptureSessionOnDisconnect;

    public SessionFlags() {
        this(false, false);
    }

    public SessionFlags(boolean finalizeOnClose, boolean closeOnDisconnect) {
        this.quirkFinalizeSessionOnCloseBehavior = finalizeOnClose;
        this.quirkCloseCaptureSessionOnDisconnect = closeOnDisconnect;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof SessionFlags)) {
            return false;
        }
        SessionFlags flags = (SessionFlags) other;
        return flags.quirkFinalizeSessionOnCloseBehavior == quirkFinalizeSessionOnCloseBehavior
                && flags.quirkCloseCaptureSessionOnDisconnect == quirkCloseCaptureSessionOnDisconnect;
    }

    @Override
    public int hashCode() {
        return (quirkFinalizeSessionOnCloseBehavior ? 2 : 0) + (quirkCloseCaptureSessionOnDisconnect ? 1 : 0);
    }
}
