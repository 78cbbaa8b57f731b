// Stand-in for CameraX stream-sharing OutConfig: one child output of a shared stream.
package unnamed;

import android.graphics.Rect;
import android.util.Size;

import java.util.UUID;

public final class OutConfig {
    public final UUID a;
    public final int b;
    public final int c;
    public final Rect d;
    public final Size e;
    public final int f;
    public final boolean g;

    public OutConfig(UUID uuid, int targets, int format, Rect cropRect, Size size, int rotationDegrees, boolean mirroring) {
        this.a = uuid;
        this.b = targets;
        this.c = format;
        this.d = cropRect;
        this.e = size;
        this.f = rotationDegrees;
        this.g = mirroring;
    }

    @Override
    public String toString() {
        return "OutConfig{uuid=" + a + ", targets=" + b + ", format=" + c + ", cropRect=" + d + ", size=" + e
                + ", rotationDegrees=" + f + ", mirroring=" + g + "}";
    }
}
