// Stand-in for kotlinx.coroutines.channels.BufferedChannel(capacity, onUndeliveredElement); a kotlinx Channel does the work.
package unnamed;

import java.util.concurrent.CancellationException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.channels.ClosedReceiveChannelException;

public class ChannelBuffer implements MessageChannel, ProducerChannel {
    /** Marker of a slot holding no element. */
    public static final Object marker = new MarkerSymbol(1, "NO_ELEMENT");

    public final int capacity;
    public final Function1 clearCallback;
    public final Channel<Object> delegate;

    @SuppressWarnings("unchecked")
    public ChannelBuffer(int capacity, BufferOverflow overflow, Function1 onUndelivered) {
        this.capacity = capacity;
        this.clearCallback = onUndelivered;
        Function1<Object, Unit> callback = onUndelivered == null ? null : element -> {
            onUndelivered.invoke(element);
            return Unit.INSTANCE;
        };
        // kotlinx's BufferedChannel rejects any capacity below 0, while here Channel() takes
        // negative special values such as -1 and builds another kind of channel.
        this.delegate = ChannelKt.Channel(capacity, overflow, callback);
    }

    public ChannelBuffer(int capacity, Function1 onUndelivered) {
        this(capacity, BufferOverflow.SUSPEND, onUndelivered);
    }

    @Override
    public Object trySend(Object element) {
        try {
            return delegate.offer(element) ? Unit.INSTANCE : new FailedResult(null);
        } catch (Throwable closed) {
            return new FailedResult(closed);
        }
    }

    @Override
    public Object send(Object element, kotlin.coroutines.Continuation<? super Unit> continuation) {
        return delegate.send(element, continuation);
    }

    public void cancel(CancellationException cause) {
        delegate.cancel(cause);
    }

    @Override
    public void invokeOnClose(Function1<? super Throwable, Unit> handler) {
        delegate.invokeOnClose(handler);
    }

    /** The exception a receive gets from this closed channel. */
    public Throwable receiveException() {
        try {
            delegate.poll();
        } catch (Throwable cause) {
            return cause;
        }
        return new ClosedReceiveChannelException("Channel was closed");
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(capacity=" + capacity + ")@" + Integer.toHexString(System.identityHashCode(this));
    }
}
