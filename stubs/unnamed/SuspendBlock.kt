// Stand-in for the suspend lambdas (kind-selected) of kotlinx trySendBlocking and flow onEach.
// Kotlin because callers invoke it as a suspend function.
package unnamed

import kotlin.coroutines.Continuation

class SuspendBlock(
    @JvmField val target: Any?,
    @JvmField val value: Any?,
    @JvmField val completion: Continuation<*>?,
    @JvmField val kind: Int,
) : suspend (Any?) -> Any? {

    override suspend fun invoke(p1: Any?): Any? {
        when (kind) {
            4 -> {
                // trySendBlocking: a suspending send whose outcome is boxed
                val channel = target as MessageChannel
                return try {
                    channel.send(value)
                    ChannelResultBox(Unit)
                } catch (e: Throwable) {
                    if (e is java.util.concurrent.CancellationException) throw e
                    ChannelResultBox(FailedResult(e))
                }
            }
            else -> {
                // an action run for each value: target is a suspend function of the value
                @Suppress("UNCHECKED_CAST")
                return (target as suspend (Any?) -> Any?).invoke(p1)
            }
        }
    }
}
