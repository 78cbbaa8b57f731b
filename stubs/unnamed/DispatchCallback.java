// Stand-in for a registry callback (int dispatch); kind 1 is the shared-handle reset of AnalyticsBootstrap.
package unnamed;

public final class DispatchCallback implements Runnable {
    public final int kind;

    public DispatchCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            AnalyticsBootstrap.sharedHandle = null;
        }
    }
}
