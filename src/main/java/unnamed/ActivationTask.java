/*
 * Runs the enrollment as the FutureTask's callable, so whichever executor runs the task supplies
 * the thread. done reports once the future settles. Cancellation, an exception from the callable
 * or an interrupt becomes a failure for the callback, and a normal return becomes the saved
 * identity.
 */
package unnamed;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

// Enrolls this device with the pairing code (POST /api/v1/devices/enroll, device key in the
// key store), stores the identity the server bound, and reports the outcome. The second part of
// the token must have the pairing-code form; it is not sent.
public final class ActivationTask extends FutureTask<ApiClient> {
    public final DialogHelper slot;
    public final ActivationRequest request;
    public final ActivationCallback callback;

    public ActivationTask(DialogHelper slot, ActivationRequest request, ActivationCallback callback) {
        super(() -> activate(request));
        this.slot = slot;
        this.request = request;
        this.callback = callback;
    }

    private static ApiClient activate(ActivationRequest request) throws Exception {
        // The key is checked before any network call, so a malformed token fails without
        // enrolling.
        if (!Sha256Hex.BASE64URL_NO_PAD.matches(request.key)) {
            throw new IllegalArgumentException("Invalid SEMARU activation token.");
        }
        EnrollmentResult result = SemaruEnrollmentClient.enrollDevice(request.pairCode);
        ApiClient identity = new ApiClient(result.deviceId, result.fingerprint, result.permissions, result.deviceName);
        // The identity is saved before it is returned, so a failed save fails the whole
        // activation.
        DeviceIdentityStore.saveIdentity(request.context, identity);
        return identity;
    }

    @Override
    protected void done() {
        if (isCancelled()) {
            callback.deliver(null, new IllegalStateException("Activation cancelled."));
            return;
        }
        try {
            callback.deliver(get(), null);
        } catch (ExecutionException e) {
            // The callable's own exception is unwrapped, so the listener sees it rather than the
            // ExecutionException wrapper.
            callback.deliver(null, e.getCause() != null ? e.getCause() : e);
        } catch (InterruptedException e) {
            // Catching InterruptedException clears the thread's interrupt flag, so it is set again
            // before the failure is reported.
            Thread.currentThread().interrupt();
            callback.deliver(null, e);
        }
    }
}
