// Stand-in for kotlinx.coroutines.sync.SemaphoreKt: SEGMENT_SIZE and the owner of createSegment.
package unnamed;

public final class SemaphoreKt {
    public static final int SEGMENT_SIZE = 16;

    private SemaphoreKt() {
    }
}
