// Stand-in for CameraX DynamicRange (obfuscated ir): encoding and bit depth; d is SDR.
package unnamed;

public final class ir {
    public static final ir d = new ir(1, 8);

    public final int a;
    public final int b;

    public ir(int encoding, int bitDepth) {
        this.a = encoding;
        this.b = bitDepth;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ir && ((ir) other).a == a && ((ir) other).b == b;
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
