// Stand-in for CameraX's ProcessingRequest-side JPEG packet (inlined, renamed): encoded bytes with their metadata.
package unnamed;

import android.graphics.Rect;
import android.util.Size;

import java.util.Arrays;

public final class RequestPacket {
    public final byte[] data;
    public final Size size;
    public final Rect cropRect;
    public final int rotationDegrees;

    public RequestPacket(byte[] data, Size size, Rect cropRect, int rotationDegrees) {
        this.data = data;
        this.size = size;
        this.cropRect = cropRect;
        this.rotationDegrees = rotationDegrees;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof RequestPacket)) {
            return false;
        }
        RequestPacket packet = (RequestPacket) other;
        return Arrays.equals(data, packet.data) && size.equals(packet.size) && rotationDegrees == packet.rotationDegrees;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(data) * 31 + rotationDegrees;
    }

    @Override
    public String toString() {
        return "Packet{size=" + size + ", bytes=" + data.length + ", rotation=" + rotationDegrees + "}";
    }
}
