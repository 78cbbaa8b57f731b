// Stand-in for kotlinx.coroutines.channels.BufferedChannel with no buffer (each send waits for its receive).
package unnamed

class RendezvousChannel(onUndelivered: kotlin.jvm.functions.Function1<Any?, Any?>?) : ChannelBuffer(0, onUndelivered)
