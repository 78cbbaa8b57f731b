// Stand-in for kotlinx.coroutines.sync.SemaphoreSegment: SemaphoreKt.SEGMENT_SIZE waiter slots.
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class SemaphoreSegment extends ListSegment {
    public final AtomicReferenceArray<Object> acquirers = new AtomicReferenceArray<>(SemaphoreKt.SEGMENT_SIZE);

    public SemaphoreSegment(long id, SemaphoreSegment previous, int pointers) {
        super(id, previous, pointers);
    }

    @Override
    public int getPointerLimit() {
        return SemaphoreKt.SEGMENT_SIZE;
    }

    @Override
    public void onCleanup(int index, CoroutineContext context) {
        // This stores CHANNEL_CLOSED, while kotlinx.coroutines' SemaphoreSegment stores its own
        // CANCELLED marker.
        acquirers.set(index, ChannelSymbols.CHANNEL_CLOSED);
        markCleaned();
    }

    @Override
    public String toString() {
        return "SemaphoreSegment[id=" + id + "]";
    }
}
