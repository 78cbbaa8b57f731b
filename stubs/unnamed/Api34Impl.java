// Stand-in for the WindowInsetsCompat.Impl used at API 34.
package unnamed;

import android.view.WindowInsets;

public class Api34Impl extends WindowInsetsImpl {
    public static int api34Default = 0;

    public Api34Impl(WindowInsetsCompat host, WindowInsets insets) {
        super(host, insets);
    }
}
