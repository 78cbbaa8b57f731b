/*
 * Static helpers shared across the app, in several unrelated groups: argument and state checks
 * that hand failures to Preconditions; array, stream and collection utilities; coroutine support
 * for delays, for awaiting a ListenableFuture and for saving then restoring thread context
 * elements; camera checks on capture requests and use case combinations; and small UI helpers for
 * links and buttons. Most methods stand alone. The shared state is cameraUseCaseAdapterProvider,
 * which must be set before validateUseCases runs. normalizeState and restoreState form a pair: the
 * object the first returns is meant to be handed to the second, with the same context, once the
 * guarded work ends.
 */
package unnamed;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.collections.EmptySet;
import kotlin.collections.EmptyList;
import kotlin.Unit;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.net.Uri;
import android.util.Range;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.camera.camera2.compat.quirk.StillCaptureFlashStopRepeatingQuirk;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutionException;

public abstract class CameraUtils implements BaseContract
{
    /**
     * Fold operations over a coroutine context. COUNT_ALL is folded from 0 in getRequiredValue,
     * UPDATE_STATE fills a ThreadState in normalizeState, and FIND_ONE is folded from null in
     * restoreState.
     */
    public static final FoldFunction FIND_ONE = new FoldFunction(7);
    public static final FoldFunction UPDATE_STATE = new FoldFunction(8);
    /**
     * Marker objects compared by identity. NO_THREAD_ELEMENTS tells restoreState that no thread
     * state was saved.
     */
    public static final Symbol NO_THREAD_ELEMENTS = new Symbol(1, "NO_THREAD_ELEMENTS");
    public static final Symbol RESUME_TOKEN = new Symbol(1, "RESUME_TOKEN");
    public static final Symbol NO_OWNER = new Symbol(1, "NO_OWNER");
    public static final FoldFunction COUNT_ALL = new FoldFunction(6);
    /**
     * Supplies the camera repository, coordinator, settings and config factory that
     * validateUseCases reads. While it is null, validateUseCases reports an illegal state instead
     * of validating.
     */
    public static HttpRequest cameraUseCaseAdapterProvider;

    /**
     * Targets starting with mailto: open a SENDTO intent and all others a VIEW intent. If no
     * activity can take the intent, or starting it is refused with a SecurityException, the target
     * is shown in a dialog instead so the user can still copy it.
     */
    public static void openLink(BaseActivity activity, String target)
    {
        Intent intent = new Intent(StringUtil.startsWith(target, "mailto:", false) ? "android.intent.action.SENDTO" : "android.intent.action.VIEW", Uri.parse(target));
        try
        {
            activity.startActivity(intent);
        }
        catch (ActivityNotFoundException | SecurityException e)
        {
            showLinkDialog(activity, target);
        }
    }

    /**
     * About-titled dialog showing the text. It has a copy button whose listener is given the
     * activity and the text, and a cancel button with no listener, which only dismisses the
     * dialog.
     */
    public static void showLinkDialog(BaseActivity activity, String text)
    {
        new AlertDialog.Builder(activity).setTitle(com.misania.semaru.R.string.about_title).setMessage(text).setPositiveButton(com.misania.semaru.R.string.copy, new DialogActionListener(0, activity, text)).setNegativeButton(com.misania.semaru.R.string.semaru_cancel, null).show();
    }

    /**
     * Returns silently when value is true; otherwise the message goes to
     * Preconditions.throwIllegalArgumentMessage.
     */
    public static void checkArgument(String message, boolean value)
    {
        if (value) {
            return;
        }
        Preconditions.throwIllegalArgumentMessage(message);
    }

    /**
     * Both bounds are inclusive. For min 1, max 10 and value 0 the message reads "name is out of
     * range of [1, 10] (too low)"; value 11 gives the same text ending in "(too high)".
     */
    public static void checkInRange(int value, int min, int max, String name)
    {
        if (value < min)
        {
            StringBuilder sb = new StringBuilder();
            sb.append(name);
            sb.append(" is out of range of [");
            sb.append(min);
            sb.append(", ");
            sb.append(max);
            sb.append("] (too low)");
            throw new IllegalArgumentException(sb.toString());
        }
        if (value > max)
        {
            StringBuilder sb2 = new StringBuilder();
            sb2.append(name);
            sb2.append(" is out of range of [");
            sb2.append(min);
            sb2.append(", ");
            sb2.append(max);
            sb2.append("] (too high)");
            throw new IllegalArgumentException(sb2.toString());
        }
    }

