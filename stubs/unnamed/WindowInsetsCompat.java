// Stand-in for androidx.core.view.WindowInsetsCompat as a host handed to an Impl (wraps the gu0 one).
package unnamed;

public final class WindowInsetsCompat {
    public final gu0 compat;

    public WindowInsetsCompat(gu0 compat) {
        this.compat = compat;
    }
}
