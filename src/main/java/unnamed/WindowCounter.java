/*
 * Tracks the bytes sent and acknowledged for one stream under the counter's own monitor. The
 * unacknowledged amount is their difference.
 */
package unnamed;

public final class WindowCounter {
  public final int streamId;
  public long total;
  public long acknowledged;

  public WindowCounter(int streamId) {
    this.streamId = streamId;
  }

  /**
   * Flag bit 1 zeroes the sent length and bit 2 zeroes the acknowledged length. For example, from
   * total 100 and acknowledged 40, increment(c, 10, 20, 2) gives total 110 and acknowledged 40.
   */
  public static void increment(
      WindowCounter counter,
      long sentDataLength,
      long ackReceivedDataLength,
      int protocolFlags) {

    // Set bits select the arguments that fall back to zero.
    if ((protocolFlags & 1) != 0) {
      sentDataLength = 0;
    }

    if ((protocolFlags & 2)
        != 0) {
      ackReceivedDataLength = 0;
    }

    // Locks the same monitor that the synchronized getUnacknowledged uses.
    synchronized (counter) {
      if (sentDataLength < 0) {
        throw new IllegalStateException("Check failed.");
      }
      if (ackReceivedDataLength < 0) {
        throw new IllegalStateException("Check failed.");
      }
      counter.total += sentDataLength;
      counter.acknowledged += ackReceivedDataLength;
      // Acknowledged must not exceed total. Both sums are already updated when this check throws.
      if (counter.acknowledged > counter.total) {
        throw new IllegalStateException("Check failed.");
      }
    }
  }

  public synchronized long getUnacknowledged() {
    return total - acknowledged;
  }

  @Override
  public String toString() {
    return "WindowCounter(streamId="
        + streamId
        + ", total="
        + total
        + ", acknowledged="
        + acknowledged
        + ", unacknowledged="
        + getUnacknowledged()
        + ")";
  }
}
