// Stand-in for the camera-pipe Deferred capture session (inlined, renamed); Kotlin because callers await it
// as a suspend function. Backed by kotlinx.coroutines' CompletableDeferred.
package unnamed

import kotlinx.coroutines.CompletableDeferred

class SessionDeferred(val deferred: CompletableDeferred<Any?> = CompletableDeferred()) {
    suspend fun await(): Any? = deferred.await()

    fun complete(session: Any?): Boolean = deferred.complete(session)

    fun fail(cause: Throwable): Boolean = deferred.completeExceptionally(cause)

    val isCompleted: Boolean
        get() = deferred.isCompleted
}
