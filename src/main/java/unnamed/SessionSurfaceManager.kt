/*
 * Keeps the output surfaces of one camera session in step with a surface registry, guarding all
 * shared state with lock. registerAndStart adds this manager to the registry's listeners and
 * starts each surface whose count is above zero. startSurface starts a surface's output at most
 * once and records it in activeOutputs. releaseIfIdle removes the listener and completes closeJob
 * once no output is active and surfaceOutputs is null, and waitForSession reports false while
 * closing.
 */
package unnamed

import android.view.Surface
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withTimeoutOrNull
import java.util.LinkedHashMap
import java.util.concurrent.CancellationException

class SessionSurfaceManager(
    val config: CameraSession,
    val registryProvider: RegistryProvider,
    val executor: SessionExecutor,
    val errorHandler: ErrorHandler
) {
    val lock = Any()
    var session: SessionDeferred? = null

    val activeOutputs = LinkedHashMap<Surface, CameraSizeBase>()
    var surfaceOutputs: LinkedHashMap<Surface, CameraSizeBase>? = null
    var closeJob: FrameResult? = null

    /**
     * A timeout yields an empty list, not the results finished so far.
     */
    suspend fun <T> collectWithTimeout(list: List<Deferred<T>>, timeoutMs: Long): List<T> {
        return withTimeoutOrNull(timeoutMs) {
            list.awaitAll()
        } ?: emptyList()
    }

    fun startSurface(surface: Surface) {
        synchronized(lock) {
            val outputs = surfaceOutputs
            if (outputs != null) {
                val output = outputs[surface]
                // The surface needs an output in surfaceOutputs and must not be active yet, so
                // repeated calls start it only once. It is marked active before start(), so a
                // failed start still counts as active, and the failure's code goes to
                // errorHandler.
                if (output != null && !activeOutputs.containsKey(surface)) {
                    if (Logging.canLog(3, "CXCP")) {
                        output.toString()
                    }
                    activeOutputs[surface] = output
                    try {
                        output.start()
                    } catch (e: UnquotedStringException) {
                        if (Logging.canLog(5, "CXCP")) {
                            surface.toString()
                        }
                        errorHandler.onError(e.code)
                    }
                }
            }
        }
    }

    /**
     * The surfaces to start are copied inside the lock; startSurface runs after the lock is left
     * and takes it again for each surface.
     */
    fun registerAndStart() {
        registryProvider.registry().run {
            synchronized(lock) {
                listeners += this@SessionSurfaceManager
                counts.filterValues { it > 0 }.keys
            }
        }.forEach { platformSurface ->
            startSurface(platformSurface)
        }
    }

    fun releaseIfIdle() {
        synchronized(lock) {
            if (activeOutputs.isEmpty() && surfaceOutputs == null) {
                registryProvider.registry().run { synchronized(lock) { listeners -= this@SessionSurfaceManager } }
                closeJob?.complete(Unit)
            }
        }
    }

    companion object {
        @JvmStatic
        suspend fun waitForSession(sessionSurface: SessionSurfaceManager): Any? {
            val session = synchronized(sessionSurface.lock) {
                val current = sessionSurface.session
                if (current == null || sessionSurface.closeJob != null) {
                    return false
                }
                current
            }
            return try {
                session.await()
            } catch (e: CancellationException) {
                false
            }
        }
    }
}
