// Stand-in for a WindowInsetsCompat.Impl constructed from a compat host and platform insets.
package unnamed;

import android.view.WindowInsets;

public class WindowInsetsBase extends WindowInsetsImpl {
    public WindowInsetsBase(WindowInsetsCompat host, WindowInsets insets) {
        super(host, insets);
    }
}
