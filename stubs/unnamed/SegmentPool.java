// Stand-in for okio.SegmentPool for the Segment class (inlined Okio, renamed).
package unnamed;

public final class SegmentPool {
    private static final int MAX_SIZE = 64 * 1024;
    private static Segment next;
    private static int byteCount;

    private SegmentPool() {
    }

    public static Segment take() {
        // This is one global lock-guarded list, while Okio's SegmentPool spreads segments over
        // hashed buckets.
        synchronized (SegmentPool.class) {
            Segment result = next;
            if (result != null) {
                next = result.next;
                result.next = null;
                byteCount -= 8192;
                return result;
            }
        }
        return new Segment();
    }

    public static void recycle(Segment segment) {
        if (segment.next != null || segment.prev != null) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        if (segment.shared || !segment.owner) {
            return;
        }
        synchronized (SegmentPool.class) {
            if (byteCount + 8192 > MAX_SIZE) {
                return;
            }
            byteCount += 8192;
            segment.next = next;
            segment.pos = 0;
            segment.limit = 0;
            next = segment;
        }
    }
}
