// Stand-in for CameraX SurfaceEdge: the stream between a camera and one use case:
// transform b, crop d, rotation i, stream spec g and settable surface l.
package unnamed;

import android.graphics.Matrix;
import android.graphics.Rect;

public final class SurfaceEdge {
    public final Matrix b;
    public final Rect d;
    public final int i;
    public StreamSpec g;
    public final SettableSurface l = new SettableSurface();
    public boolean closed;

    public SurfaceEdge(Matrix transform, Rect cropRect, int rotationDegrees, StreamSpec streamSpec) {
        this.b = transform;
        this.d = cropRect;
        this.i = rotationDegrees;
        this.g = streamSpec;
    }

    // Disconnects the consumer side before a new surface is linked.
    public void a() {
        l.a();
    }

    // Throws once the edge is closed.
    public void d() {
        if (closed) {
            throw new IllegalStateException("Edge is already closed.");
        }
    }
}
