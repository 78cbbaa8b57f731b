// Stand-in for kotlinx.coroutines.channels.Channel.Factory (the companion instance).
package unnamed;

public final class ChannelFactory {
    public static final ChannelFactory INSTANCE = new ChannelFactory();
    public static final int CONFLATED = -1;

    private ChannelFactory() {
    }
}
