// Stand-in for okio.SegmentPool (inlined Okio, renamed ih0): a = recycle, b = take.
package unnamed;

public final class ih0 {
    private static final int MAX_SIZE = 64 * 1024;
    private static gh0 next;
    private static int byteCount;

    private ih0() {
    }

    public static gh0 b() {
        synchronized (ih0.class) {
            gh0 result = next;
            if (result != null) {
                next = result.next;
                result.next = null;
                byteCount -= gh0.SIZE;
                return result;
            }
        }
        return new gh0();
    }

    public static void a(gh0 segment) {
        if (segment.next != null || segment.prev != null) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        if (segment.shared || !segment.owner) {
            return;
        }
        synchronized (ih0.class) {
            if (byteCount + gh0.SIZE > MAX_SIZE) {
                return;
            }
            byteCount += gh0.SIZE;
            segment.next = next;
            segment.b = 0;
            segment.c = 0;
            next = segment;
        }
    }
}
