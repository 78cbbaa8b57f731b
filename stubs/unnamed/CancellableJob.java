// Stand-in for a job that keeps a handle to dispose when it completes (kotlinx JobSupport with a parent handle).
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class CancellableJob extends JobSupport {
    public static final AtomicReferenceFieldUpdater<CancellableJob, Object> handleUpdater =
            AtomicReferenceFieldUpdater.newUpdater(CancellableJob.class, Object.class, "handle");

    public volatile Object handle;

    public CancellableJob(kotlinx.coroutines.Job delegate) {
        super(delegate);
    }

    public CancellableJob() {
        super();
    }

    public void setHandle(Object handle) {
        this.handle = handle;
    }
}
