/*
 * Presents a delegate camera under a new id: "virtual-", then the base id, then a random UUID.
 * Each instance therefore differs from the camera it wraps and from other wrappers of that camera.
 */
package unnamed;

import java.util.UUID;

/**
 * Wraps another camera under a unique virtual id and reports rotation
 * relative to an offset.
 */
public final class VirtualCamera extends DelegatingCameraInfo
{
    public final String cameraId;
    public int offset;

    public VirtualCamera(CameraInfoSource camera)
    {
        super(camera);
        String baseId = camera.cameraId();
        this.cameraId = "virtual-" + baseId + "-" + UUID.randomUUID().toString();
    }

    @Override
    public final int sensorRotation(int relativeRotation)
    {
        int rotation = this.delegate.sensorRotation(relativeRotation);
        // Subtracts the offset, then normalizes. For example, a delegate rotation of 90 with an
        // offset of 180 gives -90 before ImageTransforms.normalizeDegrees.
        return ImageTransforms.normalizeDegrees(rotation - this.offset);
    }

    @Override
    public final String cameraId() {
        return this.cameraId;
    }

    @Override
    public final int sensorRotation()
    {
        // The no-argument form asks for rotation relative to 0, so it still applies the offset.
        return sensorRotation(0);
    }
}
