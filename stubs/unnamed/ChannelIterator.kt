// Stand-in for kotlinx.coroutines.channels.BufferedChannel.BufferedChannelIterator (hasNext fills receiveResult).
package unnamed

class ChannelIterator(@JvmField val channel: ChannelBuffer) : kotlinx.coroutines.channels.ChannelIterator<Any?> {
    @JvmField
    var receiveResult: Any? = ChannelSymbols.NO_RECEIVE_RESULT

    private val source = channel.delegate.iterator()

    override suspend fun hasNext(): Boolean {
        val has = source.hasNext()
        receiveResult = if (has) source.next() else ChannelSymbols.CHANNEL_CLOSED
        return has
    }

    override fun next(): Any? {
        val result = receiveResult
        check(result !== ChannelSymbols.NO_RECEIVE_RESULT) { "`hasNext()` has not been invoked" }
        receiveResult = ChannelSymbols.NO_RECEIVE_RESULT
        if (result === ChannelSymbols.CHANNEL_CLOSED) {
            throw channel.receiveException()
        }
        return result
    }
}
