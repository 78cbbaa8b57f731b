// Stand-in for kotlinx.coroutines.ThreadLocalEventLoop: the per-thread queue of undispatched resumes.
package unnamed;

public final class TaskQueueProvider {
    private static final ThreadLocal<ReferenceCountedTaskQueue> LOOPS = new ThreadLocal<>();

    private TaskQueueProvider() {
    }

    public static ReferenceCountedTaskQueue current() {
        ReferenceCountedTaskQueue loop = LOOPS.get();
        if (loop == null) {
            loop = new ThreadLoop();
            LOOPS.set(loop);
        }
        return loop;
    }

    private static final class ThreadLoop extends ReferenceCountedTaskQueue {
        @Override
        public void shutdown() {
            LOOPS.remove();
        }

        @Override
        public long nextTimeout() {
            return 0L;
        }

        @Override
        public void dispatch(CoroutineContext context, Runnable block) {
            // Runs the block at once on the calling thread, where the kotlinx per-thread event
            // loop queues it instead.
            block.run();
        }

        @Override
        public String toString() {
            return "EventLoop[" + Thread.currentThread().getName() + "]";
        }
    }
}
