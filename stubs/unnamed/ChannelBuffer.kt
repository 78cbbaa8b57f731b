// Stand-in for kotlinx.coroutines.channels.BufferedChannel(capacity, onUndeliveredElement); hands the work to a kotlinx Channel.
// Kotlin because the kotlinx channel results are inline classes that Java cannot call.
package unnamed

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ClosedReceiveChannelException

open class ChannelBuffer(
    @JvmField val capacity: Int,
    overflow: BufferOverflow,
    @JvmField val clearCallback: kotlin.jvm.functions.Function1<Any?, Any?>?,
) : MessageChannel, ProducerChannel {

    constructor(capacity: Int, onUndelivered: kotlin.jvm.functions.Function1<Any?, Any?>?) :
        this(capacity, BufferOverflow.SUSPEND, onUndelivered)

    @JvmField
    val delegate: Channel<Any?> = Channel(
        capacity,
        overflow,
        clearCallback?.let { callback -> { element: Any? -> callback.invoke(element); Unit } },
    )

    override fun trySend(element: Any?): Any? {
        val result = delegate.trySend(element)
        return if (result.isSuccess) Unit else FailedResult(result.exceptionOrNull())
    }

    override suspend fun send(element: Any?) {
        delegate.send(element)
    }

    suspend fun receive(): Any? = delegate.receive()

    /** The received element, or a FailedResult when the channel is empty or closed. */
    fun tryReceive(): Any? {
        val result = delegate.tryReceive()
        return if (result.isSuccess) result.getOrNull() else FailedResult(result.exceptionOrNull())
    }

    fun close(cause: Throwable?): Boolean = delegate.close(cause)

    fun cancel(cause: java.util.concurrent.CancellationException?) = delegate.cancel(cause)

    override fun invokeOnClose(handler: (Throwable?) -> Unit) {
        delegate.invokeOnClose { cause -> handler.invoke(cause) }
    }

    /** The exception a receive gets from this closed channel. */
    fun receiveException(): Throwable {
        val closed = delegate.tryReceive()
        return closed.exceptionOrNull() ?: ClosedReceiveChannelException("Channel was closed")
    }

    val isClosedForSend: Boolean
        get() = delegate.isClosedForSend

    val isClosedForReceive: Boolean
        get() = delegate.isClosedForReceive

    fun iterator(): ChannelIterator = ChannelIterator(this)

    override fun toString(): String = "ChannelBuffer(capacity=$capacity)@" + Integer.toHexString(System.identityHashCode(this))

    companion object {
        /** Marker of an empty slot. */
        @JvmField
        val marker: Any = MarkerSymbol(1, "NO_ELEMENT")
    }
}
