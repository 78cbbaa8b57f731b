/*
 * Exposes one camera capture result as metadata for a given camera id: unwrap hands back the
 * stored result for the two capture result classes, get answers only the frame-number key, and
 * getOrDefault falls back when get yields null.
 */
package unnamed;

import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;

import java.util.Objects;

public final class FrameMetadata implements Metadata, CameraSession {
    public static final MetadataKey FRAME_NUMBER = new MetadataKey("camera2.request.frameNumber", ClassRefs.of(Integer.class));

    public final CaptureResult captureResult;
    public final String cameraId;

    public FrameMetadata(CaptureResult captureResult, String cameraId) {
        Objects.requireNonNull(captureResult);
        Objects.requireNonNull(cameraId);
        this.captureResult = captureResult;
        this.cameraId = cameraId;
    }

    @Override
    public final Object unwrap(KClassHolder kClass) {
        // CaptureResult is checked first; a TotalCaptureResult request returns the same stored
        // object, and any other class gives null.
        boolean isCaptureResult = kClass.equals(ClassRefs.of(CaptureResult.class));
        CaptureResult captureResult = this.captureResult;
        if (isCaptureResult) {
            Objects.requireNonNull(captureResult);
            return captureResult;
        }
        if (kClass.equals(ClassRefs.of(TotalCaptureResult.class)) && captureResult != null) {
            return captureResult;
        }
        return null;
    }

    // Metadata lookup by key: the frame number is the only key this frame answers.
    @Override
    public final Object get(MetadataKey key) {
        // Any other key, even one with the same name, gives null since the match is by reference;
        // the long frame number is cast to int, keeping its low 32 bits.
        return key == FRAME_NUMBER ? (int) this.captureResult.getFrameNumber() : null;
    }

    @Override
    public final Object getOrDefault(MetadataKey key, TagBundle defaultValue) {
        Object value = get(key);
        return value != null ? value : defaultValue;
    }

    @Override
    public final String toString() {
        String id = ListenerKey.describe(this.cameraId);
        return "FrameMetadata(camera: " + id + ", frameNumber: " + this.captureResult.getFrameNumber() + ")";
    }
}
