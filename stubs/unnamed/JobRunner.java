// Stand-in for okhttp3.internal.concurrent.TaskRunner (inlined OkHttp, renamed): runs the jobs of all queues on
// daemon threads; each thread runs TargetRunnable's job loop (nextJob, runOnce, afterRun).
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

public final class JobRunner {
    public static final Logger LOGGER = Logger.getLogger(JobRunner.class.getName());
    public static final JobRunner INSTANCE = new JobRunner(LOGGER);

    public final Logger logger;
    public int runCalls;
    private final List<JobQueue> queues = new ArrayList<>();
    private final ThreadPoolExecutor executor;
    private boolean coordinatorWaiting;

    public JobRunner(Logger logger) {
        this.logger = logger;
        this.executor = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, new SynchronousQueue<>(), runnable -> {
            Thread thread = new Thread(runnable, "OkHttp TaskRunner");
            thread.setDaemon(true);
            return thread;
        });
    }

    public final JobQueue newQueue(String label) {
        return new JobQueue(this, label);
    }

    // Called with this runner's lock held.
    final void schedule(JobQueue queue, ScheduledJob job, long delayNanos) {
        if (job.queue != null && job.queue != queue) {
            throw new IllegalStateException("task is in multiple queues");
        }
        job.queue = queue;
        long executeNanoTime = System.nanoTime() + delayNanos;
        int existing = queue.futureJobs.indexOf(job);
        if (existing != -1) {
            if (job.nextExecuteNanoTime <= executeNanoTime) {
                return;
            }
            queue.futureJobs.remove(existing);
        }
        job.nextExecuteNanoTime = executeNanoTime;
        int index = 0;
        while (index < queue.futureJobs.size() && queue.futureJobs.get(index).nextExecuteNanoTime - executeNanoTime <= 0L) {
            index++;
        }
        queue.futureJobs.add(index, job);
        if (!queues.contains(queue)) {
            queues.add(queue);
        }
        // Kicks on every schedule, while OkHttp's TaskRunner kicks only when the job becomes the
        // head of its queue.
        kick();
    }

    // Wakes the waiting runner thread or starts one. Called with the lock held.
    final void kick() {
        if (coordinatorWaiting) {
            notifyAll();
        } else {
            startRunner();
        }
    }

    private void startRunner() {
        executor.execute(new TargetRunnable(9, this));
    }

    // Returns the next job due to run, waiting for it; null when this thread is not needed. Called with
    // the lock held.
    public final ScheduledJob nextJob() {
        while (true) {
            long now = System.nanoTime();
            ScheduledJob ready = null;
            boolean anyPending = false;
            boolean moreReady = false;
            long minDelay = Long.MAX_VALUE;
            for (JobQueue queue : queues) {
                if (queue.futureJobs.isEmpty()) {
                    continue;
                }
                anyPending = true;
                if (queue.activeJob != null) {
                    continue;
                }
                ScheduledJob candidate = queue.futureJobs.get(0);
                long delay = Math.max(0L, candidate.nextExecuteNanoTime - now);
                if (delay == 0L) {
                    if (ready == null) {
                        ready = candidate;
                    } else {
                        moreReady = true;
                    }
                } else {
                    minDelay = Math.min(minDelay, delay);
                }
            }
            if (ready != null) {
                JobQueue queue = ready.queue;
                queue.futureJobs.remove(ready);
                ready.nextExecuteNanoTime = -1L;
                queue.activeJob = ready;
                if ((moreReady || minDelay != Long.MAX_VALUE) && !coordinatorWaiting) {
                    startRunner();
                }
                return ready;
            }
            // When another thread is already waiting, this returns null at once, while OkHttp
            // first wakes that thread if its own nearest delay is sooner.
            if (!anyPending || coordinatorWaiting) {
                return null;
            }
            coordinatorWaiting = true;
            try {
                if (minDelay == Long.MAX_VALUE) {
                    wait();
                } else {
                    TimeUnit.NANOSECONDS.timedWait(this, minDelay);
                }
            } catch (InterruptedException e) {
                // Only restores the interrupt flag, while OkHttp's TaskRunner cancels the
                // cancelable jobs of all queues when the wait is interrupted.
                Thread.currentThread().interrupt();
                return null;
            } finally {
                coordinatorWaiting = false;
            }
        }
    }

    // Called with the lock held after a job ran; delayNanos is -1 for no further run.
    public final void afterRun(ScheduledJob job, long delayNanos, boolean completedNormally) {
        JobQueue queue = job.queue;
        if (queue.activeJob != job) {
            throw new IllegalStateException("Check failed.");
        }
        queue.activeJob = null;
        // Reschedules unless the queue is shut down, while OkHttp also skips this when the running
        // job was canceled.
        if (delayNanos != -1L && !queue.shutdown) {
            schedule(queue, job, delayNanos);
        }
        if (queue.futureJobs.isEmpty()) {
            queues.remove(queue);
        } else if (coordinatorWaiting) {
            notifyAll();
        }
    }
}
