// Stand-in for kotlinx.coroutines.channels.Channel.Factory (the default buffer capacity).
package unnamed;

public final class ChannelDefaults implements ContextKey {
    public static final ChannelDefaults INSTANCE = new ChannelDefaults();
    public static final int defaultCapacity = readDefaultCapacity();

    private ChannelDefaults() {
    }

    private static int readDefaultCapacity() {
        String value = System.getProperty("kotlinx.coroutines.channels.defaultBuffer");
        if (value == null) {
            return 64;
        }
        try {
            int capacity = Integer.parseInt(value.trim());
            // Bad or below-1 values give 64 here; kotlinx throws IllegalStateException.
            return capacity >= 1 ? capacity : 64;
        } catch (NumberFormatException e) {
            return 64;
        }
    }
}
