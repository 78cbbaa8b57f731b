/*
 * Runnable whose run does nothing; constructor arguments are discarded.
 */
package unnamed;

public final class NoOpRunnable implements Runnable
{
    public NoOpRunnable(TaskSource data, int value) {}

    // Intentionally does nothing.
    @Override
    public final void run() {}
}
