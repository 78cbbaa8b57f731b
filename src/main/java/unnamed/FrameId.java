/*
 * Value object wrapping a frame number. It is equal and hashed by that number alone, and prints as
 * "Frame-" plus the number, so 42 gives "Frame-42".
 */
package unnamed;

public final class FrameId {
    public final long frameNumber;

    public FrameId(long frameNumber) {
        this.frameNumber = frameNumber;
    }

    public final boolean equals(Object obj) {
        if (!(obj instanceof FrameId)) {
            return false;
        }
        return this.frameNumber == ((FrameId) obj).frameNumber;
    }

    public final int hashCode() {
        return Long.hashCode(this.frameNumber);
    }

    public final String toString() {
        return describe(this.frameNumber);
    }

    public static String describe(long frameNumber) {
        return "Frame-" + frameNumber;
    }
}
