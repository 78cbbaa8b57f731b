// Stand-in for the ring buffer of kotlinx SharedFlowImpl (head index, slots, trailing empty slots trimmed).
package unnamed;

public class BufferedFlow {
    public Object[] buffer = new Object[16];
    public long replayIndex;
    public long headIndex;
    public int bufferSize;

    public final synchronized long head() {
        return Math.min(replayIndex, headIndex);
    }

    /** Drops empty slots at the end of the buffer. */
    public final synchronized void cleanupTail() {
        while (bufferSize > 0) {
            long last = head() + bufferSize - 1;
            if (buffer[(int) last & buffer.length - 1] != CloseUtils.EMPTY_SLOT) {
                return;
            }
            buffer[(int) last & buffer.length - 1] = null;
            bufferSize--;
        }
    }
}
