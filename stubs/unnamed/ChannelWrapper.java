// Stand-in for the bound undelivered-element callback of kotlinx BufferedChannel (element plus its context).
package unnamed;

public final class ChannelWrapper implements Runnable {
    public final Object context;
    public final ChannelBuffer channel;
    public final Object element;

    public ChannelWrapper(Object context, ChannelBuffer channel, Object element) {
        this.context = context;
        this.channel = channel;
        this.element = element;
    }

    @Override
    public void run() {
        if (channel.clearCallback != null) {
            kotlin.coroutines.CoroutineContext coroutineContext = context instanceof kotlin.coroutines.CoroutineContext
                    ? (kotlin.coroutines.CoroutineContext) context : EmptyContext.INSTANCE;
            CloseUtils.callOnUndelivered(channel.clearCallback, element, coroutineContext);
        }
    }
}
