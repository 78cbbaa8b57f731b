// Stand-in for kotlinx.coroutines.channels.BufferedChannel with no buffer (each send waits for its receive).
package unnamed;

import kotlin.jvm.functions.Function1;

public class RendezvousChannel extends ChannelBuffer {

    public RendezvousChannel(Function1 onUndelivered) {
        super(0, onUndelivered);
    }
}
