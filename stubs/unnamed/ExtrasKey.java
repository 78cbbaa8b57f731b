// Stand-in for androidx.lifecycle.viewmodel.CreationExtras.Key; the int tells the keys apart.
package unnamed;

public final class ExtrasKey {
    public final int id;

    public ExtrasKey(int id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "ExtrasKey(" + id + ")";
    }
}
