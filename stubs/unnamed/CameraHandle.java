// Stand-in for CameraX Camera (a bound camera): opens the camera through CameraManager, streams the preview
// into the preview surface and takes JPEG stills through an ImageReader. Plain stand-in for the camera-pipe graph.
package unnamed;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public final class CameraHandle implements AutoCloseable {
    public final String cameraId;
    public final CameraUseCase preview;
    public final ImageCaptureUseCase imageCapture;
    /**
     * Camera callbacks run on the main looper here; CameraX runs them on its own camera thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Object lock = new Object();

    public CameraDevice device;
    public CameraCaptureSession captureSession;
    public ImageReader reader;
    public Surface previewSurface;
    public boolean closed;
    public Consumer<byte[]> pendingJpeg;
    public Consumer<Throwable> pendingError;

    public CameraHandle(String cameraId, CameraUseCase preview, ImageCaptureUseCase imageCapture) {
        this.cameraId = cameraId;
        this.preview = preview;
        this.imageCapture = imageCapture;
    }

    public String getCameraId() {
        return cameraId;
    }

    // Opens the camera; the session is configured once the device is open.
    public void open(Context context) throws CameraAccessException {
        CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        manager.openCamera(cameraId, new CameraDevice.StateCallback() {
            @Override
            public void onOpened(CameraDevice cameraDevice) {
                synchronized (lock) {
                    if (closed) {
                        cameraDevice.close();
                        return;
                    }
                    device = cameraDevice;
                }
                startSession(cameraDevice);
            }

            @Override
            public void onDisconnected(CameraDevice cameraDevice) {
                close();
            }

            @Override
            public void onError(CameraDevice cameraDevice, int error) {
                failPending(new CameraAccessException(CameraAccessException.CAMERA_ERROR, "Camera error " + error));
                close();
            }
        }, handler);
    }

    public void startSession(CameraDevice cameraDevice) {
        List<Surface> outputs = new ArrayList<>();
        try {
            if (imageCapture != null) {
                // The still size is fixed at 1920x1080 here; CameraX picks a resolution the camera
                // supports.
                reader = ImageReader.newInstance(1920, 1080, ImageFormat.JPEG, 2);
                reader.setOnImageAvailableListener(this::onImage, handler);
                if (reader.getSurface() != null) {
                    outputs.add(reader.getSurface());
                }
            }
            if (preview != null) {
                try {
                    previewSurface = preview.provideSurface();
                } catch (RuntimeException e) {
                    // Without a preview surface the camera still takes stills.
                    previewSurface = null;
                }
                if (previewSurface != null) {
                    outputs.add(previewSurface);
                }
            }
            cameraDevice.createCaptureSession(outputs, new CameraCaptureSession.StateCallback() {
                @Override
                public void onConfigured(CameraCaptureSession session) {
                    synchronized (lock) {
                        if (closed) {
                            session.close();
                            return;
                        }
                        captureSession = session;
                    }
                    startPreview(session);
                }

                @Override
                public void onConfigureFailed(CameraCaptureSession session) {
                    failPending(new IllegalStateException("Capture session configuration failed."));
                }
            }, handler);
        } catch (Exception e) {
            failPending(e);
        }
    }

    public void startPreview(CameraCaptureSession session) {
        if (previewSurface == null) {
            return;
        }
        try {
            CaptureRequest.Builder builder = session.getDevice().createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            builder.addTarget(previewSurface);
            session.setRepeatingRequest(builder.build(), null, handler);
        } catch (Exception ignored) {
            // The preview is best effort; still capture does not depend on it.
        }
    }

    // Takes one still; exactly one of onJpeg and onError runs.
    public void captureJpeg(Consumer<byte[]> onJpeg, Consumer<Throwable> onError) {
        CameraCaptureSession session;
        synchronized (lock) {
            session = captureSession;
            if (closed || session == null || reader == null) {
                onError.accept(new IllegalStateException("Camera is not ready."));
                return;
            }
            // A second capture fails at once here; CameraX's ImageCapture queues further
            // takePicture requests.
            if (pendingJpeg != null) {
                onError.accept(new IllegalStateException("A capture is already running."));
                return;
            }
            pendingJpeg = onJpeg;
            pendingError = onError;
        }
        try {
            // The request sets no JPEG orientation or quality, which CameraX's ImageCapture does
            // set.
            CaptureRequest.Builder builder = session.getDevice().createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
            builder.addTarget(reader.getSurface());
            session.capture(builder.build(), new CameraCaptureSession.CaptureCallback() {
                @Override
                public void onCaptureFailed(CameraCaptureSession s, CaptureRequest request, CaptureFailure failure) {
                    failPending(new IllegalStateException("Capture failed: " + failure.getReason()));
                }
            }, handler);
        } catch (Exception e) {
            failPending(e);
        }
    }

    public void onImage(ImageReader imageReader) {
        Image image = imageReader.acquireLatestImage();
        if (image == null) {
            return;
        }
        byte[] jpeg;
        try {
            ByteBuffer buffer = image.getPlanes()[0].getBuffer();
            jpeg = new byte[buffer.remaining()];
            buffer.get(jpeg);
        } finally {
            image.close();
        }
        deliverJpeg(jpeg);
    }

    // Hands a finished JPEG to the waiting capture, if any. The reader's listener calls it; where the
    // camera shadow yields no image, a test can call it in the reader's place.
    public void deliverJpeg(byte[] jpeg) {
        Consumer<byte[]> target;
        synchronized (lock) {
            target = pendingJpeg;
            pendingJpeg = null;
            pendingError = null;
        }
        if (target != null) {
            target.accept(jpeg);
        }
    }

    public void failPending(Throwable error) {
        Consumer<Throwable> target;
        synchronized (lock) {
            target = pendingError;
            pendingJpeg = null;
            pendingError = null;
        }
        if (target != null) {
            target.accept(error);
        }
    }

    @Override
    public void close() {
        CameraCaptureSession session;
        CameraDevice cameraDevice;
        ImageReader imageReader;
        synchronized (lock) {
            if (closed) {
                return;
            }
            closed = true;
            session = captureSession;
            cameraDevice = device;
            imageReader = reader;
            captureSession = null;
            device = null;
        }
        failPending(new IllegalStateException("Camera closed."));
        if (session != null) {
            try {
                session.close();
            } catch (Exception ignored) {
            }
        }
        if (cameraDevice != null) {
            cameraDevice.close();
        }
        if (imageReader != null) {
            imageReader.close();
        }
        if (previewSurface != null) {
            previewSurface.release();
        }
        if (preview != null && preview.camera == this) {
            preview.camera = null;
        }
        if (imageCapture != null && imageCapture.camera == this) {
            imageCapture.camera = null;
        }
    }
}
