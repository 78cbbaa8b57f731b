// Stand-in for the WindowInsetsCompat.Impl used at API 31.
package unnamed;

import android.view.WindowInsets;

public class Api31Impl extends WindowInsetsImpl {
    public Api31Impl(WindowInsetsCompat host, WindowInsets insets) {
        super(host, insets);
    }
}
