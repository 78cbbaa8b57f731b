// Stand-in for a lifecycle observer with onStart/onStop.
package unnamed;

public interface StartStopObserver {
    void onStart();

    void onStop();
}
