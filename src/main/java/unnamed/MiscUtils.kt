/*
 * Holds shared static helpers for coroutines, flows and channels, argument checks, formatting,
 * display corners and billing checks. Most helpers are independent and keep no state between
 * calls. The exceptions are the lock-guarded `MetadataKey.cache` and `awaitAll`, which attaches
 * one completion node per deferred before wiring up a shared disposer. The two billing methods
 * talk to a remote host and turn every failed check into `false` or an `IOException`-style
 * failure.
 */
package unnamed

import android.os.Build
import android.view.Display
import java.io.ByteArrayOutputStream
import java.net.URI
import java.net.URISyntaxException
import java.net.URL
import java.util.concurrent.CancellationException
import java.util.logging.Logger
import javax.net.ssl.HttpsURLConnection
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.CoroutineStackFrame
import org.json.JSONObject

abstract class MiscUtils {
    companion object {
        /**
         * Holds two entries, the second larger than the first, exposed to Java as a plain static
         * field.
         */
        @JvmField
        val BACKOFF_DELAYS: Array<BackoffDelay> =
            arrayOf(
                BackoffDelay(120000000000),
                BackoffDelay(300000000000),
            )

        /**
         * Suspends until every deferred completes. An empty collection returns an empty list at
         * once without suspending.
         */
        @JvmStatic
        suspend fun awaitAll(deferreds: Collection<Deferred>): Any? {
            // fast path
            if (deferreds.isEmpty()) return emptyList<Any?>()

            // Takes a snapshot of the collection, so a size change after this point does not
            // affect the nodes created below.
            val array = deferreds.toTypedArray()
            val state = AwaitAllState(array)
            return suspendCoroutineUninterceptedOrReturn { uCont ->
                val continuation = CancellableContinuationImpl(1, uCont.intercepted())
                continuation.initCancellability()
                val nodes = arrayOfNulls<AwaitAllNode>(array.size)
                for (i in array.indices) {
                    val deferred = array[i]
                    val job = deferred as JobSupport
                    // Start the job, retrying while the state keeps changing
                    var startResult: Int
                    // Retries until `startInternal` reports 0 or 1, re-reading the job state on
                    // each attempt.
                    do {
                        startResult = job.startInternal(job.currentState())
                    } while (startResult != 0 && startResult != 1)
                    val node = AwaitAllNode(state, continuation)
                    // Passing `invokeImmediately = true` means a deferred that has already
                    // completed fires its node right away, during this loop.
                    node.handle = attachCompletion(deferred, true, node)
                    nodes[i] = node
                }
                // The disposer is built only after every node has its handle, so disposing covers
                // all attached handlers.
                val disposer = DisposeHandlers(nodes)
                for (node in nodes) {
                    // The disposer is written with a volatile store because nodes may already be
                    // running on other threads.
                    UnsafeAccess.UNSAFE.putObjectVolatile(node, AwaitAllNode.DISPOSER_OFFSET, disposer)
                }
                // Already completed: release the handles now, otherwise on cancellation
                if (UnsafeAccess.UNSAFE.getObjectVolatile(continuation, CancellableContinuationImpl.STATE_OFFSET) !is NotCompleted) {
                    disposer.disposeAll()
                } else {
                    continuation.invokeOnCancellation(disposer)
                }
                // Returns either the final value, when it is already resumed, or the suspension
                // marker.
                continuation.getResult()
            }
        }

        /**
         * Checks bounds before ordering. For example, (-1, 5, 10) throws
         * `IndexOutOfBoundsException`, while (6, 5, 10) passes the bounds check and then fails
         * with "fromIndex: 6 > toIndex: 5".
         */
        @JvmStatic
        fun checkRangeBounds(fromIndex: Int, toIndex: Int, size: Int) {
            if (fromIndex < 0 || toIndex > size) {
                throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
            }
            if (fromIndex > toIndex) {
                Preconditions.throwIllegalArgumentMessage(Concat.joinInts(fromIndex, toIndex, "fromIndex: ", " > toIndex: "))
            }
        }

        /** Fails for a lateinit property read before it was set. */
        @JvmStatic
        fun requireInit(propertyName: String) {
            // Always throws; no path returns normally.
            throw kotlin.UninitializedPropertyAccessException("lateinit property $propertyName has not been initialized")
        }

        @JvmStatic
        fun singletonSet(element: Any?): Set<Any?> = java.util.Collections.singleton(element)

        /**
         * Here `offset or byteCount` is evaluated before `< 0`, so a negative value in either
         * argument sets the sign bit and fails. For example, size=10, offset=4, byteCount=7 fails
         * because 10-4 < 7. Subtracting instead of adding avoids overflow in offset+byteCount.
         */
        @JvmStatic
        fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
            if (offset or byteCount < 0 || offset > size || size - offset < byteCount) {
                throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
            }
        }

