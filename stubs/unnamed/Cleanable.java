// Stand-in for kotlinx.coroutines.internal.Segment.onCancellation (slot cleanup of a segment).
package unnamed;

public interface Cleanable {

    void onCleanup(int index, CoroutineContext context);
}
