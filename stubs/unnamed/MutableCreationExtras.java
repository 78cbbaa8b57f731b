// Stand-in for androidx.lifecycle.viewmodel.MutableCreationExtras.
package unnamed;

public final class MutableCreationExtras extends CreationExtras {
    public void set(ExtrasKey key, Object value) {
        map.put(key, value);
    }
}
