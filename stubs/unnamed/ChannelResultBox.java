// Stand-in for kotlinx.coroutines.channels.ChannelResult (boxed: the holder is Unit, a value or a FailedResult).
package unnamed;

public final class ChannelResultBox {
    public final Object holder;

    public ChannelResultBox(Object holder) {
        this.holder = holder;
    }

    @Override
    public String toString() {
        // kotlinx shows failures as Failed or Closed(cause).
        return "Value(" + holder + ")";
    }
}
