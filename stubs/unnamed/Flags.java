// Stand-in for CameraPipe.Flags: behaviour switches of the camera pipe (all off by default).
package unnamed;

public final class Flags {
    public final boolean awaitRepeatingRequestBeforeCapture;
    public final boolean closeCaptureSessionOnDisconnect;
    public final boolean finalizeSessionOnCloseBehavior;

    public Flags() {
        this(false, false, false);
    }

    public Flags(boolean awaitRepeatingRequestBeforeCapture, boolean closeCaptureSessionOnDisconnect,
                 boolean finalizeSessionOnCloseBehavior) {
        this.awaitRepeatingRequestBeforeCapture = awaitRepeatingRequestBeforeCapture;
        this.closeCaptureSessionOnDisconnect = closeCaptureSessionOnDisconnect;
        this.finalizeSessionOnCloseBehavior = finalizeSessionOnCloseBehavior;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Flags)) {
            return false;
        }
        Flags o = (Flags) other;
        return o.awaitRepeatingRequestBeforeCapture == awaitRepeatingRequestBeforeCapture
                && o.closeCaptureSessionOnDisconnect == closeCaptureSessionOnDisconnect
                && o.finalizeSessionOnCloseBehavior == finalizeSessionOnCloseBehavior;
    }

    /**
     * Packs the switches into bits worth 4, 2 and 1, so true, false, true hashes to 5, whereas a
     * Kotlin data class folds each Boolean's hash with multiplier 31.
     */
    @Override
    public int hashCode() {
        return (awaitRepeatingRequestBeforeCapture ? 4 : 0) + (closeCaptureSessionOnDisconnect ? 2 : 0)
                + (finalizeSessionOnCloseBehavior ? 1 : 0);
    }

    @Override
    public String toString() {
        return "Flags(awaitRepeatingRequestBeforeCapture=" + awaitRepeatingRequestBeforeCapture
                + ", closeCaptureSessionOnDisconnect=" + closeCaptureSessionOnDisconnect
                + ", finalizeSessionOnCloseBehavior=" + finalizeSessionOnCloseBehavior + ")";
    }
}
