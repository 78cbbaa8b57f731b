// Stand-in for androidx.lifecycle.ViewModelStore: view models kept by key.
package unnamed;

import java.util.HashMap;

public final class ViewModelStore {
    public final HashMap<String, Object> map = new HashMap<>();

    public void clear() {
        // Drops entries only; AndroidX also clears each ViewModel.
        map.clear();
    }
}
