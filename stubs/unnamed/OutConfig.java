// Stand-in for CameraX stream-sharing OutConfig: one child output of a shared stream.
package unnamed;

import android.graphics.Rect;
import android.util.Size;

import java.util.UUID;

public final class OutConfig {
    public final UUID uuid;
    public final int targets;
    public final int format;
    public final Rect cropRect;
    public final Size size;
    public final int rotationDegrees;
    public final boolean mirroring;

    public OutConfig(UUID uuid, int targets, int format, Rect cropRect, Size size, int rotationDegrees, boolean mirroring) {
        this.uuid = uuid;
        this.targets = targets;
        this.format = format;
        this.cropRect = cropRect;
        this.size = size;
        this.rotationDegrees = rotationDegrees;
        this.mirroring = mirroring;
    }

    @Override
    public String toString() {
        return "OutConfig{uuid=" + uuid + ", targets=" + targets + ", format=" + format + ", cropRect=" + cropRect + ", size=" + size
                + ", rotationDegrees=" + rotationDegrees + ", mirroring=" + mirroring + "}";
    }
}
