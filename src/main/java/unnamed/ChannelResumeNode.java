/*
 * A cancelable entry that records a queue, its position in that queue's circular buffer, an
 * element and a resumer; cancel() empties the entry's slot while holding the queue's lock.
 */
package unnamed;

public final class ChannelResumeNode implements CancelableTask {
   public final BufferedFlow queue;
   public final long index;
   public final Object element;
   public final CompletionState resumer;

   public ChannelResumeNode(BufferedFlow queue, long index, Object element, CompletionState resumer) {
      this.queue = queue;
      this.index = index;
      this.element = element;
      this.resumer = resumer;
   }

   // Removes this node from the buffer if it still occupies its slot.
   @Override
   public final void cancel() {
      BufferedFlow queue = this.queue;
      synchronized (queue) {
         // Indexes below head() have already been consumed, so there is nothing left to clear.
         if (this.index >= queue.head()) {
            Object[] buffer = queue.buffer;
            long index = this.index;
            // The slot is index masked by length-1, which equals index modulo length for a
            // power-of-two length; e.g. index 13 with length 8 maps to slot 5. If another object
            // now fills that slot, it is left alone.
            if (buffer[(int) index & buffer.length - 1] != this) {
               return;
            }
            CloseUtils.setAt(buffer, index, CloseUtils.EMPTY_SLOT);
            queue.cleanupTail();
         }
      }
   }
}