        /**
         * Zero and negative values fail with `IllegalArgumentException`.
         */
        @JvmStatic
        fun checkParallelism(parallelism: Int) {
            require(parallelism >= 1) { "Expected positive parallelism level, but got $parallelism" }
        }

        /** Returns the cached `MetadataKey` for a language code, creating it if needed. */
        @JvmStatic
        fun getCachedInstance(languageCode: String, loader: KClassHolder): MetadataKey {
            // Lookup and insert happen under one lock, so concurrent callers for the same code get
            // one shared instance.
            synchronized(MetadataKey.cache) {
                // Try to get a cached instance
                var listener = MetadataKey.cache.get(languageCode)
                if (listener == null) {
                    // Cache doesn't have a matching instance so let's build one
                    listener = MetadataKey(languageCode, loader)
                    // Add to the cache for future requests
                    MetadataKey.cache.put(languageCode, listener)
                }
                // A code cached earlier with a different loader throws `IllegalStateException`
                // instead of returning a mismatched key.
                check(listener.loader == loader)
                return listener
            }
        }

        /**
         * Returns `StateFlow` and `ForwardingFlow` instances unchanged, so an already wrapped flow
         * is not wrapped twice.
         */
        @JvmStatic
        fun ensureSafeFlow(flow: Flow): Flow {
                // Flows of these types are returned as they are; anything else gets wrapped
                return when (flow) {
                    is kotlinx.coroutines.flow.StateFlow<*>, is ForwardingFlow ->
                        flow
                    else ->
                         ForwardingFlow(flow)
                }
            }

        /** Emits every element received from [producer]; cancels it afterwards when [consume] is set. */
        @JvmStatic
        suspend fun emitAllFromChannel(collector: FlowCollector, producer: ProducerCoroutine, consume: Boolean) {
            try {
                // Each `hasNext()` call stores the received value in `receiveResult`, which is
                // read and cleared below.
                val iterator = ChannelIterator(producer.channel)
                while (iterator.hasNext()) {
                    val element = iterator.receiveResult
                    if (element === ChannelSymbols.NO_RECEIVE_RESULT) {
                        throw IllegalStateException("`hasNext()` has not been invoked")
                    }
                    // The slot is reset before emitting, so reading it again without a new
                    // `hasNext()` hits the check above.
                    iterator.receiveResult = ChannelSymbols.NO_RECEIVE_RESULT
                    if (element === ChannelSymbols.CHANNEL_CLOSED) {
                        // The closed marker is turned into the channel's own receive exception.
                        throw iterator.channel.receiveException()
                    }
                    collector.collect(element)
                }
            } catch (e: Throwable) {
                // When the consumer fails, the producer is cancelled too. A non-cancellation
                // failure is wrapped as the cause of a new `CancellationException`, and the
                // original throwable is always rethrown.
                if (consume) {
                    var cancellation = e as? CancellationException
                    if (cancellation == null) {
                        cancellation = CancellationException("Channel was consumed, consumer had failed")
                        cancellation.initCause(e)
                    }
                    producer.cancel(cancellation)
                }
                throw e
            }
            // On normal completion, the producer is cancelled without a cause, but only when
            // `consume` is set.
            if (consume) {
                producer.cancel(null)
            }
        }

        /**
         * Does nothing when the context has no job. When a job is present but inactive, throws
         * that job's cancellation exception.
         */
        @JvmStatic
        fun CoroutineContext.ensureJobActive() {
            val job = this[ContextKeys.JOB] as Job?
            if (job != null && !job.isActive) {
                throw (job as JobSupport).cancellationException()
            }
        }

        /**
         * `enlist2Context` is not read.
         */
        @JvmStatic
        fun combineContexts(context1: CoroutineContext, context2: CoroutineContext, enlist2Context: Boolean): CoroutineContext {
            // Runs the mode-4 fold on each context to get a Boolean flag.
            val hasElement1 = context1.fold<Any?>(false, ContextFold(4)) as Boolean
            val hasElement2 = context2.fold<Any?>(false, ContextFold(4)) as Boolean
            // When neither flag is set, plain `+` applies, and elements of `context2` replace
            // same-key elements of `context1`.
            if (!hasElement1 && !hasElement2) {
                return context1 + context2
            }

            // Otherwise `context1` is refolded in mode 2. `context2` is refolded in mode 3 only if
            // its own flag was set, and is added unchanged if not.
            val folded = context1.fold<Any?>(EmptyCoroutineContext, ContextFold(2)) as CoroutineContext
            return folded + (if (hasElement2) context2.fold<Any?>(EmptyCoroutineContext, ContextFold(3)) as CoroutineContext else context2)
        }

