// Stand-in for CameraX DynamicRange: encoding and bit depth; d is SDR.
package unnamed;

public final class DynamicRange {
    public static final DynamicRange d = new DynamicRange(1, 8);

    public final int a;
    public final int b;

    public DynamicRange(int encoding, int bitDepth) {
        this.a = encoding;
        this.b = bitDepth;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DynamicRange && ((DynamicRange) other).a == a && ((DynamicRange) other).b == b;
    }

    @Override
    public int hashCode() {
        return a * 31 + b;
    }

    @Override
    public String toString() {
        return "DynamicRange@" + Integer.toHexString(hashCode()) + "{encoding=" + a + ", bitDepth=" + b + "}";
    }
}
