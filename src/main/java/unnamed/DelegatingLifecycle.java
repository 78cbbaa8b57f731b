/*
 * Forwards observer callbacks one-to-one to the wrapped Startable: onStart calls start and onStop
 * calls stop.
 */
package unnamed;

public final class DelegatingLifecycle implements StartStopObserver {

    public final Startable lifecycle;

    public DelegatingLifecycle(Startable lifecycle) {
        this.lifecycle = lifecycle;
    }

    @Override
    public void onStart() {
        this.lifecycle.start();
    }

    @Override
    public void onStop() {
        this.lifecycle.stop();
    }
}
