// Stand-in for kotlinx.coroutines builders (launch, CoroutineScope), channel slot helpers and undelivered-element
// callbacks, plus the kotlin.io closeFinally/use helpers.
package unnamed;

import java.io.Closeable;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;
import kotlinx.coroutines.CoroutineStart;

public class CloseUtils {
    /** Marker of a channel buffer slot that holds nothing. */
    public static final MarkerSymbol EMPTY_SLOT = new MarkerSymbol(1, "EMPTY");

    /**
     * launch(scope, context, start = DEFAULT, block); mask bit 1 means no context was given, bit 2 the
     * default start. The block is a suspend lambda (scope, continuation).
     */
    @SuppressWarnings("unchecked")
    public static LaunchedJob launch(Object scope, kotlin.coroutines.CoroutineContext context, Object block, int mask) {
        kotlin.coroutines.CoroutineContext launchContext = (mask & 1) != 0 || context == null ? EmptyCoroutineContext.INSTANCE : context;
        kotlinx.coroutines.CoroutineScope coroutineScope = scope instanceof kotlinx.coroutines.CoroutineScope
                ? (kotlinx.coroutines.CoroutineScope) scope
                : CoroutineScope.of(EmptyCoroutineContext.INSTANCE);
        kotlinx.coroutines.Job job = BuildersKt.launch(coroutineScope, launchContext, CoroutineStart.DEFAULT, (Function2) block);
        return JobSupport.of(job);
    }

    /** CoroutineScope(context): a Job is added when the context has none. */
    public static CoroutineScope createScope(kotlin.coroutines.CoroutineContext context) {
        return CoroutineScope.of(context);
    }

    /** Stores a value in a ring buffer whose length is a power of two. */
    public static void setAt(Object[] buffer, long index, Object value) {
        buffer[(int) index & buffer.length - 1] = value;
    }

    /** Calls the undelivered-element callback; its failure goes to the context's exception handler. */
    @SuppressWarnings("unchecked")
    public static void callOnUndelivered(Function1 callback, Object element, kotlin.coroutines.CoroutineContext context) {
        try {
            callback.invoke(element);
        } catch (Throwable failure) {
            // kotlinx wraps the failure in its UndeliveredElementException with this message; here
            // it is a plain RuntimeException.
            RuntimeException wrapped = new RuntimeException("Exception in undelivered element handler for " + element, failure);
            CoroutineExceptionHandlerKt.handleCoroutineException(context == null ? EmptyCoroutineContext.INSTANCE : context, wrapped);
        }
    }

    public static void clearSafely(Function1 callback, Object element, kotlin.coroutines.CoroutineContext context) {
        callOnUndelivered(callback, element, context);
    }

    /** Closes; a failure while closing is added to cause when there is one, else thrown. */
    public static void closeFinally(AutoCloseable closeable, Throwable cause) {
        if (closeable == null) {
            return;
        }
        if (cause == null) {
            try {
                closeable.close();
            } catch (Exception e) {
                CloseUtils.<RuntimeException>sneakyThrow(e);
            }
            return;
        }
        try {
            closeable.close();
        } catch (Throwable closeFailure) {
            // Kotlin's closeFinally adds the failure even when it is cause itself, so
            // addSuppressed throws IllegalArgumentException there; here that case is skipped.
            if (closeFailure != cause) {
                cause.addSuppressed(closeFailure);
            }
        }
    }

    public static void closeAndSuppress(AutoCloseable closeable, Throwable cause) {
        closeFinally(closeable, cause);
    }

    public static void closeAndAddSuppressed(AutoCloseable closeable, Throwable cause) {
        closeFinally(closeable, cause);
    }

    public static void closeFinally(Closeable closeable, Throwable cause) {
        closeFinally((AutoCloseable) closeable, cause);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void sneakyThrow(Throwable failure) throws T {
        throw (T) failure;
    }
}
