/*
 * Closes a camera device, either directly or by unwrapping a wrapper to reach the underlying
 * CameraDevice. unwrapAndClose checks that the unwrapped and original devices share an ID. On
 * Android R and later it detaches the wrapper from the listener set. It then brackets the close
 * with the wrapper's prepare, started and closed callbacks. closeDevice runs a close task through
 * the blocking executor with a timeout, then waits on the tracker's latch for cameras whose spec
 * requires it.
 */
package unnamed;

import kotlin.Unit;
import android.hardware.camera2.CameraDevice;
import android.os.Build;

import java.util.concurrent.TimeUnit;

public final class CameraWrapperCloser {

    public final CameraStates cameraStates;
    public final BlockingRunner executor;

    public CameraWrapperCloser(BlockingRunner executor, CameraStates cameraStates, CameraConfig context) {
        executor.getClass();
        cameraStates.getClass();
        context.getClass();
        this.executor = executor;
        this.cameraStates = cameraStates;
    }

    public final void unwrapAndClose(CaptureSessionCallbacks wrappedCamera, CameraDevice originalCamera, CloseSignal closeTracker, RestrictionController flags) {
        flags.getClass();
        // With no usable wrapper, the original device is closed if one was given; if both are
        // missing, nothing happens.
        CameraDevice camera = wrappedCamera != null ? (CameraDevice) wrappedCamera.unwrapAs(ClassRefs.of(CameraDevice.class)) : null;
        if (camera == null) {
            if (originalCamera != null) {
                closeDevice(originalCamera, closeTracker);
                return;
            }
            return;
        }

        String cameraId = camera.getId();
        cameraId.getClass();
        ListenerKey.of(cameraId);
        // Mismatched IDs are not closed but raised as an illegal state naming both IDs.
        if (originalCamera == null || cameraId.equals(originalCamera.getId())) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                wrappedCamera.getClass();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    flags.listeners.remove(wrappedCamera);
                }
            }
            camera.toString();
            wrappedCamera.prepareClose();
            // Unwrapped again after prepareClose; a null here is raised as an illegal state
            // instead of closing.
            CameraDevice unwrapped = (CameraDevice) wrappedCamera.unwrapAs(ClassRefs.of(CameraDevice.class));
            if (unwrapped == null) {
                Preconditions.throwIllegalState("Required value was null.");
                return;
            }

            wrappedCamera.onClosingStarted();
            closeDevice(unwrapped, closeTracker);
            wrappedCamera.onClosed();
            return;
        }
        Preconditions.throwIllegalStateWithThree("Unwrapped camera device has camera ID ", cameraId, ", but the wrapped camera device has camera ID ", originalCamera.getId());
    }

    public final void closeDevice(CameraDevice device, CloseSignal closeTracker) {
        try {
            device.getId().getClass();
            BooleanBox closed = new BooleanBox();
            CloseDeviceTask closeTask = new CloseDeviceTask(device, closed, null, 0);
            // Runs the close task on the executor, bounded by 7000 ms; the task receives closed,
            // which is read afterwards.
            Unit result = (Unit) executor.runWithTimeout(7000L, closeTask);
            String cameraId = device.getId();
            cameraId.getClass();
            ListenerKey.of(cameraId);
            CameraStates states = cameraStates;
            states.getClass();
            states.settings.getClass();
            CameraSpecCompanion specs = CameraSpec.Companion;
            CameraSpec spec = states.metadata.lookup(cameraId);
            specs.getClass();
            // The extra wait happens only when the camera's spec asks for it and closed was set; a
            // 2000 ms timeout only logs a description and does not fail.
            if (CameraSpecCompanion.needsCloseWait(spec) && closed.value) {
                ListenerKey.describe(cameraId);
                if (closeTracker.latch.await(2000L, TimeUnit.MILLISECONDS)) {
                    ListenerKey.describe(cameraId);
                } else {
                    ListenerKey.describe(cameraId);
                }
            }
        } catch (Throwable thrown) {
            // Every throwable, including an InterruptedException from the latch wait, leaves
            // unchanged.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original throwable propagates with its own
        // type; the RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
