// Stand-in for androidx.lifecycle.viewmodel.CreationExtras.Empty (no extras).
package unnamed;

public final class ViewModelDefaults {
    public static final CreationExtras EMPTY = new CreationExtras();

    private ViewModelDefaults() {
    }
}
