// Stand-in for kotlinx.coroutines.channels.BufferedChannel.BufferedChannelIterator: hasNext fills receiveResult.
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class ChannelIterator implements kotlinx.coroutines.channels.ChannelIterator<Object> {
    public final ChannelBuffer channel;
    public Object receiveResult = ChannelSymbols.NO_RECEIVE_RESULT;
    private final kotlinx.coroutines.channels.ChannelIterator<Object> source;

    public ChannelIterator(ChannelBuffer channel) {
        this.channel = channel;
        this.source = channel.delegate.iterator();
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object hasNext(Continuation<? super Boolean> continuation) {
        // Each call receives anew, so a second hasNext before next replaces the held element,
        // where kotlinx returns true at once while one is waiting.
        Object result = source.hasNext(new Continuation<Boolean>() {
            @Override
            public kotlin.coroutines.CoroutineContext getContext() {
                return continuation.getContext();
            }

            @Override
            public void resumeWith(Object outcome) {
                if (outcome instanceof Boolean) {
                    continuation.resumeWith(take((Boolean) outcome));
                } else {
                    continuation.resumeWith(outcome);
                }
            }
        });
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return take((Boolean) result);
    }

    private Boolean take(Boolean hasNext) {
        receiveResult = hasNext ? source.next() : ChannelSymbols.CHANNEL_CLOSED;
        return hasNext;
    }

    @Override
    public Object next() {
        Object result = receiveResult;
        if (result == ChannelSymbols.NO_RECEIVE_RESULT) {
            throw new IllegalStateException("`hasNext()` has not been invoked");
        }
        receiveResult = ChannelSymbols.NO_RECEIVE_RESULT;
        if (result == ChannelSymbols.CHANNEL_CLOSED) {
            throw CloseUtilsErrors.sneaky(channel.receiveException());
        }
        return result;
    }

    public Object next(Continuation continuation) {
        return next();
    }
}
