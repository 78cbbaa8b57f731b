/*
 * Tracks which cameras are present and pushes the list, or the last error, to registered listeners
 * on their own executors. Monitoring runs as a single job launched in the scope: the first
 * addListener starts it and removing the last listener cancels it, and the started flag keeps a
 * second job from being launched. publishState swaps the shared camera list and error under the
 * lock and notifies only when the visible state changed. fetchData instead answers one request
 * through a future that a task in the same scope completes.
 */
package unnamed;

import android.content.Context;
import android.hardware.camera2.CameraManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Monitors camera presence and notifies listeners of changes.
 * Tracks which cameras are available and updates state accordingly.
 */
public final class CameraPresenceMonitor implements PresenceSource {
    /**
     * Guards monitoring, cameras and lastError, so a listener's first snapshot and every later
     * update come from one consistent state.
     */
    public final Object lock;
    public final TaskSource source;
    public final CoroutineScope scope;
    @SuppressWarnings("unchecked")
    public final CopyOnWriteArrayList<ListenerRegistration> listeners;
    /**
     * Set by startMonitoring and reset by removeListener; its compare-and-set keeps a repeated
     * start from launching a second job.
     */
    public final AtomicBoolean started;
    public final CameraManager cameraManager;

    public Throwable lastError;
    public boolean monitoring;
    public List cameras;
    public JobHandle job;

    public CameraPresenceMonitor(CameraTaskSource source, CoroutineScope scope,
            List<String> cameraIds, Context appContext) {
        this.lock = new Object();
        this.listeners = new CopyOnWriteArrayList<>();
        this.lastError = null;
        this.monitoring = false;

        List cameras = new ArrayList();
        // getClass throws NullPointerException on a null id before any entry is built.
        for (String id : cameraIds) {
            id.getClass();
            cameras.add(AppUtils.createWithPath(id, null, null));
        }
        this.cameras = cameras;

        this.source = source;
        this.scope = scope;
        this.started = new AtomicBoolean(false);
        Object service = appContext.getSystemService(Context.CAMERA_SERVICE);
        // Fails at once with NullPointerException if the camera service is not returned.
        service.getClass();
        this.cameraManager = (CameraManager) service;
    }

    @Override
    public final void addListener(Executor executor, ResultCallback listener) {
        executor.getClass();
        this.listeners.add(new ListenerRegistration(executor, listener));

        List snapshot;
        Throwable error;
        synchronized (this.lock) {
            // The list cannot be empty right after the add, so in practice this starts monitoring
            // once per active period.
            if (!this.monitoring && !this.listeners.isEmpty()) {
                this.monitoring = true;
                startMonitoring();
            }
            snapshot = Collections.unmodifiableList(this.cameras);
            error = this.lastError;
        }

        // The initial delivery uses a separate registration object; removeListener matches by
        // callback, so this copy does not need to be in the list.
        ListenerRegistration wrapper = new ListenerRegistration(executor, listener);
        executor.execute(new PublishTask(error, wrapper, snapshot, 0));
    }

    @SuppressWarnings("rawtypes")
    public final ListenableFuture fetchData() {
        ValueCompleter completer = new ValueCompleter();
        completer.cancellationFuture = new ResponseHolder();
        CallResult future = new CallResult(completer);
        completer.future = future;
        completer.tag = Closeables.class;

        try {
            CloseUtils.launch(this.scope, null,
                    new FetchTask(this, completer, null, 5), 3);
            // The tag appears in the failure message the completer produces if it is garbage
            // collected before completing.
            completer.tag = "FetchData for PipeCameraPresence0";
        } catch (Exception e) {
            future.fail(e);
        }
        return future;
    }

    public final void startMonitoring() {
        // A second call while already started returns at once; only removeListener resets the
        // flag.
        if (!this.started.compareAndSet(false, true)) {
            return;
        }

        Deferred oldJob = this.job;
        if (oldJob != null) {
            // Cancels any job left from an earlier start, so only the new one runs.
            oldJob.cancel(null);
        }

        StopFlag start = new StopFlag();
        start.stopped = true;
        FutureTransform transform = new FutureTransform(26, this.source);
        Watcher watcher = new Watcher(this, start, null, 9);
        DialogHelper combined = new DialogHelper(18, transform, watcher);
        Restarter restarter = new Restarter(this, null);
        DialogHelper retrySource = new DialogHelper(16, combined, restarter);
        LaunchBlock launch = new LaunchBlock(retrySource, null, 8);

        // The job is kept so removeListener can cancel it when the last listener leaves.
        this.job = CloseUtils.launch(this.scope, null, launch, 3);
    }

    @Override
    public final void removeListener(ResultCallback listener) {
        ListenerRegistration found = null;
        // Only the first registration with an equal callback is removed; a callback added twice
        // needs two calls.
        for (ListenerRegistration config : listeners) {
            if (config.callback.equals(listener)) {
                found = config;
                break;
            }
        }

        if (found != null) {
            this.listeners.remove(found);
        }

        synchronized (this.lock) {
            // Stops only when the last listener leaves; resetting started lets the next
            // addListener launch a fresh job.
            if (this.monitoring && this.listeners.isEmpty()) {
                this.monitoring = false;
                if (this.started.compareAndSet(true, false)) {
                    Deferred oldJob = this.job;
                    if (oldJob != null) {
                        oldJob.cancel(null);
                    }
                    this.job = null;
                }
            }
        }
    }

    /**
     * Publishes state updates to all listeners
     */
    public final void publishState(List newCameras, Throwable error) {
        List snapshot;
        Throwable errorSnapshot;
        boolean shouldNotify;

        synchronized (this.lock) {
            // Example of the error rule: with cameras [A] and no error, an error notifies and
            // empties the list; a second error then finds the list empty and an error already set,
            // so it does not notify again.
            if (error != null) {
                // Error case - only update if we have cameras to override or it's a new error
                boolean shouldUpdate = this.lastError == null || !this.cameras.isEmpty();
                this.lastError = error;
                this.cameras = Collections.emptyList();
                snapshot = Collections.unmodifiableList(this.cameras);
                errorSnapshot = this.lastError;
                shouldNotify = shouldUpdate;
            } else {
                // Success case
                newCameras.getClass();
                // Success notifies when it clears an earlier error or when the new list differs by
                // equals; an identical list produces no callbacks.
                boolean changed = (this.lastError != null) || !this.cameras.equals(newCameras);
                this.lastError = null;
                this.cameras = newCameras;
                snapshot = Collections.unmodifiableList(newCameras);
                errorSnapshot = this.lastError;
                shouldNotify = changed;
            }
        }

        // Callbacks run outside the lock on each listener's executor, using the snapshot taken
        // under it.
        if (shouldNotify) {
            for (ListenerRegistration config : this.listeners) {
                config.executor.execute(
                        new PublishTask(errorSnapshot, config, snapshot, 0));
            }
        }
    }
}
