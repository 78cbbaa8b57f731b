/*
 * Wraps a Runnable in a HeapNode built from the given time, and running the node runs the task.
 */
package unnamed;

public final class DelayedRunnable extends HeapNode {
    public final Runnable task;

    public DelayedRunnable(long time, Runnable task) {
        super(time);
        this.task = task;
    }

    @Override
    public void run() {
        task.run();
    }

    @Override
    public String toString() {
        // Appends the task's string to the node's own string.
        return new StringBuilder(super.toString()).append(task).toString();
    }
}