    /**
     * A null value hands the message to Preconditions.throwNullPointer; any other value returns at
     * once.
     */
    public static void checkNotNull(Object value, String message)
    {
        if (value != null) {
            return;
        }
        Preconditions.throwNullPointer(message);
    }

    /**
     * A false condition goes to Preconditions.throwIllegalArgumentEmpty, with no message attached.
     */
    public static void checkState(boolean condition)
    {
        if (condition)
        {
            return;
        }
        Preconditions.throwIllegalArgumentEmpty();
    }

    /**
     * Like checkArgument, but a false value is reported through Preconditions.throwIllegalState.
     */
    public static void checkStateWithMessage(String message, boolean value)
    {
        if (value) {
            return;
        }
        Preconditions.throwIllegalState(message);
    }

    /**
     * Null is ignored. Checked exceptions from close are swallowed, while unchecked ones are
     * rethrown so runtime failures still reach the caller.
     */
    public static void closeQuietly(Closeable closeable)
    {
        if (closeable != null)
        {
            try
            {
                closeable.close();
            }
            catch (RuntimeException rethrown)
            {
                throw rethrown;
            }
            catch (Exception ex)
            {
            }
        }
    }

    /**
     * A null needle matches only null slots. Otherwise needle.equals is called on each slot in
     * order, so a null slot never breaks the search. The index found is used only to produce true
     * or false.
     */
    public static boolean containsElement(Object[] haystack, Object needle)
    {
        int index = -1;
        if (needle == null)
        {
            for (int i = 0; i < haystack.length; i++)
            {
                if (haystack[i] == null)
                {
                    index = i;
                    break;
                }
            }
        } else
        {
            for (int i = 0; i < haystack.length; i++)
            {
                if (needle.equals(haystack[i]))
                {
                    index = i;
                    break;
                }
            }
        }
        return index >= 0;
    }

    /**
     * Linear scan that stops at the first slot equal to needle; an empty array gives false.
     */
    public static boolean containsInt(int[] haystack, int needle)
    {
        int index = -1;
        for (int i = 0; i < haystack.length; i++)
        {
            if (needle == haystack[i])
            {
                index = i;
                break;
            }
        }
        return index >= 0;
    }

    /**
     * An int[] is widened into a new long[] of the same length. A long[] is returned as the same
     * instance, not a copy. Any other value, including null, gives null.
     */
    public static long[] toLongArray(Serializable value)
    {
        if (value instanceof int[])
        {
            int[] ints = (int[]) value;
            long[] longs = new long[ints.length];
            for (int i = 0; i < ints.length; i++)
            {
                longs[i] = ints[i];
            }
            return longs;
        }
        if (value instanceof long[])
        {
            return (long[]) value;
        }
        return null;
    }

    /**
     * Copies exactly maxBytes in chunks of at most 8192. Each read must return the full chunk
     * asked for; a shorter read is reported through Preconditions.throwIOException and ends the
     * copy. For maxBytes 10000 it reads 8192 and then 1808 bytes, and maxBytes 0 or less copies
     * nothing.
     */
    public static void copyBytesLimited(ByteInput input, OutputStream output, int maxBytes) throws IOException
    {
        byte[] buffer = new byte[8192];
        int remaining = maxBytes;
        while (remaining > 0)
        {
            int bytesToRead = Math.min(remaining, 8192);
            int bytesRead = input.read(buffer, 0, bytesToRead);
            if (bytesRead != bytesToRead)
            {
                Preconditions.throwIOException("Failed to copy the given amount of bytes from the inputstream to the output stream.");
                return;
            }
            remaining -= bytesRead;
            output.write(buffer, 0, bytesRead);
        }
    }

    /**
     * endIndex is exclusive, so endIndex minus startIndex elements are copied. System.arraycopy
     * throws on a negative length or on bounds outside either array.
     */
    public static void copyByteRange(byte[] original, byte[] destination, int destinationOffset, int startIndex, int endIndex)
    {
        System.arraycopy(original, startIndex, destination, destinationOffset, endIndex - startIndex);
    }

    /**
     * checkToIndex runs first because Arrays.copyOfRange accepts an end past the array and pads
     * the result with zeros. Here that case fails instead, with an IndexOutOfBoundsException
     * naming both numbers.
     */
    public static byte[] copyOfRangeBytes(byte[] original, int start, int end)
    {
        checkToIndex(end, original.length);
        return Arrays.copyOfRange(original, start, end);
    }

