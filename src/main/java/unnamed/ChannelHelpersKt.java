/*
 * Collects static helpers that share no state except mainScheduler: channel construction by
 * capacity and overflow mode, closing resources while an exception is pending, header building,
 * validation and indexed access, parsing of a type and subtype with parameters, a lazily created
 * main-thread scheduler, coroutine interception and resumption, camera flash and device checks,
 * and loading of a bundled purchase catalog. The header helpers work together. addHeader appends
 * name/value pairs to a KeyValueList and buildHeaders turns them into a HeaderSet. headerName and
 * headerValue then read pair i at array slots 2i and 2i+1.
 */
package unnamed;

import android.content.res.TypedArray;
import android.hardware.camera2.CameraCharacteristics;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.camera.camera2.compat.quirk.FlashAvailabilityBufferUnderflowQuirk;

import com.misania.semaru.purchase.PurchaseActivity;

import java.io.InputStream;
import java.nio.BufferUnderflowException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class ChannelHelpersKt
{
    /**
     * Created lazily by getMainScheduler; volatile so the unsynchronized fast-path read sees a
     * fully published instance.
     */
    public static volatile HandlerScheduledExecutor mainScheduler;
    public static final MarkerSymbol removedTask = new MarkerSymbol(1, "REMOVED_TASK");
    public static final MarkerSymbol closedEmpty = new MarkerSymbol(1, "CLOSED_EMPTY");
    public static final byte[] version015 = { 48, 49, 53, 0 };
    public static final byte[] version010 = { 48, 49, 48, 0 };
    public static final byte[] version009 = { 48, 48, 57, 0 };
    public static final byte[] version005 = { 48, 48, 53, 0 };
    public static final byte[] version001 = { 48, 48, 49, 0 };
    public static final byte[] otherVersion001 = { 48, 48, 49, 0 };
    public static final byte[] version002 = { 48, 48, 50, 0 };

    /**
     * Maps capacity to a buffer: -2 means the shared default capacity, -1 conflated, 0 rendezvous,
     * Integer.MAX_VALUE unlimited, and any other value a fixed size. defaultsMask works like
     * default arguments: bit 2 resets onBufferOverflow to SUSPEND and bit 4 drops onUndelivered.
     */
    public static ChannelBuffer createChannel(int capacity, OverflowMode onBufferOverflow, UnaryFunction onUndelivered, int defaultsMask) {
        OverflowMode suspend = OverflowMode.SUSPEND;
        if ((defaultsMask & 2) != 0) {
            onBufferOverflow = suspend;
        }
        if ((defaultsMask & 4) != 0) {
            onUndelivered = null;
        }
        if (capacity != -2) {
            if (capacity != -1) {
                if (capacity != 0) {
                    if (capacity != Integer.MAX_VALUE) {
                        // A fixed capacity with SUSPEND yields a plain buffer; any other mode
                        // yields a ConflatedChannelBuffer of that same capacity that applies the
                        // given mode.
                        if (onBufferOverflow == suspend) {
                            return new ChannelBuffer(capacity, onUndelivered);
                        }
                        return new ConflatedChannelBuffer(capacity, onBufferOverflow, onUndelivered);
                    }
                    // Unlimited capacity ignores onBufferOverflow entirely.
                    return new ChannelBuffer(Integer.MAX_VALUE, onUndelivered);
                }
                // Capacity 0 with SUSPEND is a rendezvous buffer; with another mode it becomes one
                // slot, e.g. createChannel(0, DROP_OLDEST, null, 0) returns
                // ConflatedChannelBuffer(1, DROP_OLDEST, null).
                if (onBufferOverflow == suspend) {
                    return new ChannelBuffer(0, onUndelivered);
                }
                return new ConflatedChannelBuffer(1, onBufferOverflow, onUndelivered);
            }
            // Conflated (-1) is expressed as one slot with DROP_OLDEST; any requested mode other
            // than SUSPEND is rejected with the CONFLATED message.
            if (onBufferOverflow == suspend) {
                OverflowMode dropOldest = OverflowMode.DROP_OLDEST;
                return new ConflatedChannelBuffer(1, dropOldest, onUndelivered);
            }
            Preconditions.throwIllegalArgumentMessage("CONFLATED capacity cannot be used with non-default onBufferOverflow");
            return null;
        }
        // Capacity -2 with SUSPEND uses ChannelDefaults.defaultCapacity; any other mode falls back
        // to a single slot.
        if (onBufferOverflow == suspend) {
            Object marker = ChannelBuffer.marker;
            ChannelFactory.INSTANCE.getClass();
            int defaultCapacity = ChannelDefaults.defaultCapacity;
            return new ChannelBuffer(defaultCapacity, onUndelivered);
        }
        return new ConflatedChannelBuffer(1, onBufferOverflow, onUndelivered);
    }

    /**
     * Closes closeable while preserving an exception already in flight. With a non-null cause, a
     * failure from closing is attached to cause as suppressed rather than thrown, so the original
     * stays primary. With a null cause, close failures propagate. A null closeable does nothing.
     */
    public static final void closeFinally(AutoCloseable closeable, Throwable cause) {
        try {
            if (closeable != null) {
                if (cause != null) {
                    try {
                        Closeables.close(closeable);
                        return;
                    } catch (Throwable suppressed) {
                        IoUtils.addSuppressed(cause, suppressed);
                        return;
                    }
                }
                if (closeable instanceof AutoCloseable) {
                    closeable.close();
                } else if (closeable instanceof ExecutorService) {
                    ExecutorService service = (ExecutorService) closeable;
                    // The common pool is never shut down, since it is shared across the process.
                    if (service != ForkJoinPool.commonPool()) {
                        boolean terminated = service.isTerminated();
                        if (!terminated) {
                            service.shutdown();
                            int interrupted = 0;
                            // Waits in one-day slices until termination. The first interrupt
                            // escalates to shutdownNow and later interrupts are absorbed. The
                            // thread's interrupt flag is set again after the loop, so callers
                            // still see the interrupt.
                            while (!terminated) {
                                try {
                                    terminated = service.awaitTermination(1L, TimeUnit.DAYS);
                                } catch (InterruptedException e) {
                                    if (interrupted == 0) {
                                        service.shutdownNow();
                                        interrupted = 1;
                                    }
                                }
                            }
                            if (interrupted != 0) {
                                Thread.currentThread().interrupt();
                            }
                        }
                    }
                } else {
                    if (!(closeable instanceof TypedArray)) {
                        Preconditions.throwIllegalArgumentEmpty();
                        return;
                    }
                    ((TypedArray) closeable).recycle();
                }
            }
        } catch (Throwable thrown) {
            // Rethrows any checked exception from close or awaitTermination as is, without
            // wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    public static final void addHeader(KeyValueList keyValueList, String name, String value) {
        // The getClass calls act as null checks, throwing NullPointerException on a null argument.
        keyValueList.getClass();
        name.getClass();
        value.getClass();
        // Stores the name and then the trimmed value as two consecutive entries, the even/odd
        // layout that buildHeaders, headerName and headerValue rely on; the name is not validated
        // here.
        ArrayList values = keyValueList.contributions;
        values.add(name);
        values.add(Strings.trim(value).toString());
    }

    public static final HeaderSet buildHeaders(KeyValueList keyValueList) {
        keyValueList.getClass();
        // Copies the list into a new array, so later additions to the builder do not change the
        // built HeaderSet.
        return new HeaderSet((String[]) keyValueList.contributions.toArray(new String[0]));
    }

    public static final String headerName(HeaderSet headers, int index) {
        headers.getClass();
        // The name of header i sits at slot 2i, e.g. index 1 reads slot 2; a null result is
        // reported with the header index, not the array slot.
        String name = (String) CameraUtils.getOrNull(headers.namesAndValues, index * 2);
        if (name == null) {
            throw new IndexOutOfBoundsException("name[" + index + "]");
        }
        return name;
    }

    /**
     * Returns a builder prefilled with every name and value of headers in their original order, so
     * callers can extend an existing set.
     */
    public static final KeyValueList newHeadersBuilder(HeaderSet headers) {
        KeyValueList list = new KeyValueList(0);
        String[] namesAndValues = headers.namesAndValues;
        namesAndValues.getClass();
        List asList = Arrays.asList(namesAndValues);
        asList.getClass();
        list.contributions.addAll(asList);
        return list;
    }

    public static final String headerValue(HeaderSet headers, int index) {
        headers.getClass();
        // The value of header i sits at slot 2i+1, e.g. index 2 reads slot 5.
        String value = (String) CameraUtils.getOrNull(headers.namesAndValues, index * 2 + 1);
        if (value == null) {
            throw new IndexOutOfBoundsException("value[" + index + "]");
        }
        return value;
    }

    /**
     * Chooses one of two optional start/end pairs. If either end is given without its start, or
     * both starts are null, the result is (null, null). Otherwise the pair with the smaller
     * non-null start wins, with ties going to the first, and its start is clamped to at least 0.
     * Example: rangeOf(-5, 10, 3, 8) picks the first pair and yields (0, 10).
     */
    public static QuotaInfo rangeOf(Long first, Long firstEnd, Long second, Long secondEnd) {
        Long[] range;
        if (firstEnd != null && first == null || secondEnd != null && second == null) {
            range = new Long[] { null, null };
        } else if (first == null && second == null) {
            range = new Long[] { null, null };
        } else if (first != null && (second == null || first <= second)) {
            range = new Long[] { Math.max(0L, first.longValue()), firstEnd };
        } else {
            range = new Long[] { Math.max(0L, second.longValue()), secondEnd };
        }
        return new QuotaInfo(range[0], range[1]);
    }

    /**
     * Parses a type and subtype followed by parameters. The type pattern must match at index 0,
     * and groups 1 and 2 give type and subtype, lowercased with Locale.ROOT. The parameter pattern
     * is then applied repeatedly, each time just after the previous match, until the string ends.
     * Text at the current position that it cannot match raises IllegalArgumentException quoting
     * the rest of the input.
     */
    public static HandshakeMessage parseAuthChallenge(String value) {
        value.getClass();
        RegexMatch match = HandshakeMessage.typePattern.matchAt(0, value);
        if (match == null) {
            throw new IllegalArgumentException("No subtype found for: \"" + value + "\"");
        }
        // The ParameterList view is cached on the match and created on first use, so the second
        // lookup below reuses it.
        ParameterList parameters = (ParameterList) match.parameters;
        if (parameters == null) {
            parameters = new ParameterList(match);
            match.parameters = parameters;
        }
        String rawType = parameters.get(1);
        Locale locale = Locale.ROOT;
        String type = rawType.toLowerCase(locale);
        type.getClass();
        ParameterList parameters2 = (ParameterList) match.parameters;
        if (parameters2 == null) {
            parameters2 = new ParameterList(match);
            match.parameters = parameters2;
        }
        String subtype = parameters2.get(2).toLowerCase(locale);
        subtype.getClass();
        ArrayList list = new ArrayList<>();
        Matcher matcher = (Matcher) match.matcher;
        int last = Checks.span(matcher.start(), matcher.end()).last;
        int start;
        while (true) {
            // Scanning resumes right after the previous match; reaching the end of the string is
            // the only successful exit.
            start = last + 1;
            if (start >= value.length()) {
                return new HandshakeMessage(value, type, subtype, (String[]) list.toArray(new String[0]));
            }
            RegexMatch parameter = HandshakeMessage.parameterPattern.matchAt(start, value);
            if (parameter == null) {
                break;
            }
            Matcher parameterMatcher = (Matcher) parameter.matcher;
            GroupCollection groups = (GroupCollection) parameter.groups;
            GroupMatch nameGroup = groups.group(1);
            String parameterValue = null;
            String parameterName;
            if (nameGroup != null) {
                parameterName = nameGroup.value;
            } else {
                parameterName = null;
            }
            // A match with no name group adds no pair; scanning just moves past it.
            if (parameterName == null) {
                last = Checks.span(parameterMatcher.start(), parameterMatcher.end()).last;
                continue;
            }
            GroupMatch tokenGroup = groups.group(2);
            if (tokenGroup != null) {
                parameterValue = tokenGroup.value;
            }
            // Without a token group the value comes from group 3. A token wrapped in single quotes
            // and longer than two characters loses the quotes, e.g. 'abc' becomes abc while ''
            // stays as is.
            if (parameterValue == null) {
                GroupMatch quotedGroup = groups.group(3);
                quotedGroup.getClass();
                parameterValue = quotedGroup.value;
            } else if (parameterValue.length() > 0 && AppUtils.equals(parameterValue.charAt(0), '\'', false) && parameterValue.length() > 0
                    && AppUtils.equals(parameterValue.charAt(parameterValue.length() - 1), '\'', false) && parameterValue.length() > 2) {
                parameterValue = parameterValue.substring(1, parameterValue.length() - 1);
            }
            // Names and values alternate, so parameter i is at positions 2i and 2i+1 of the array.
            list.add(parameterName);
            list.add(parameterValue);
            last = Checks.span(parameterMatcher.start(), parameterMatcher.end()).last;
        }
        String message = "Parameter is not formatted correctly: \"" + value.substring(start) + "\" for: \"" + value + "\"";
        throw new IllegalArgumentException(message.toString());
    }

    /**
     * Double-checked locking: the unsynchronized read skips the lock once the executor exists. The
     * second check inside the lock keeps two threads from each building an executor over the main
     * Looper.
     */
    public static ScheduledExecutorService getMainScheduler() {
        if (mainScheduler != null) {
            return mainScheduler;
        }
        synchronized (ChannelHelpersKt.class) {
            if (mainScheduler == null) {
                mainScheduler = new HandlerScheduledExecutor(new Handler(Looper.getMainLooper()));
            }
        }
        return mainScheduler;
    }

    /**
     * Accepts only non-empty names whose characters all lie in '!'..'~' (0x21 to 0x7E), rejecting
     * spaces, control and non-ASCII characters. The hex code is padded to two digits, e.g. a space
     * at index 3 gives "Unexpected char 0x20 at 3 in header name: ...".
     */
    public static final void checkHeaderName(String name) {
        name.getClass();
        if (name.length() > 0) {
            int length = name.length();
            int i = 0;
            while (i < length) {
                char c = name.charAt(i);
                if ('!' <= c && c < '\u007f') {
                    i++;
                    continue;
                }
                StringBuilder builder = new StringBuilder("Unexpected char 0x");
                AppUtils.checkRadix(16);
                String hex = Integer.toString(c, 16);
                hex.getClass();
                String message = builder.append(hex.length() < 2 ? "0".concat(hex) : hex).append(" at ").append(i)
                        .append(" in header name: ").append(name).toString();
                throw new IllegalArgumentException(message.toString());
            }
            return;
        }
        Preconditions.throwIllegalArgumentMessage("name is empty");
    }

    /**
     * Allows tab plus ' '..'~', and an empty value passes; a newline would be reported as 0x0a.
     * The value is appended to the message only when HexUtils.isSensitive(name) is false, which
     * keeps values of sensitive names out of exception text.
     */
    public static final void checkHeaderValue(String value, String name) {
        value.getClass();
        name.getClass();
        int length = value.length();
        for (int i = 0; i < length; i++) {
            char c = value.charAt(i);
            if (c != '\t' && (' ' > c || c >= '\u007f')) {
                StringBuilder builder = new StringBuilder("Unexpected char 0x");
                AppUtils.checkRadix(16);
                String hex = Integer.toString(c, 16);
                hex.getClass();
                String message = builder.append(hex.length() < 2 ? "0".concat(hex) : hex).append(" at ").append(i)
                        .append(" in ").append(name).append(" value").append(HexUtils.isSensitive(name) ? "" : ": ".concat(value)).toString();
                throw new IllegalArgumentException(message.toString());
            }
        }
    }

    /**
     * Returns the cached intercepted form of a BaseContinuation, creating it on first call. If the
     * context holds a dispatcher under INTERCEPTOR_KEY, the continuation is wrapped in an
     * InterceptedContinuation; otherwise it is its own intercepted form. The result is stored, so
     * later calls return the same object. Any other input comes back unchanged.
     */
    public static ContextHolder intercepted(ContextHolder contextHolder) {
        contextHolder.getClass();
        BaseContinuation baseContinuation;
        if (contextHolder instanceof BaseContinuation) {
            baseContinuation = (BaseContinuation) contextHolder;
        } else {
            baseContinuation = null;
        }
        if (baseContinuation != null) {
            contextHolder = baseContinuation.intercepted;
            if (contextHolder == null) {
                CoroutineDispatcher dispatcher = (CoroutineDispatcher) baseContinuation.getContext().get(AssistantContracts.INTERCEPTOR_KEY);
                ContextHolder continuation;
                if (dispatcher != null) {
                    continuation = new InterceptedContinuation(dispatcher, baseContinuation);
                } else {
                    continuation = baseContinuation;
                }
                baseContinuation.intercepted = continuation;
                return continuation;
            }
        }
        return contextHolder;
    }

    /**
     * Reads FLASH_INFO_AVAILABLE. A BufferUnderflowException from the lookup is treated as no
     * flash, whether or not the flash-availability quirk is registered, and an absent value also
     * yields false.
     */
    public static boolean hasFlashUnit(CameraInfoRecord cameraInfo) {
        cameraInfo.getClass();
        Boolean available;
        try {
            SpecSource spec = cameraInfo.spec;
            CameraCharacteristics.Key<Boolean> key = CameraCharacteristics.FLASH_INFO_AVAILABLE;
            key.getClass();
            available = (Boolean) ((CameraSpec) spec).get(key);
        } catch (BufferUnderflowException e) {
            if (QuirkRegistry.getInstance().get(FlashAvailabilityBufferUnderflowQuirk.class) != null) {
                if (CommonUtils.isLoggable(3, "CXCP")) {
                    String manufacturer = Build.MANUFACTURER;
                    String model = Build.MODEL;
                }
            } else if (CommonUtils.isLoggable(6, "CXCP")) {
                String manufacturer = Build.MANUFACTURER;
                String model = Build.MODEL;
            }
            available = Boolean.FALSE;
        }
        return available != null ? available.booleanValue() : false;
    }

    /**
     * True only when the manufacturer or brand matches the literal name case-insensitively and
     * NumberParser.isDevice accepts Build.DEVICE for the given code.
     */
    public static boolean isSamsungDevice() {
        String manufacturer = Build.MANUFACTURER;
        manufacturer.getClass();
        if (!manufacturer.equalsIgnoreCase("Samsung")) {
            String brand = Build.BRAND;
            brand.getClass();
            if (!brand.equalsIgnoreCase("Samsung")) {
                return false;
            }
        }
        if (NumberParser.isDevice(Build.DEVICE, "m55xq")) {
            return true;
        }
        return false;
    }

    /**
     * Reads the bundled catalog asset and accepts it only if every check passes: schema_version is
     * 1, currency matches the expected code, period_days is 30 and there are exactly 4 packages.
     * Each package needs an id allowed by PackageIdRules, all four counts in 1..100000000, and an
     * id distinct from the others. A failed check goes to Preconditions; JSON and I/O errors are
     * rethrown unchecked.
     */
    public static PurchasePackages loadPackageCatalog(PurchaseActivity purchaseActivity) {
        try {
            InputStream stream = purchaseActivity.getAssets().open("purchase/package_catalog.json");
            byte[] bytes;
            try {
                stream.getClass();
                bytes = IoUtils.readBytes(stream);
            } catch (Throwable e) {
                // On a read failure the stream goes to CloseUtils.closeFinally with that failure
                // as cause, and then the failure propagates.
                try {
                    throw e;
                } finally {
                    CloseUtils.closeFinally(stream, e);
                }
            }
            stream.close();
            JSONObject jsonObject = new JSONObject(new String(bytes, TextEncoding.DEFAULT));
            if (jsonObject.getInt("schema_version") == 1 && Equality.matches(jsonObject.getString("currency"), "RUB")
                    && jsonObject.getInt("period_days") == 30) {
                JSONArray jsonArray = jsonObject.getJSONArray("packages");
                if (jsonArray.length() == 4) {
                    int length = jsonArray.length();
                    int i = 0;
                    IntSpan span = Checks.span(0, length);
                    ArrayList list = new ArrayList<>(CollectionCapacity.sizeOf(span));
                    Iterator iterator = span.iterator();
                    while (true) {
                        IntRangeIterator rangeIterator = (IntRangeIterator) iterator;
                        if (!rangeIterator.hasNext) {
                            break;
                        }
                        JSONObject jsonObject2 = jsonArray.getJSONObject(rangeIterator.nextInt());
                        String packageId;
                        int conversationMinutes;
                        int photos;
                        int answers;
                        int priceKopecks;
                        PurchasePackage purchasePackage = new PurchasePackage(Objects.requireNonNull(packageId = jsonObject2.getString("id")),
                                conversationMinutes = jsonObject2.getInt("conversation_minutes"), photos = jsonObject2.getInt("photos"),
                                answers = jsonObject2.getInt("answers"), priceKopecks = jsonObject2.getInt("price_kopecks"));
                        if (!PackageIdRules.isAllowed(packageId, "after_current")) {
                            Preconditions.throwIllegalArgumentMessage("Failed requirement.");
                            return null;
                        }
                        // Bounds are 1 to 100000000 inclusive; e.g. photos = 0 or price_kopecks =
                        // 100000001 rejects the catalog.
                        List counts = Lists.listOf(new Integer[] { conversationMinutes, photos, answers, priceKopecks });
                        if (!counts.isEmpty()) {
                            Iterator iterator2 = counts.iterator();
                            while (iterator2.hasNext()) {
                                int count = ((Number) iterator2.next()).intValue();
                                if (1 > count || count >= 100000001) {
                                    Preconditions.throwIllegalArgumentMessage("Failed requirement.");
                                    return null;
                                }
                            }
                        }
                        list.add(purchasePackage);
                    }
                    // Collects the ids and compares the set size to 4, so a duplicate id rejects
                    // the catalog even though each id passed isAllowed.
                    ArrayList ids = new ArrayList<>(CollectionCapacity.sizeOf(list));
                    int size = list.size();
                    while (i < size) {
                        Object item = list.get(i);
                        i++;
                        ids.add(((PurchasePackage) item).packageId);
                    }
                    if (ListUtils.toSet(ids).size() == 4) {
                        // preliminary is read only after all package checks pass; a missing key
                        // makes getBoolean throw JSONException.
                        return new PurchasePackages(jsonObject.getBoolean("preliminary"), list);
                    }
                    Preconditions.throwIllegalArgumentMessage("Failed requirement.");
                    return null;
                }
                Preconditions.throwIllegalArgumentMessage("Failed requirement.");
                return null;
            }
            Preconditions.throwIllegalArgumentMessage("Failed requirement.");
            return null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns contextElement unchanged when context is empty; otherwise folds every element of
     * context onto contextElement with ContextFolder(1).
     */
    public static CoroutineContext plusContext(CoroutineContext contextElement, CoroutineContext context) {
        context.getClass();
        if (context == EmptyContext.INSTANCE) {
            return contextElement;
        }
        return (CoroutineContext) context.fold(contextElement, new ContextFolder(1));
    }

    /**
     * Turns the completed state into a result, a FailureResult when it holds an exception and its
     * value otherwise, and resumes contextHolder. With undispatched true, contextHolder must be an
     * InterceptedContinuation, and its inner continuation is resumed directly on the current
     * thread.
     */
    public static final void resumeCancellable(CompletionState completionState, ContextHolder contextHolder, boolean undispatched) {
        Object currentState = completionState.currentState();
        Throwable exception = completionState.exceptionOf(currentState);
        Object result;
        if (exception != null) {
            result = new FailureResult(exception);
        } else {
            result = completionState.valueOf(currentState);
        }
        if (undispatched) {
            contextHolder.getClass();
            InterceptedContinuation interceptedContinuation = (InterceptedContinuation) contextHolder;
            BaseContinuation continuation = interceptedContinuation.continuation;
            Object countOrElement = interceptedContinuation.countOrElement;
            CoroutineContext context = continuation.getContext();
            // Thread-local context elements are installed before resuming and restored afterwards,
            // on normal return and when resumeWith throws. When an UndispatchedCoroutine holds the
            // saved state, restoring here happens only if its restoreThreadLocal returns true.
            Object state = CameraUtils.normalizeState(context, countOrElement);
            UndispatchedCoroutine scopedContext;
            if (state != CameraUtils.NO_THREAD_ELEMENTS) {
                scopedContext = MiscUtils.updateUndispatchedCompletion(continuation, context, state);
            } else {
                scopedContext = null;
            }
            try {
                continuation.resumeWith(result);
            } catch (Throwable e) {
                if (scopedContext == null || scopedContext.restoreThreadLocal()) {
                    CameraUtils.restoreState(context, state);
                }
                throw e;
            }
            if (scopedContext != null && !scopedContext.restoreThreadLocal()) {
                return;
            }
            CameraUtils.restoreState(context, state);
            return;
        }
        contextHolder.resumeWith(result);
    }

    /**
     * Calls foldFunction with receiver and a wrapper continuation and returns its result directly.
     * An empty context gets a RestrictedContinuation; any other context gets a ScopedContinuation
     * carrying that context.
     */
    public static Object callSuspending(FoldFunction foldFunction, Object receiver, ContextHolder contextHolder) {
        foldFunction.getClass();
        CoroutineContext context = contextHolder.getContext();
        EmptyContext empty = EmptyContext.INSTANCE;
        ContinuationBase continuation;
        if (context == empty) {
            continuation = new RestrictedContinuation(contextHolder);
            if (contextHolder != null && contextHolder.getContext() != empty) {
                Preconditions.throwIllegalArgumentMessage("Coroutines with restricted suspension must have EmptyCoroutineContext");
                throw null;
            }
        } else {
            continuation = new ScopedContinuation(contextHolder, context);
        }
        AppUtils.checkFunctionType(2, foldFunction);
        return foldFunction.apply(receiver, continuation);
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
