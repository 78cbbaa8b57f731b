// Stand-in for camera-pipe's 3A metering state (inlined, renamed): a lock and a refresh counter.
package unnamed;

public class MeteringControl {
    public final Object lock = new Object();
    public int refreshCount;

    public void refresh() {
        synchronized (lock) {
            refreshCount++;
        }
    }
}
