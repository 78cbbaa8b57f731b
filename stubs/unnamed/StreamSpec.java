// Stand-in for CameraX StreamSpec and its Builder: b is the resolution; a() builds, b() copies.
package unnamed;

import android.util.Range;
import android.util.Size;

public final class StreamSpec {
    public Size b;
    public DynamicRange c = DynamicRange.d;
    public Range d;
    public Object e;

    public StreamSpec(Size resolution) {
        this.b = resolution;
    }

    public StreamSpec a() {
        StreamSpec spec = new StreamSpec(b);
        spec.c = c;
        spec.d = d;
        spec.e = e;
        return spec;
    }

    public StreamSpec b() {
        return a();
    }
}
