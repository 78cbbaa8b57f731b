/*
 * Wraps a CaptureSessionBase so that calls which submit or build requests are refused once the
 * closed flag is set. Each such call takes the private lock and checks closed. It then either
 * forwards to the delegate, or calls onRejected on the request's callback and returns false; the
 * builder methods return null instead. Error, close, stop, result and id calls go straight to the
 * delegate without the lock. Because submissions hold the lock while calling the delegate, a
 * writer of closed that takes the same lock waits for any submission already in progress.
 */
package unnamed;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.InputConfiguration;

import java.util.ArrayList;
import java.util.List;

public final class GuardedCaptureSession implements CameraDeviceWrapper {
    public final CaptureSessionBase delegate;
    /**
     * Once true, every guarded method rejects instead of forwarding; the guarded methods read it
     * only while holding the lock.
     */
    public boolean closed;
    /**
     * Private monitor shared by all guarded methods, so checking closed and calling the delegate
     * happen as one step.
     */
    public final Object lock;

    public GuardedCaptureSession(CaptureSessionBase delegate) {
        this.delegate = delegate;
        this.lock = new Object();
    }

    /**
     * Passed through unguarded, so the delegate still hears errors and close events after closed
     * is set.
     */
    @Override
    public final void onCameraError(int error) {
        delegate.onCameraError(error);
    }

    /**
     * Not guarded by closed, so close notification always reaches the delegate.
     */
    @Override
    public final void onClosed() {
        delegate.onClosed();
    }

    @Override
    public final boolean submitRequest(ExtensionSessionConfig request) throws CameraAccessException {
        // On rejection the request's own state callback is told before false is returned, so both
        // the callback and the caller see the refusal.
        synchronized (lock) {
            if (closed) {
                request.stateCallback.onRejected();
                return false;
            }
            return delegate.submitRequest(request);
        }
    }

    @Override
    public final boolean submitBurst(ReprocessRequest request) {
        synchronized (lock) {
            if (closed) {
                request.callback.onRejected();
                return false;
            }
            return delegate.submitBurst(request);
        }
    }

    @Override
    public final CaptureRequest.Builder createRequestBuilder(int templateType) throws CameraAccessException {
        synchronized (lock) {
            // A null builder means the session was closed; callers must handle null.
            return closed ? null : delegate.createRequestBuilder(templateType);
        }
    }

    @Override
    public final boolean submitRequestList(ArrayList requests, CaptureCallback callback) {
        synchronized (lock) {
            if (closed) {
                callback.onRejected();
                return false;
            }
            return delegate.submitRequestList(requests, callback);
        }
    }

    @Override
    public final boolean submitReprocess(ReprocessableInput input, ArrayList configs, CaptureCallback callback) {
        synchronized (lock) {
            if (closed) {
                callback.onRejected();
                return false;
            }
            return delegate.submitReprocess(input, configs, callback);
        }
    }

    @Override
    public final boolean submitBurstList(ArrayList requests, CaptureCallback callback) {
        synchronized (lock) {
            if (closed) {
                callback.onRejected();
                return false;
            }
            return delegate.submitBurstList(requests, callback);
        }
    }

    @Override
    public final Object getResult(KClassHolder result) {
        return delegate.getResult(result);
    }

    @Override
    public final String getId() {
        // Reads the delegate's id field directly, without the lock.
        return delegate.id;
    }

    @Override
    public final CaptureRequest.Builder createReprocessRequest(TotalCaptureResult input) throws CameraAccessException {
        synchronized (lock) {
            return closed ? null : delegate.createReprocessRequest(input);
        }
    }

    @Override
    public final boolean createReprocessSession(InputConfiguration sessionConfig, ArrayList inputs, CaptureCallback callback) {
        synchronized (lock) {
            if (closed) {
                callback.onRejected();
                return false;
            }
            return delegate.createReprocessSession(sessionConfig, inputs, callback);
        }
    }

    @Override
    public final boolean submitCaptureList(List requests, CaptureCallback callback) {
        synchronized (lock) {
            if (closed) {
                callback.onRejected();
                return false;
            }
            return delegate.submitCaptureList(requests, callback);
        }
    }

    @Override
    public final void onStop() {
        delegate.onStop();
    }
}
