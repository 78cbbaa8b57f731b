// Stand-in for the kind-selected suspend lambdas of kotlinx trySendBlocking (kind 4) and flow onEach (any other kind).
// invoke(value, continuation) is what Kotlin callers see as a suspend invoke(value).
package unnamed;

import java.util.concurrent.CancellationException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

public final class SuspendBlock implements Function2<Object, Object, Object> {
    public final Object target;
    public final Object value;
    public final Object completion;
    public final int kind;

    public SuspendBlock(Object target, Object value, Object completion, int kind) {
        this.target = target;
        this.value = value;
        this.completion = completion;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object argument, Object continuation) {
        return invoke(argument, (Continuation<? super Object>) continuation);
    }

    @SuppressWarnings("unchecked")
    public Object invoke(Object argument, Continuation<? super Object> continuation) {
        if (kind == 4) {
            // send, boxing the outcome instead of throwing it
            MessageChannel channel = (MessageChannel) target;
            Object sent;
            try {
                sent = channel.send(value, new Continuation<Unit>() {
                    @Override
                    public kotlin.coroutines.CoroutineContext getContext() {
                        return continuation.getContext();
                    }

                    @Override
                    public void resumeWith(Object outcome) {
                        if (outcome instanceof kotlin.Result.Failure) {
                            Throwable failure = ((kotlin.Result.Failure) outcome).exception;
                            continuation.resumeWith(failure instanceof CancellationException
                                    ? outcome : new ChannelResultBox(new FailedResult(failure)));
                        } else {
                            continuation.resumeWith(new ChannelResultBox(Unit.INSTANCE));
                        }
                    }
                });
            } catch (CancellationException e) {
                // A CancellationException from send is rethrown here, and on resume passed on
                // unboxed, unlike kotlinx trySendBlocking, whose runCatching turns every failure
                // of send, cancellation included, into a closed ChannelResult.
                throw e;
            } catch (Throwable failure) {
                return new ChannelResultBox(new FailedResult(failure));
            }
            return sent == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? sent : new ChannelResultBox(Unit.INSTANCE);
        }
        // an action run for each value: target is a suspend function of the value
        return ((Function2<Object, Object, Object>) target).invoke(argument, continuation);
    }
}
