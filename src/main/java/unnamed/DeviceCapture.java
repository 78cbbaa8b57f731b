/*
 * Records the System.nanoTime reading at which the claim was made. Such readings are only
 * comparable within one running JVM and do not give wall-clock time.
 */
package unnamed;

// Claim on the device's audio output as the conversation's source (device-audio mode). Only one
// session may hold it at a time (ReusableHolder.reference); the session releases it on stop.
public final class DeviceCapture {
    public final long claimedAtNanos;

    public DeviceCapture() {
        this.claimedAtNanos = System.nanoTime();
    }
}
