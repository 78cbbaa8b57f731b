// Stand-in for kotlinx.coroutines.sync.SemaphoreSegment (obfuscated): rh0.a waiter slots.
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class sh0 extends ListSegment {
    public final AtomicReferenceArray<Object> acquirers = new AtomicReferenceArray<>(rh0.a);

    public sh0(long id, sh0 previous, int pointers) {
        super(id, previous, pointers);
    }

    @Override
    public int getPointerLimit() {
        return rh0.a;
    }

    @Override
    public void onCleanup(int index, CoroutineContext context) {
        acquirers.set(index, ChannelSymbols.CHANNEL_CLOSED);
        markCleaned();
    }

    @Override
    public String toString() {
        return "SemaphoreSegment[id=" + id + "]";
    }
}
