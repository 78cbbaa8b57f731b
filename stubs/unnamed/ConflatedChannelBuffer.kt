// Stand-in for kotlinx.coroutines.channels.ConflatedBufferedChannel (drops on overflow instead of suspending).
package unnamed

class ConflatedChannelBuffer(
    capacity: Int,
    @JvmField val overflow: OverflowMode,
    onUndelivered: kotlin.jvm.functions.Function1<Any?, Any?>?,
) : ChannelBuffer(capacity, overflow.toKotlinx(), onUndelivered)
