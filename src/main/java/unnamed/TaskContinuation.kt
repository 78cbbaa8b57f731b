/*
 * A single collector type whose behaviour and the meaning of its two untyped references depend on
 * `kind`. Kind 0 reacts to a matching `ResponseKey` by consuming it and notifying listeners. Kind
 * 2 stores the first value that satisfies a predicate, then aborts collection. Kind 1 routes
 * camera surface, close and error events into a `CaptureCallback` and a `CaptureSessionBase` under
 * their locks. Any other kind runs an action on each value before forwarding it to another
 * collector.
 */
package unnamed

class TaskContinuation(kind: Int, target: Any?, payload: Any?) : FlowCollector {
    val kind: Int
    val target: Any?
    val payload: Any?

    override suspend fun collect(value: Any?) {
        when (this.kind) {
            0 -> {
                // The key is compared by name against the target string, and listeners are
                // notified only on a match.
                val key: String = (value as ResponseKey).name
                if (Checks.areEqual(key, target as String?)) {
                    ResponseKey.consume(key)
                    for (listener in (payload as ListenerRegistry).listeners) {
                        (listener as UnitListener).onUpdate(Unit)
                    }
                }
                return
            }

            2 -> {
                // When the predicate returns true, the value is stored and `CancelBlock` carrying
                // this collector is thrown, ending collection at the first match.
                val result: Boolean = (target as AsyncPredicate).invoke(value) as Boolean
                if (result) {
                    (payload as PaneHolder).value = value
                    throw CancelBlock(this)
                }
                return
            }

            1 -> {
                val event: Event = value as Event
                if (event is SurfaceEvent) {
                    val preview: CaptureCallback = (this.target as PaneHolder).value as CaptureCallback
                    val surface = event.surface
                    synchronized(preview.lock, {
                        // Surfaces arriving while the preview is closing or closed are dropped.
                        // Otherwise, the surface is stored and capture is launched while the lock
                        // is still held.
                        val state = preview.state
                        if (state == CameraState.CLOSING || state == CameraState.CLOSED) {
                            return@synchronized
                        }
                        preview.surface = surface
                        Launcher.launch(
                            preview.scope,
                            null,
                            CaptureStart(preview, null, 0),
                            3
                        )
                    })
                } else {
                    // Close and error events both close the preview. Any other event type is
                    // ignored.
                    if (event is CloseEvent) {
                        val callback: CaptureCallback = (this.target as PaneHolder).value as CaptureCallback
                        callback.handleClose()
                        return
                    }
                    if (event is ErrorEvent) {
                        val callback2: CaptureCallback = (this.target as PaneHolder).value as CaptureCallback
                        callback2.handleClose()
                        val sessionImpl: CaptureSessionBase = payload as CaptureSessionBase
                        synchronized(sessionImpl.lock, {
                            // A released session keeps its state, and its listeners are not
                            // notified.
                            if (sessionImpl.isReleased()) {
                                return@synchronized
                            }
                            val error = event.error
                            if (error != null) {
                                sessionImpl.lastError = error
                                // Codes 1, 2 and 6 map to `KNOWN_ERROR`; any other code maps to
                                // `OTHER_ERROR`.
                                when (error.code) {
                                    6, 1, 2 -> {
                                        sessionImpl.state = StateError.KNOWN_ERROR
                                        sessionImpl.toString()
                                    }

                                    else -> {
                                        sessionImpl.state = StateError.OTHER_ERROR
                                        sessionImpl.toString()
                                        CameraError.describe(event.error!!.code)
                                    }
                                }
                            } else {
                                sessionImpl.state = StateError.NO_ERROR
                            }
                            // Notification happens inside the lock, after the state is set,
                            // whatever the outcome.
                            sessionImpl.listener.onChanged()
                            sessionImpl.notifyState()
                        })
                    }
                }
                return
            }

            else -> {
                val collector: FlowCollector = target as FlowCollector
                val action: SuspendBlock = payload as SuspendBlock
                // The action runs before the value is forwarded, so a throwing action prevents the
                // emit.
                action.invoke(value)
                collector.collect(value)
                return
            }
        }
    }

    init {
        this.kind = kind
        this.target = target
        this.payload = payload
    }
}