        /**
         * Rounds half away from zero into whole s, ms or µs. The thresholds switch units at the
         * point where rounding would reach 1000 of the smaller unit. For example, 1_500_000 gives
         * (1_500_000+500_000)/1_000_000 = 2 and prints "  2 ms". The value 999_499 gives "999 µs".
         * The value -1_500 gives (-1_500-500)/1000 = -2 µs.
         */
        @JvmStatic
        fun formatDuration(nanos: Long): String {
            val text =
                if (nanos <= -999500000) {
                    "${(nanos - 500000000) / 1000000000} s "
                } else if (nanos <= -999500) {
                    "${(nanos - 500000) / 1000000} ms"
                } else if (nanos <= 0) {
                    "${(nanos - 500) / 1000} \u00b5s"
                } else if (nanos < 999500) {
                    "${(nanos + 500) / 1000} \u00b5s"
                } else if (nanos < 999500000) {
                    "${(nanos + 500000) / 1000000} ms"
                } else {
                    "${(nanos + 500000000) / 1000000000} s "
                }
            // Right-aligns the text to at least six characters.
            return String.format("%6s", text)
        }

        @JvmStatic
        fun getRoundedCornerInfo(display: Display, position: Int): RoundedCornerInfo? {
            // Rounded corners are only queried on Android 12 (API 31) and above; older versions
            // return null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val corner = display.getRoundedCorner(position)
                if (corner != null) {
                    val rawPosition = corner.position
                    // Positions 0 to 3 map to themselves, and any other value goes to
                    // `throwIllegalArgumentMessage`.
                    val cornerPosition =
                        when (rawPosition) {
                            1 -> 1
                            2 -> 2
                            3 -> 3
                            0 -> 0
                            else -> {
                                Preconditions.throwIllegalArgumentMessage(Concat.withPrefix(rawPosition, "Invalid position: "))
                                return null
                            }
                        }
                    return RoundedCornerInfo(cornerPosition, corner.radius, corner.center)
                }
            }
            return null
        }

        @JvmStatic
        fun buildMatchers(status: AccessStatusSnapshot): List<*> {
            // Builds three ranges in a fixed order: live time in ms, then photo counts, then
            // assistant counts. Each range takes daily remaining, daily limit, period remaining
            // and period limit. The effective limit wins over the base limit whenever it is
            // non-null. Int counts are widened to Long, and nulls stay null.
            return ArrayLists.fromArray(
                arrayOf(
                    UsageWindows.rangeOf(status.liveDailyRemainingMs, status.liveDailyEffectiveLimitMs ?: status.liveDailyLimitMs, status.livePeriodRemainingMs, status.livePeriodEffectiveLimitMs ?: status.livePeriodLimitMs),
                    UsageWindows.rangeOf(status.photoDailyRemaining?.toLong(), (status.photoDailyEffectiveLimit ?: status.photoDailyLimit)?.toLong(), status.photoPeriodRemaining?.toLong(), (status.photoPeriodEffectiveLimit ?: status.photoPeriodLimit)?.toLong()),
                    UsageWindows.rangeOf(status.assistantDailyRemaining?.toLong(), (status.assistantDailyEffectiveLimit ?: status.assistantDailyLimit)?.toLong(), status.assistantPeriodRemaining?.toLong(), (status.assistantPeriodEffectiveLimit ?: status.assistantPeriodLimit)?.toLong())
                )
            )
        }

        @JvmStatic
        fun attachCompletion(job: Job, invokeImmediately: Boolean, node: AwaitNode): CancelHandle {
            // `JobSupport` jobs take the node directly.
            if (job is JobSupport) {
                return job.invokeOnCompletion(invokeImmediately, node)
            }
            // Otherwise the node's `invoke` is wrapped as a cancelling-phase or completion-phase
            // handler, depending on `isOnCancelling()`.
            val onCancelling = node.isOnCancelling()
            val handler: (Throwable?) -> Unit = node::invoke
            return (job as JobSupport).invokeOnCompletion(
                invokeImmediately,
                if (onCancelling) InvokeOnCancelling(handler) else InvokeOnCompletion(handler)
            )
        }

        @JvmStatic
        suspend fun joinAll(jobs: Collection<Job>) {
            // Joins the jobs one after another in iteration order, so the call returns only after
            // the last job has finished.
            for (job in jobs) {
                (job as JobSupport).join()
            }
        }

        @JvmStatic
        fun logFormatted(
            tcell: Logger,
            task: LogRecordInfo,
            go: LogFormat,
            command: String,
        ) {
            // Produces "label command: name", with the command left-aligned and padded to 22
            // characters. For example, "open" is followed by 18 spaces. The line is logged at FINE
            // level.
            val builder = StringBuilder(go.label)
            builder.append(' ')
            builder.append(String.format("%-22s", command)).append(": ")
            builder.append(task.name)
            tcell.fine(builder.toString())
        }

        @JvmStatic
        fun withCurrentContext(scope: CoroutineScope, context: CoroutineContext): CoroutineContext {
            // Merges the scope's context with the given one, then adds the default dispatcher only
            // when no dispatcher element is present and the merged result is not the dispatcher
            // itself.
            val combined = combineContexts(scope.coroutineContext, context, true)
            val dispatcher = CoroutineDispatchers.DEFAULT
            return if (combined !== dispatcher && combined[ContextKeys.DISPATCHER] == null) combined + dispatcher else combined
        }

        @JvmStatic
        fun isCheckoutEnabled(): Boolean {
            // Returns false for any non-`HttpsURLConnection` result or any construction failure.
            // Only non-`Exception` throwables escape, and they disconnect first.
            val c =
                try {
                    URL("https://vendor.example/billing/availability.json").openConnection() as? HttpsURLConnection
                        ?: return false
                } catch (ignored: Exception) {
                    return false
                }
            val body: java.io.InputStream
            try {
                // Redirects are not followed, so a 3xx status fails the 200 check below.
                c.setInstanceFollowRedirects(false)
                c.setConnectTimeout(3000)
                c.setReadTimeout(3000)
                c.setRequestMethod("GET")
                c.setUseCaches(false)
                c.setRequestProperty("Accept", "application/json")
                c.setRequestProperty("Accept-Encoding", "identity")
                if (c.getResponseCode() != HttpsURLConnection.HTTP_OK) {
                    c.disconnect()
                    return false
                }
                // An unknown length (-1) passes this check; the read loop below enforces the size
                // limit instead.
                if (c.getContentLengthLong() > 1024) {
                    c.disconnect()
                    return false
                }
                // Compares only the media type, dropping parameters such as charset.
                val mediaType = c.getContentType().orEmpty().substringBefore(';').trim()
                if (!(StringChecks.matchesText(mediaType, "application/json"))) {
                    c.disconnect()
                    return false
                }
                val encoding = c.getContentEncoding()
                // A missing encoding header is accepted; any value other than identity is
                // rejected.
                if (encoding != null && !encoding.equals("identity", ignoreCase = true)) {
                    c.disconnect()
                    return false
                }
                body = c.getInputStream()
            } catch (ignored: Exception) {
                c.disconnect()
                return false
            } catch (e: Throwable) {
                c.disconnect()
                throw e
            }
            // Null when the read deadline passed
            val data: ByteArray?
            try {
                // Reads in 256-byte chunks until EOF or until more than 1024 bytes have been
                // collected. This lets the buffer reach at most 1280 bytes, which the size check
                // below then rejects. The three-second deadline is checked only between reads, so
                // a single blocking read is bounded by the read timeout instead.
                data =
                    body.use { input ->
                        val output = ByteArrayOutputStream()
                        val buffer = ByteArray(256)
                        val deadline = System.nanoTime() + 3000000000L
                        while (output.size() <= 1024) {
                            if (System.nanoTime() > deadline) {
                                return@use null
                            }
                            val read = input.read(buffer)
                            if (read < 0) break
                            output.write(buffer, 0, read)
                        }
                        output.toByteArray()
                    }
            } catch (ignored: Exception) {
                c.disconnect()
                return false
            } catch (e: Throwable) {
                c.disconnect()
                throw e
            }
            // A null result means the deadline passed mid-read.
            if (data == null) {
                c.disconnect()
                return false
            }
            if (data.size > 1024) {
                c.disconnect()
                return false
            }
            val valid =
                try {
                    // Decoding uses UTF-8. The regex allows only whitespace around the braces,
                    // comma and colons, and no other keys.
                    val text = String(data, Charsets.UTF_8)
                    // Accepts only {"schema_version": 1, "checkout_enabled": true} in either key order
                    text.length <= 1024 &&
                        text.matches(
                            Regex("\\s*\\{\\s*(?:\\\"schema_version\\\"\\s*:\\s*1\\s*,\\s*\\\"checkout_enabled\\\"\\s*:\\s*true|\\\"checkout_enabled\\\"\\s*:\\s*true\\s*,\\s*\\\"schema_version\\\"\\s*:\\s*1)\\s*\\}\\s*")
                        )
                } catch (ignored: Exception) {
                    c.disconnect()
                    return false
                } catch (e: Throwable) {
                    c.disconnect()
                    throw e
                }
            // Every exit path disconnects the connection, including this final one.
            c.disconnect()
            return valid
        }

        @JvmStatic
        fun requestCheckoutUrl(session: ApiClient, type: String, option: String): String? {
            // Every failure path calls `throwIOException` with a fixed message and never exposes
            // response details.
            if (!PackageCatalog.isValidSelection(type, option)) {
                Preconditions.throwIOException("Invalid package selection")
                return null
            }
            val response =
                ApiTransport.request(
                    session,
                    "/api/v1/billing/checkout-intents",
                    "{}".toByteArray(Charsets.UTF_8),
                    6000,
                    2,
                )
            // Only an exact 200 response with a body of at most 4096 bytes is parsed.
            if (response.statusCode != 200 || response.body().size > 4096) {
                Preconditions.throwIOException("Purchase unavailable")
                return null
            }
            val payload = JSONObject(String(response.body(), Charsets.UTF_8))
            val expiry = payload.opt("expires_in_seconds")
            // `expires_in_seconds` must be an Integer from 1 to 120. A fractional JSON number is
            // parsed as a Double and is rejected.
            if (!(expiry is Int && expiry >= 1 && expiry <= 120)) {
                Preconditions.throwIOException("Purchase unavailable")
                return null
            }
            val raw: String? = payload.optString("url")
            val checkoutUrl =
                if (PackageCatalog.isValidSelection(type, option) && raw != null && raw.length <= 256) {
                    try {
                        val u = URI(raw)
                        val f = u.rawFragment
                        // The URL must use https on the fixed host and default port, with no user
                        // info, path exactly /buy and no query. The fragment must be "checkout="
                        // followed by exactly 43 URL-safe base64 characters.
                        val safe =
                            "https" == u.scheme &&
                                "vendor.example" == u.host &&
                                u.port == -1 &&
                                u.rawUserInfo == null &&
                                "/buy" == u.rawPath &&
                                u.rawQuery == null &&
                                f != null &&
                                f.matches(Regex("checkout=[A-Za-z0-9_-]{43}"))
                        // The parameters are appended to the raw string. Because the fragment
                        // comes last, they become part of the fragment.
                        if (safe) "$raw&package=$type&start_mode=$option" else null
                    } catch (ex: URISyntaxException) {
                        // A URL that does not parse counts as unavailable.
                        null
                    }
                } else {
                    null
                }
            if (checkoutUrl == null) {
                Preconditions.throwIOException("Purchase unavailable")
                return null
            }
            return checkoutUrl
        }

        @JvmStatic
        fun describeMode(mode: Int): String {
            return "OperatingMode(mode=$mode)"
        }

        @JvmStatic
        fun runUnchecked(channel: MessageChannel, element: Any?): Any? {
            // If `trySend` succeeds, returns `Unit` without blocking.
            val result = channel.trySend(element)
            if (result !is FailedResult) {
                return Unit
            }
            // The immediate attempt failed: send again while blocking the current thread
            val block = SuspendBlock(channel, element, null, 4)
            // Returns the `holder` of the box produced by the blocking run.
            return (BlockingRunner.run(EmptyCoroutineContext, block) as ChannelResultBox).holder
        }

        @JvmStatic
        fun updateUndispatchedCompletion(
            continuation: Continuation<*>,
            context: CoroutineContext,
            undispatched: Any?,
        ): UndispatchedCoroutine? {
            var result: UndispatchedCoroutine? = null
            // Only runs when the continuation can expose caller frames and the context carries the
            // `DispatchMarker` key; otherwise returns null.
            if (continuation is CoroutineStackFrame && context[DispatchMarker.KEY] != null) {
                // Walk up the caller frames until a dispatched coroutine or a ContextHolder is found
                var frame: CoroutineStackFrame = continuation
                // The starting frame itself is never checked as an `UndispatchedCoroutine`, only
                // its callers. The walk ends with null at a `DispatchedCoroutine` or at the top of
                // the chain.
                while (frame !is DispatchedCoroutine) {
                    frame = frame.callerFrame ?: break
                    if (frame is UndispatchedCoroutine) {
                        result = frame
                        break
                    }
                }
                // Saves the context and value on the first undispatched caller found, and returns
                // that caller.
                result?.saveThreadContext(context, undispatched)
                return result
            }
            return result
        }
    }
}
