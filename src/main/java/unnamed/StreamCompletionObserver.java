/*
 * Handles one stream result for a frame: it sends the result to the channel as a ResultEvent, then
 * counts down counters so that the last result moves the frame's state forward. A ResultHandle
 * result is wrapped in a ClosableWrapper, reusing one already attached to the handle. A null or
 * StateCode result becomes a StateCode event. If the channel refuses the event, the wrapper is
 * closed rather than left open. When the CounterHolder count and then the frame's pendingCount
 * both reach zero, the frame's state advances by compare-and-set.
 */
package unnamed;

import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

public final class StreamCompletionObserver extends StreamObserverBase implements CompletionHandler {
    public final Frame frame;
    public final CounterHolder completer;
    public final int refCount;
    public final int streamFlag;

    public StreamCompletionObserver(Frame frame, int refCount, int streamFlag, CounterHolder counterHolder)
    {
        this.frame = frame;
        this.refCount = refCount;
        this.streamFlag = streamFlag;
        this.completer = counterHolder;
    }

    @Override
    public final void handle(Object transform)
    {
        ProgressState complete = ProgressState.COMPLETE;
        boolean isStateCode = transform instanceof StateCode;
        // A non-null value that is not a StateCode is cast to ResultHandle, so any other type
        // throws ClassCastException here.
        ResultHandle resultHandle = (ResultHandle) (!isStateCode && transform != null ? transform : null);
        if (resultHandle != null) {
            ClosableWrapper wrapper;
            // An existing wrapper is reused through unwrap, either the result itself or one stored
            // on the handle under the ClosableWrapper class key; a new wrapper with a HandleCloser
            // is built only when neither exists.
            if (resultHandle instanceof ClosableWrapper) {
                wrapper = ((ClosableWrapper) resultHandle).unwrap();
            } else {
                ClosableWrapper cb = (ClosableWrapper) resultHandle.get(ClassKeys.get(ClosableWrapper.class));
                if (cb != null) {
                    wrapper = cb.unwrap();
                } else {
                    HandleCloser closer = new HandleCloser(resultHandle);
                    wrapper = new ClosableWrapper(resultHandle, closer);
                }
            }

            // If offer returns false, the event was never delivered, so the wrapper is closed
            // here.
            if (!this.channel.offer(new ResultEvent(wrapper))) {
                if (wrapper instanceof AutoCloseable) {
                    wrapper.close();
                } else {
                    if (!((Object) wrapper instanceof ExecutorService)) {
                        Preconditions.throwIllegalArgumentEmpty();
                        return;
                    }
                    ExecutorService service = (ExecutorService) (Object) wrapper;
                    // The common ForkJoinPool is never shut down.
                    if (service != ForkJoinPool.commonPool()) {
                        boolean terminated = service.isTerminated();
                        if (!terminated) {
                            service.shutdown();
                            boolean interrupted = false;
                            // Waits in one-day steps until the pool terminates. The first
                            // interrupt escalates to shutdownNow, and the interrupt flag is
                            // restored afterwards so callers still see it.
                            while (!terminated) {
                                try {
                                    terminated = service.awaitTermination(1, TimeUnit.DAYS);
                                } catch (InterruptedException e){
                                    if(!interrupted) {
                                        service.shutdownNow();
                                        interrupted = true;
                                    }
                                }
                            }

                            if(interrupted) {
                                Thread.currentThread().interrupt();
                            }
                        }
                    }
                }
            }
        } else {
            // A null result becomes code 2; a StateCode result passes on its own code.
            int code = !isStateCode && transform != null ? 1 : transform == null ? 2 : ((StateCode) transform).code;
            StateCode stateCode = new StateCode(code);
            this.channel.offer(new ResultEvent(stateCode));
        }

        // Only the call that brings the CounterHolder count to zero goes on to update the frame.
        if (CounterHolder.UPDATER.decrementAndGet(this.completer) == 0) {
            Iterator iterator = this.frame.listeners.iterator();
            if (!iterator.hasNext()) {
                Frame hVar = this.frame;
                // The frame's state moves only when this second counter, held by the frame, also
                // drops to zero.
                if (CounterHolder.UPDATER.decrementAndGet(hVar.pendingCount) == 0) {
                    StateRef stateRef = hVar.state;
                    Object current;
                    ProgressState next;
                    // A lock-free transition, retried until compareAndSet wins: state ordinal 0
                    // becomes STREAM_RESULTS_COMPLETE, ordinal 1 becomes COMPLETE, and any other
                    // state throws IllegalStateException.
                    do {
                        current = stateRef.value;
                        ProgressState progressState = (ProgressState) current;
                        switch (progressState.ordinal()) {
                            case 0:
                                next = ProgressState.STREAM_RESULTS_COMPLETE;
                                break;
                            case 1:
                                next = complete;
                                break;
                            default:
                                throw new IllegalStateException("Unexpected frame state for " + hVar + "! State is " + progressState + " ");
                        }
                    } while(!stateRef.compareAndSet(current, next));

                    Iterator listeners = hVar.listeners.iterator();
                    if (listeners.hasNext()) {
                        listeners.next();
                        Preconditions.throwClassCast();
                        return;
                    }
                    if (next == complete) {
                        Iterator remaining = hVar.listeners.iterator();
                        if (remaining.hasNext()) {
                            remaining.next();
                            Preconditions.throwClassCast();
                            return;
                        }
                    }
                }
            } else {
                iterator.next();
                Preconditions.throwClassCast();
            }
        }
    }
}
