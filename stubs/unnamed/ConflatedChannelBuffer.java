// Stand-in for kotlinx.coroutines.channels.ConflatedBufferedChannel (drops on overflow instead of suspending).
package unnamed;

import kotlin.jvm.functions.Function1;

public class ConflatedChannelBuffer extends ChannelBuffer {
    public ConflatedChannelBuffer(int capacity, OverflowMode overflow, Function1 onUndelivered) {
        super(capacity, overflow.toKotlinx(), onUndelivered);
    }
}
