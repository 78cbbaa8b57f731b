// Stand-in for kotlinx.coroutines.channels.Channel.Factory (the companion instance).
package unnamed;

public final class ChannelFactory {
    public static final ChannelFactory INSTANCE = new ChannelFactory();
    public static final int UNLIMITED = Integer.MAX_VALUE;
    public static final int RENDEZVOUS = 0;
    public static final int CONFLATED = -1;
    public static final int BUFFERED = -2;

    private ChannelFactory() {
    }
}
