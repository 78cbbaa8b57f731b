// Stand-in for the cancellation-propagation runnable: kind 1 cancels the future it holds.
package unnamed;

import java.util.concurrent.Future;

public final class CancelTask implements Runnable {
    public final int kind;
    public final Object target;

    public CancelTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
            default:
                ((Future) target).cancel(true);
        }
    }
}
