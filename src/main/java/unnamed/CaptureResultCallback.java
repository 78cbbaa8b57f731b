/*
 * Settles queued capture requests as capture results arrive. A completed result fulfills, and a
 * failed result fails, each request at the head of session.pending whose frame number is at or
 * below the reported one. Both callbacks read the frame number from the frame metadata and drain
 * the queue while holding session.lock. They release session.tracker once per removed request,
 * which keeps the tracker count in step with the queue. For example, with pending frames 3, 5 and
 * 8 and a result for frame 5, requests 3 and 5 are settled and 8 stays queued.
 */
package unnamed;

import java.util.NoSuchElementException;
import kotlin.Unit;

public final class CaptureResultCallback implements PlaybackAnalyticsListener {
  public final CoroutineOwner session;

  public CaptureResultCallback(CoroutineOwner session) {
    this.session = session;
  }

  @Override
  public void onLoadCompleted(CaptureFrame captureFrame, long resultFrameNumber, LoadInfo partialMetadata) {
    // With no tracked requests there is nothing to settle, so the lock is never taken.
    if (session.tracker.count == 0) {
      return;
    }
    Integer frameNumber = (Integer) captureFrame.get(FrameMetadata.FRAME_NUMBER);
    // A result without a frame number settles nothing.
    if (frameNumber == null) {
      return;
    }
    int frameId = frameNumber;
    synchronized (session.lock) {
      while (!session.pending.isEmpty()) {
        PendingCapture pendingRequest = (PendingCapture) session.pending.first();
        // Draining stops at the first request for a later frame, and requests behind it are not
        // examined.
        if (pendingRequest.frameNumber <= frameId) {
          pendingRequest.completer.set(Unit.INSTANCE);
          if (session.pending.isEmpty()) {
            throw new NoSuchElementException("List is empty.");
          }
          session.pending.remove(0);
          session.tracker.release();
        } else return;
      }
    }
  }

  @Override
  public void onVideoInputFormatChanged(CaptureFrame captureFrame, long resultFrameNumber, FormatInfo partialMetadata) {
    if (session.tracker.count == 0) {
      return;
    }
    Integer frameNumber = (Integer) captureFrame.get(FrameMetadata.FRAME_NUMBER);
    if (frameNumber == null) {
      return;
    }
    int frameId = frameNumber;

    synchronized (session.lock) {
      TaskDeque pendingRequests = session.pending;
      int reason = partialMetadata.getReason();
      // Every request settled by this failure gets the same Throwable, whose message carries the
      // failure reason.
      String message = "Failed in framework level" + " with CaptureFailure.reason = " + reason;
      Throwable failure = new Throwable(message);
      while (!pendingRequests.isEmpty()) {
        PendingCapture pendingRequest = (PendingCapture) pendingRequests.first();
        if (pendingRequest.frameNumber <= frameId) {
          pendingRequest.completer.setException(failure);
          if (pendingRequests.isEmpty()) {
            throw new NoSuchElementException("List is empty.");
          }
          pendingRequests.remove(0);
          session.tracker.release();
          continue;
        } else break;
      }
    }
  }
}