    public static final void checkToIndex(int toIndex, int size)
    {
        if (toIndex > size)
        {
            throw new IndexOutOfBoundsException("toIndex (" + toIndex + ") is greater than size (" + size + ").");
        }
    }

    /**
     * Same contract as copyByteRange, for int arrays.
     */
    public static void copyIntRange(int[] original, int[] destination, int destinationOffset, int startIndex, int endIndex)
    {
        System.arraycopy(original, startIndex, destination, destinationOffset, endIndex - startIndex);
    }

    /**
     * Same contract as copyByteRange, for object arrays.
     */
    public static void copyObjectRange(Object[] original, Object[] destination, int destinationOffset, int startIndex, int endIndex)
    {
        System.arraycopy(original, startIndex, destination, destinationOffset, endIndex - startIndex);
    }

    /**
     * Copies until read returns -1, writing only the bytes each read filled. Neither stream is
     * closed here.
     */
    public static void copyStream(InputStream input, OutputStream output) throws IOException
    {
        byte[] buffer = new byte[8192];
        while (true)
        {
            int bytesRead = input.read(buffer);
            if (bytesRead == -1)
            {
                break;
            }
            output.write(buffer, 0, bytesRead);
        }
    }

    /**
     * A zero or negative delay returns Unit at once without suspending. Otherwise a cancellable
     * continuation is built around the intercepted caller. For any finite time, the context's
     * DelaySupport is asked to resume it after timeMillis; Long.MAX_VALUE schedules no resume
     * here. COROUTINE_SUSPENDED is passed up so the caller suspends, and any other result yields
     * Unit.
     */
    public static final Object delay(long timeMillis, Continuation continuation)
    {
        if (timeMillis > 0)
        {
            CompletionState completedResult = new CompletionState(1, ChannelHelpersKt.intercepted(continuation));
            completedResult.initCancellability();
            if (timeMillis < Long.MAX_VALUE)
            {
                DelaySupport dispatcher = getDelay(completedResult.context);
                dispatcher.scheduleResumeAfterDelay(timeMillis, completedResult);
            }
            Object result = completedResult.getResult();
            return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }

    // Uses the interceptor of the context as delay when it supports it, else the default one.
    public static final DelaySupport getDelay(CoroutineContext context)
    {
        ContextElement element = context.get(ContextKeys.INTERCEPTOR);
        DelaySupport delay;
        if (element instanceof DelaySupport)
        {
            delay = (DelaySupport) element;
        } else
        {
            delay = null;
        }
        return delay == null ? Delays.DEFAULT : delay;
    }

    /**
     * Keeps the non-null entries, in their original order, in a new list; an array holding only
     * nulls gives an empty list.
     */
    public static ArrayList filterNonNull(Object[] values)
    {
        ArrayList out = new ArrayList();
        for (Object value : values)
        {
            if (value != null)
            {
                out.add(value);
            }
        }
        return out;
    }

    /**
     * Out-of-range indexes, negative ones included, return null, which callers cannot tell apart
     * from a stored null.
     */
    public static Object getOrNull(Object[] values, int index)
    {
        if (index < 0 || index >= values.length) return null;
        return values[index];
    }

    /**
     * Folds the whole context from a starting value of 0 with COUNT_ALL. The getClass call makes a
     * null result fail right here with a NullPointerException.
     */
    public static final Object getRequiredValue(CoroutineContext context)
    {
        Object value = context.fold(0, CameraUtils.COUNT_ALL);
        value.getClass();
        return value;
    }

    /**
     * Returns false at once unless StillCaptureFlashStopRepeatingQuirk is registered. Otherwise
     * the two flags are gathered across all requests. So one request using the still capture
     * template and a different request asking for the auto flash or always flash AE mode together
     * give true.
     */
    public static final boolean hasFlashAndAeModes(ArrayList args)
    {
        if ((StillCaptureFlashStopRepeatingQuirk) QuirkRegistry.getQuirks().get(StillCaptureFlashStopRepeatingQuirk.class) == null)
        {
            return false;
        }
        boolean flashFlag = false;
        boolean aeModeFlag = false;
        for (Object item : args)
        {
            RequestSpec config = (RequestSpec)item;
            CaptureConfig captureConfig = config.template;
            if (captureConfig != null && captureConfig.templateType == CameraDevice.TEMPLATE_STILL_CAPTURE)
            {
                flashFlag = true;
            }
            CaptureRequest.Key<Integer> key = CaptureRequest.CONTROL_AE_MODE;
            key.getClass();
            // A request with no AE mode set leaves aeModeFlag unchanged.
            Integer aeMode = (Integer)config.parameters.get(key);
            if (aeMode != null && aeMode == CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH || aeMode != null && aeMode == CaptureRequest.CONTROL_AE_MODE_ON_ALWAYS_FLASH)
            {
                aeModeFlag = true;
            }
        }
        return flashFlag && aeModeFlag;
    }

    /**
     * Adds a button that is full width and wraps its height (-1 and -2 are MATCH_PARENT and
     * WRAP_CONTENT). Its label keeps its case and may wrap to three lines, and clicks reach the
     * callback through a ViewListener.
     */
    public static final void addButton(LinearLayout layout, BaseActivity activity, String label, ClickCallback callback)
    {
        Button button = new Button(activity);
        button.setText(label);
        button.setAllCaps(false);
        button.setSingleLine(false);
        button.setMaxLines(3);
        button.setOnClickListener(new ViewListener(4, callback));
        layout.addView(button, new LinearLayout.LayoutParams(-1, -2));
    }

    // Builds a use case adapter for the camera and computes the stream specs of the combined use cases.
    public static final void validateUseCases(CameraHandle camera, SessionParams params, UseCaseOptions options) throws CameraAdapterException
    {
        HttpRequest provider = cameraUseCaseAdapterProvider;
        if (provider != null)
        {
            String cameraId = camera.getCameraId();
            // The camera is looked up by id in the provider's repository. The adapter is built
            // around it with default settings and with the provider's coordinator, settings and
            // config factory.
            CameraInternal cameraInternal = ((CameraRepository) provider.cameraRepository).getCamera(cameraId);
            AdapterCameraInfo cameraInfo = new AdapterCameraInfo(cameraInternal.getCameraInfo(), CameraConfigs.DEFAULT);
            CameraSettings defaultSettings = CameraSettings.DEFAULT;
            UseCaseAdapter adapter = new UseCaseAdapter(cameraInternal, null, cameraInfo, null, defaultSettings, defaultSettings, (CameraCoordinator) provider.coordinator, (CameraSettings) provider.settings, (UseCaseConfigFactory) provider.configFactory);
            synchronized (adapter.lock) {}
            // The effects and the frame rate range from params are stored on the adapter, under
            // its lock, before the stream specs are computed.
            List effects = (List) params.effects;
            synchronized (adapter.lock)
            {
                adapter.effects = effects;
            }
            synchronized (adapter.lock) {}
            Range frameRateRange = (Range) params.frameRateRange;
            synchronized (adapter.lock)
            {
                adapter.frameRate = frameRateRange;
            }
            List newUseCases = (List) params.useCases;
            Objects.toString(newUseCases);
            Objects.toString(options);
            synchronized (adapter.lock)
            {
                // The extended config is pushed to the primary camera and, when one is present, to
                // the secondary camera before the specs are computed.
                RestrictedCamera primary = adapter.camera;
                CameraConfig config = adapter.extendedConfig;
                primary.setExtendedConfig(config);
                RestrictedCamera secondary = adapter.secondaryCamera;
                if (secondary != null)
                {
                    secondary.setExtendedConfig(config);
                }
                // The candidate set is the adapter's attached use cases plus the new ones, kept in
                // insertion order with duplicates dropped.
                LinkedHashSet useCases = new LinkedHashSet<>(adapter.attachedUseCases);
                useCases.addAll(newUseCases);
                // applyOptions returns a map that the finally block hands to restoreOptions, so
                // the restore runs whether the calculation succeeds or throws.
                HashMap savedOptions = UseCaseAdapter.applyOptions(useCases, options);
                try
                {
                    // The second argument is true when a secondary camera is set. An
                    // IllegalArgumentException from the calculation is rethrown wrapped in a
                    // CameraAdapterException.
                    adapter.calculateStreamSpecs(useCases, adapter.secondaryCamera != null);
                }
                catch (IllegalArgumentException e)
                {
                    throw new CameraAdapterException(e);
                }
                finally
                {
                    UseCaseAdapter.restoreOptions(savedOptions);
                }
            }
            return;
        }
        Preconditions.throwIllegalState("mCameraUseCaseAdapterProvider must be initialized first!");
    }

    // A Deferred already completed with the value.
    public static Deferred wrapValue(Object value)
    {
        JobSupport deferred = new JobSupport();
        deferred.complete(value);
        return deferred;
    }

    /**
     * The FrameResult counterpart of wrapValue: the result is created and completed with value
     * before it is returned.
     */
    public static final FrameResult completed(Object value)
    {
        FrameResult frameResult = new FrameResult();
        frameResult.complete(value);
        return frameResult;
    }

    /**
     * Fixed-size list backed by the array, so set writes through to the array while add and remove
     * throw.
     */
    public static List asList(Object[] elements)
    {
        return Arrays.asList(elements);
    }

    /**
     * Fast path: a future that is already done is read at once through FutureUtils.getDone,
     * without suspending. An ExecutionException is unwrapped so the caller sees the underlying
     * cause; any other throwable is rethrown unchanged.
     */
    public static final Object await(ListenableFuture future, Continuation continuation)
    {
        try
        {
            if (future.isDone())
            {
                return FutureUtils.getDone(future);
            }
        }
        catch (Throwable thrown)
        {
            if (!(thrown instanceof ExecutionException))
            {
                throw sneakyThrow(thrown);
            }
            Throwable cause = thrown.getCause();
            if (cause != null)
            {
                throw sneakyThrow(cause);
            }
            // An ExecutionException with no cause becomes a NullCauseException, whose stack trace
            // is trimmed by Checks.sanitizeStackTrace.
            NullCauseException exception = new NullCauseException();
            Checks.sanitizeStackTrace(exception, Checks.class.getName());
            throw sneakyThrow(exception);
        }
        // Slow path: a cancellable continuation waits for the future. The listener that resumes it
        // runs through DirectExecutor with no thread hop, and the cancellation handler is given
        // the future.
        CompletionState cancellable = new CompletionState(1, ChannelHelpersKt.intercepted(continuation));
        future.addListener(new DispatchRunnable(8, future, cancellable), DirectExecutor.INSTANCE);
        cancellable.invokeOnCancellation(new FutureCancelHandler(future));
        return cancellable.getResult();
    }

    // True for every header except the hop-by-hop ones.
    public static boolean isEndToEndHeader(String name)
    {
        // Matching ignores case, so "connection" is excluded too. A null name matches none of the
        // names and counts as end to end.
        return !"Connection".equalsIgnoreCase(name)
                && !"Keep-Alive".equalsIgnoreCase(name)
                && !"Proxy-Authenticate".equalsIgnoreCase(name)
                && !"Proxy-Authorization".equalsIgnoreCase(name)
                && !"TE".equalsIgnoreCase(name)
                && !"Trailers".equalsIgnoreCase(name)
                && !"Transfer-Encoding".equalsIgnoreCase(name)
                && !"Upgrade".equalsIgnoreCase(name);
    }

    /**
     * Exactly the values 6, 1, 2 and 4 count as final; every other int, negatives included, gives
     * false.
     */
    public static boolean isFinalState(int state)
    {
        if (state == 6 || state == 1 || state == 2 || state == 4) return true;
        return false;
    }

    // Maps a camera error code to the matching state error type.
    public static StateError toStateError(int code)
    {
        // For example, code 3 yields a StateError of type 5, and codes 0, 5, 7, 8, 11, 12 and 13
        // all share type 6. Any code outside 0 to 13 throws, naming the code through
        // CameraError.nameOf.
        int type;
        switch (code)
        {
            case 0:
            case 5:
            case 7:
            case 8:
            case 11:
            case 12:
            case 13:
                type = 6;
                break;
            case 1:
            case 6:
                type = 2;
                break;
            case 2:
                type = 1;
                break;
            case 3:
                type = 5;
                break;
            case 4:
                type = 3;
                break;
            case 9:
                type = 4;
                break;
            case 10:
                type = 7;
                break;
            default:
                throw new IllegalArgumentException("Unexpected CameraError: " + CameraError.nameOf(code));
        }
        return new StateError(type);
    }

    // Combines two characters of the table into one value of 7 bits per character.
    public static final int decodeCharPair(int index, String table)
    {
        // For characters with values 1 and 2 at index and index + 1, the result is (1 << 7) + 2 =
        // 130. The second character is added, not masked, so each character keeps its own 7 bits
        // only when it is below 128. index + 1 must lie inside the table.
        return (table.charAt(index) << 7) + table.charAt(index + 1);
    }

    /**
     * A null state is replaced by getRequiredValue(context). The zero check compares by identity;
     * this works because Integer.valueOf caches small values, so an autoboxed 0 is the same
     * object. Zero yields NO_THREAD_ELEMENTS, so restoreState later does nothing. Any other
     * Integer becomes a new ThreadState built from that number and the context, filled by folding
     * UPDATE_STATE over the context; that result is what restoreState expects.
     */
    public static final Object normalizeState(CoroutineContext context, Object state)
    {
        Object currentState = state;
        Object normalizedState;
        if (currentState == null) 
        {
            currentState = getRequiredValue(context);
        }
        normalizedState = currentState;
        if (normalizedState == Integer.valueOf(0)) 
        {
            return NO_THREAD_ELEMENTS;
        }
        if (normalizedState instanceof Integer)
        {
            return context.fold(new ThreadState(((Number)normalizedState).intValue(), context), UPDATE_STATE);
        }
        // States that are not Integer are reported through Preconditions.throwClassCast.
        Preconditions.throwClassCast();
        return null;
    }

    public static final void restoreState(CoroutineContext coroutineContext, Object oldState)
    {
        // NO_THREAD_ELEMENTS means normalizeState saved nothing, so there is nothing to restore.
        if (oldState == NO_THREAD_ELEMENTS)
        {
            return;
        }
        // Any other value that is not a ThreadState folds FIND_ONE over the context, fails with a
        // NullPointerException if that fold gives null, and then goes to
        // Preconditions.throwClassCast.
        if (!(oldState instanceof ThreadState))
        {
            coroutineContext.fold(null, FIND_ONE).getClass();
            Preconditions.throwClassCast();
        } else
        {
            ThreadElement[] elements = ((ThreadState)oldState).elements;
            int i = elements.length - 1;
            // Each element gets back the value it held before normalizeState, the last one first.
            while (i >= 0)
            {
                ThreadElement element = elements[i];
                element.restoreThreadContext(coroutineContext, ((ThreadState)oldState).values[i]);
                i--;
            }
        }
    }

    /**
     * An empty array throws NoSuchElementException, and two or more elements go to
     * Preconditions.throwIllegalArgumentMessage.
     */
    public static char singleChar(char[] array)
    {
        int size = array.length;
        if (size == 0)
        {
            throw new NoSuchElementException("Array is empty.");
        } else if (size == 1)
        {
            return array[0];
        } else
        {
            Preconditions.throwIllegalArgumentMessage("Array has more than one element.");
            return '\0';
        }
    }

    /**
     * Empty input gives the shared EmptyList, a single element gives a singleton list, and larger
     * arrays give a new ArrayList filled from the elements.
     */
    public static List listOf(Object[] elements)
    {
        int size = elements.length;
        if (size == 0)
        {
            return EmptyList.INSTANCE;
        } else if (size != 1)
        {
            return new ArrayList(new ArrayCollection(elements, false));
        } else
        {
            return SingletonCollections.listOfSingle(elements[0]);
        }
    }

    /**
     * Same size split as listOf. Larger arrays go into a LinkedHashSet sized by
     * MapUtils.mapCapacity, which keeps first-occurrence order and drops duplicates by equals; for
     * [a, b, a] the set is [a, b].
     */
    public static Set setOf(Object[] elements)
    {
        int size = elements.length;
        if (size == 0)
        {
            return EmptySet.INSTANCE;
        } else if (size != 1)
        {
            int capacity = MapUtils.mapCapacity(elements.length);
            LinkedHashSet set = new LinkedHashSet(capacity);
            for (Object element : elements)
            {
                set.add(element);
            }
            return set;
        } else
        {
            return SingletonCollections.setOfSingle(elements[0]);
        }
    }

    /**
     * A null prefix gives false and an empty prefix gives true. Bytes shorter than the prefix give
     * false before any comparison.
     */
    public static boolean startsWith(byte[] bytes, byte[] prefix)
    {
        if (prefix == null || bytes.length < prefix.length) return false;
        for (int i = 0; i < prefix.length; i++)
        {
            if (bytes[i] != prefix[i]) return false;
        }
        return true;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // The cast to T is unchecked and erased, so the original throwable passes through
        // unchanged. Callers write throw sneakyThrow(...) so that Java's reachability rules see
        // the flow end there.
        throw (T) thrown;
    }
}
