// Stand-in for androidx.lifecycle.DefaultLifecycleObserver (start, stop, destroy).
package unnamed;

public interface LifecycleHooks {
    void onStart();

    void onStop();

    void onDestroy();
}
