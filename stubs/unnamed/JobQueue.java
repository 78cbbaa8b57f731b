// Stand-in for okhttp3.internal.concurrent.TaskQueue (inlined OkHttp, renamed): jobs of one queue run one at a time.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class JobQueue extends LogFormat {
    public final JobRunner runner;
    public boolean shutdown;
    public ScheduledJob activeJob;
    public final List<ScheduledJob> futureJobs = new ArrayList<>();

    public JobQueue(JobRunner runner, String label) {
        super(label);
        this.runner = runner;
    }

    public final void schedule(ScheduledJob job, long delayNanos) {
        synchronized (runner) {
            if (shutdown) {
                if (job.cancelable) {
                    JobLog.log(runner.logger, job, this, "schedule canceled (queue is shutdown)");
                    return;
                }
                // Throws IllegalStateException without logging, while OkHttp's TaskQueue logs the
                // failure and throws RejectedExecutionException.
                throw new IllegalStateException("queue is shutdown");
            }
            runner.schedule(this, job, delayNanos);
        }
    }

    // Schedules a job made from a plain action.
    public final void execute(String name, long delayNanos, Runnable block) {
        schedule(new ScheduledTask(name, true) {
            @Override
            public long runOnce() {
                block.run();
                return -1L;
            }
        }, delayNanos);
    }

    public final void shutdown() {
        synchronized (runner) {
            shutdown = true;
            // Leaves a running cancelable job alone, while OkHttp also marks it canceled so that
            // it is not rescheduled.
            futureJobs.removeIf(job -> job.cancelable);
            runner.kick();
        }
    }
}
