// Stand-in for CameraX SurfaceEdge: the stream between a camera and one use case:
// its transform, crop rect, rotation, stream spec and settable surface.
package unnamed;

import android.graphics.Matrix;
import android.graphics.Rect;

public final class SurfaceEdge {
    public final Matrix sensorToBufferTransform;
    public final Rect cropRect;
    public final int rotationDegrees;
    public StreamSpec streamSpec;
    public final SettableSurface settableSurface = new SettableSurface();
    public boolean closed;

    public SurfaceEdge(Matrix transform, Rect cropRect, int rotationDegrees, StreamSpec streamSpec) {
        this.sensorToBufferTransform = transform;
        this.cropRect = cropRect;
        this.rotationDegrees = rotationDegrees;
        this.streamSpec = streamSpec;
    }

    // Disconnects the consumer side before a new surface is linked.
    public void disconnect() {
        settableSurface.disconnect();
    }

    // Throws once the edge is closed.
    public void checkNotClosed() {
        if (closed) {
            throw new IllegalStateException("Edge is already closed.");
        }
    }
}
