/*
 * Tracks one open camera and its current session, with a reference-counted StateObservable
 * guarding access. The constructor hands the closed-session channel and this object to the guard's
 * Callback, then launches a LaunchBlock on the given scope. acquire returns a RefCountGuard, or
 * null once the guard is running. setSession installs a new ListenerEntry, cancels the previous
 * one, and either gives the guard to a job launched on the new session's scope or releases it at
 * once. close shuts the guard first and then releases the camera config.
 */
package unnamed;

import java.util.Set;
import kotlin.Unit;

public final class ActiveCamera {
    public final CameraConfig cameraConfig;
    public final StateObservable sessionGuard;
    public ListenerEntry currentSession;
    public final Set activeCameras;

    public ActiveCamera(CameraConfig config, Set activeCameras, TaskScope scope, ChannelSender sessionClosedChannel) {
        this.cameraConfig = config;
        this.activeCameras = activeCameras;

        Callback callback = new Callback(0, sessionClosedChannel, this);
        StateObservable guard = new StateObservable(scope, callback);
        this.sessionGuard = guard;

        CloseUtils.launch(scope, null, new LaunchBlock(this, null, 0), 3);
    }

    /**
     * Returns null while the guard is running, so callers must check for null. Otherwise it
     * increments refCount under the guard's lock and wraps the guard in a new RefCountGuard.
     */
    public final RefCountGuard acquire() {
        StateObservable guard = this.sessionGuard;
        Object lock = guard.lock;
        synchronized (lock) {
            if (guard.running) {
                return null;
            }
            guard.refCount++;
            // The first holder cancels any pending job on the guard.
            if (guard.refCount == 1) {
                Object job = guard.tracked;
                // tracked must hold a LaunchedJob or null; anything else throws
                // ClassCastException.
                JobHandle handle = (LaunchedJob) job;
                if (handle != null) {
                    handle.cancel(null);
                }
                // Cleared after cancelling, so the guard no longer refers to the old job. When
                // refCount later reaches 1 again, tracked is null and no cancel happens.
                guard.tracked = null;
            }
        }
        return new RefCountGuard(guard);
    }

    /**
     * Returns COROUTINE_SUSPENDED when the wait suspends, otherwise Unit.INSTANCE.
     */
    public final Object awaitOpened(BaseContinuation continuation) {
        CoroutineDispatcher provider = this.cameraConfig.dispatcher;
        // currentSession is read once here, so a later setSession does not change which entry this
        // wait uses.
        SessionBlock canceller = new SessionBlock(provider, this.currentSession, null, 2);
        Object result = RuntimeSupport.awaitCondition(provider, canceller, continuation);

        if (result == SuspendMarker.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    public final void close() {
        // The guard is closed before the config is released, so guard shutdown still sees a live
        // config.
        this.sessionGuard.close();
        this.cameraConfig.release();
    }

    public final Unit setSession(ListenerEntry session, RefCountGuard guard) {
        Unit unit = Unit.INSTANCE;
        // The new session is published before the old one is cancelled, so currentSession never
        // points at the entry being cancelled.
        ListenerEntry old = this.currentSession;
        this.currentSession = session;

        if (old != null) {
            old.cancel(null);
        }

        CoroutineDispatcher dispatcher = this.cameraConfig.dispatcher;

        Object lock = session.lock;
        synchronized (lock) {
            // Checked under the session's lock. A session that is already closed gets its guard
            // released here instead of stored. Otherwise the launched job and the guard are stored
            // together under the same lock.
            if (session.closed) {
                guard.tryRelease();
            } else {
                session.job = CloseUtils.launch(session.scope, null, new SessionBlock(dispatcher, session, null, 15), 3);
                session.guard = guard;
            }
        }
        return unit;
    }

    @Override
    public String toString() {
        String cameraId = String.valueOf(ListenerKey.idOf(this.cameraConfig.id));
        RadixChecks.checkRadix(16);
        // hashCode is printed in base 16, so a hash of 255 appears as "ff".
        String hex = Integer.toString(hashCode(), 16);
        return "ActiveCamera(cameraId=" + cameraId + ")@" + hex;
    }
}
