// Stand-in for CameraX StreamSpec and its Builder (obfuscated i6): b is the resolution; a() builds, b() copies.
package unnamed;

import android.util.Range;
import android.util.Size;

public final class i6 {
    public Size b;
    public ir c = ir.d;
    public Range d;
    public Object e;

    public i6(Size resolution) {
        this.b = resolution;
    }

    public i6 a() {
        i6 spec = new i6(b);
        spec.c = c;
        spec.d = d;
        spec.e = e;
        return spec;
    }

    public i6 b() {
        return a();
    }
}
