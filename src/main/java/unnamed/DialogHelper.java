/*
 * Multi-purpose holder whose kind decides which fields are meaningful and how collect behaves.
 * Only kinds 16 and 18 act as flows, and collect throws for every other kind. The File constructor
 * sets kind 0 and fills only file, and the other constructors leave file null.
 */
package unnamed;

import android.app.Activity;

import java.io.File;

import kotlin.Unit;

/**
 * A small holder whose role is picked by kind, as its callers build it:
 * 1 the activation worker slot (workerExecutor runs one ActivationTask, currentTask is the last one);
 * 3 the assistant panel's dialog slot (owner activity, the dialog shown, dpToPx);
 * 10 a camera's metadata config marker;
 * 16 / 18 the camera-presence flow (18 publishes the source's camera ids to a watcher and emits them,
 * 16 runs that flow and hands a failure to the restarter);
 * and, built from a File, the output file of a still capture.
 */
public final class DialogHelper implements Flow {
    public final int kind;
    public final Object owner;
    public final Object partner;
    public final Object workerExecutor;
    public final File file;
    public Object currentTask;
    public Object dialog;
    public StatusResult statusResult;

    public DialogHelper(int kind) {
        this(kind, null, null);
    }

    public DialogHelper(int kind, Object owner) {
        this(kind, owner, null);
    }

    public DialogHelper(int kind, Object owner, Object partner) {
        this.kind = kind;
        this.owner = owner;
        this.partner = partner;
        // Only kind 1 makes owner double as workerExecutor. Every other kind leaves it null.
        this.workerExecutor = kind == 1 ? owner : null;
        this.file = null;
    }

    public DialogHelper(File file) {
        this.kind = 0;
        this.owner = null;
        this.partner = null;
        this.workerExecutor = null;
        this.file = file;
    }

    // dp to whole pixels with the owner activity's density.
    public static int dpToPx(DialogHelper helper, int dp) {
        // The result is truncated: 5 dp at density 2.625 gives 13.125, so 13 px. Throws
        // ClassCastException unless owner is an Activity.
        return (int) (dp * ((Activity) helper.owner).getResources().getDisplayMetrics().density);
    }

    public void onStatusResult(StatusResult result) {
        this.statusResult = result;
    }

    public Object collectFrom(FlowCollector collector, kotlin.coroutines.Continuation<? super Unit> continuation) {
        // Adapts a Kotlin continuation to the ContextHolder that this class's collect takes.
        return collect(collector, ContinuationAdapter.of(continuation));
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object collect(FlowCollector collector, ContextHolder continuation) {
        if (kind == 18) {
            // owner must be a FutureTransform. Its config is reduced to camera ids when it is a
            // CameraTaskSource and is otherwise passed on as it is.
            Object source = ((FutureTransform) owner).config;
            Object ids = source instanceof CameraTaskSource ? ((CameraTaskSource) source).getCameraIds() : source;
            ((kotlin.jvm.functions.Function2<Object, Object, Object>) partner).invoke(ids, continuation);
            return collector.collect(ids, continuation);
        }
        if (kind == 16) {
            try {
                // Only RuntimeExceptions are caught. The handler in partner receives each one, and
                // the flow ends with Unit instead of rethrowing.
                return ((Flow) owner).collect(collector, continuation);
            } catch (RuntimeException e) {
                ((kotlin.jvm.functions.Function2<Object, Object, Object>) partner).invoke(e, continuation);
                return Unit.INSTANCE;
            }
        }
        // Any kind other than 16 or 18 ends here with an IllegalStateException that names the
        // kind.
        throw new IllegalStateException("Not a flow: kind " + kind);
    }
}
