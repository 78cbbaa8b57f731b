// Stand-in for camera-pipe CaptureSessionState: an open camera and its capture session, with the session state
// (state, lastError) guarded by lock. Plain stand-in: requests go straight to the framework session.
package unnamed;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.InputConfiguration;

import java.util.ArrayList;
import java.util.List;

public class CaptureSessionBase {

    public interface StateListener {
        void onChanged();
    }

    public final Object lock = new Object();
    public final String id;
    public final CameraDevice device;
    public volatile CameraCaptureSession session;
    public StateError state = StateError.NO_ERROR;
    public CameraError lastError;
    public StateListener listener = () -> { };
    public boolean released;
    public boolean stopped;

    public CaptureSessionBase(CameraDevice device) {
        this.device = device;
        this.id = device.getId();
    }

    public boolean isReleased() {
        synchronized (lock) {
            return released;
        }
    }

    public void notifyState() {
        synchronized (lock) {
            lock.notifyAll();
        }
    }

    public void onCameraError(int error) {
        synchronized (lock) {
            lastError = new CameraError(error);
        }
        listener.onChanged();
    }

    public void onClosed() {
        synchronized (lock) {
            released = true;
            session = null;
        }
        listener.onChanged();
    }

    public void onStop() {
        CameraCaptureSession current;
        synchronized (lock) {
            stopped = true;
            current = session;
        }
        if (current != null) {
            try {
                current.stopRepeating();
            } catch (Exception ignored) {
            }
        }
    }

    public CaptureRequest.Builder createRequestBuilder(int templateType) throws CameraAccessException {
        return device.createCaptureRequest(templateType);
    }

    public CaptureRequest.Builder createReprocessRequest(TotalCaptureResult input) throws CameraAccessException {
        return device.createReprocessCaptureRequest(input);
    }

    public boolean submitRequest(ExtensionSessionConfig request) throws CameraAccessException {
        return session != null;
    }

    public boolean submitBurst(ReprocessRequest request) {
        return session != null;
    }

    public boolean submitRequestList(ArrayList requests, CaptureCallback callback) {
        return submitCaptureList(requests, callback);
    }

    public boolean submitBurstList(ArrayList requests, CaptureCallback callback) {
        return submitCaptureList(requests, callback);
    }

    public boolean submitReprocess(ReprocessableInput input, ArrayList configs, CaptureCallback callback) {
        return submitCaptureList(configs, callback);
    }

    public boolean createReprocessSession(InputConfiguration sessionConfig, ArrayList inputs, CaptureCallback callback) {
        return false;
    }

    // Sends each CaptureRequest once; false when there is no open session or the framework refuses.
    public boolean submitCaptureList(List requests, CaptureCallback callback) {
        CameraCaptureSession current = session;
        if (current == null || isReleased()) {
            callback.onRejected();
            return false;
        }
        try {
            for (Object request : requests) {
                if (request instanceof CaptureRequest) {
                    current.capture((CaptureRequest) request, null, null);
                }
            }
            return true;
        } catch (CameraAccessException | IllegalStateException e) {
            callback.onRejected();
            return false;
        }
    }

    public Object getResult(KClassHolder result) {
        if (result.equals(ClassRefs.of(CameraDevice.class))) {
            return device;
        }
        if (result.equals(ClassRefs.of(CameraCaptureSession.class))) {
            return session;
        }
        return null;
    }
}
