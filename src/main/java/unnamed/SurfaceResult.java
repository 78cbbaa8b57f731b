/*
 * Immutable pair of a result code and a non-null Surface, with value equality over both fields.
 */
package unnamed;

import android.view.Surface;

public final class SurfaceResult {
    public final int resultCode;
    public final Surface surface;

    public SurfaceResult(int resultCode, Surface surface) {
        this.resultCode = resultCode;
        // Null is rejected at construction so equals, hashCode and toString can use surface
        // without checks.
        if (surface == null) {
            Preconditions.throwNullPointer("Null surface");
            throw null;
        }
        this.surface = surface;
    }

    @Override // java.lang.Object
    public final boolean equals(Object o) {
        if (o != this) {
            if (o instanceof SurfaceResult) {
                SurfaceResult surfaceResult = (SurfaceResult) o;
                if (this.resultCode == surfaceResult.resultCode && this.surface.equals(surfaceResult.surface)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Both fields feed the hash, matching the fields equals compares, so equal results hash
        // alike.
        return ((this.resultCode ^ 1000003) * 1000003) ^ this.surface.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        return "Result{resultCode=" + this.resultCode + ", surface=" + this.surface + "}";
    }
}
