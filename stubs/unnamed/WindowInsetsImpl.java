// Stand-in for androidx.core.view.WindowInsetsCompat.Impl: the platform insets behind a compat
// wrapper, with the root-view details copied in for attached views. platformInsets holds the
// platform WindowInsets.
package unnamed;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class WindowInsetsImpl {
    public static int baseDefault = 0;

    public final WindowInsetsCompat host;
    public final WindowInsets platformInsets;
    public WindowInsetsCompat rootWindowInsets;
    public View rootView;
    public int systemUiVisibility;

    public WindowInsetsImpl(WindowInsetsCompat host) {
        this(host, null);
    }

    public WindowInsetsImpl(WindowInsetsCompat host, WindowInsets insets) {
        this.host = host;
        this.platformInsets = insets;
    }

    public void setRootWindowInsets(WindowInsetsCompat rootInsets) {
        this.rootWindowInsets = rootInsets;
    }

    public void setRootView(View rootView) {
        this.rootView = rootView;
    }

    public void updateFromRootView(View rootView) {
        if (rootView != null && rootWindowInsets == null && rootView.getRootWindowInsets() != null) {
            rootWindowInsets = new WindowInsetsCompat(rootView.getRootWindowInsets());
        }
    }

    public void finishSystemUiLogic() {
    }

    public void setSystemUiVisibility(int visibility) {
        this.systemUiVisibility = visibility;
    }

    public void reset() {
    }

    public List<Rect> getBoundingRects(int index) {
        if (platformInsets != null && Build.VERSION.SDK_INT >= 35) {
            return platformInsets.getBoundingRects(BoundsTypeMapper.map(index));
        }
        return Collections.emptyList();
    }

    public List<Rect> getBoundingRectsIgnoringVisibility(int index) {
        if (platformInsets != null && Build.VERSION.SDK_INT >= 35) {
            return platformInsets.getBoundingRectsIgnoringVisibility(BoundsTypeMapper.map(index));
        }
        return Collections.emptyList();
    }

    /** Rects of a type whether or not its bars are showing. */
    public List<Rect> getFullRects(int type) {
        return getBoundingRectsIgnoringVisibility(type);
    }

    /** Rects of a type while its bars are showing. */
    public List<Rect> getPartialRects(int type) {
        return getBoundingRects(type);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof WindowInsetsImpl)) {
            return false;
        }
        WindowInsetsImpl other = (WindowInsetsImpl) o;
        return Objects.equals(platformInsets, other.platformInsets) && systemUiVisibility == other.systemUiVisibility;
    }

    @Override
    public int hashCode() {
        return Objects.hash(platformInsets, systemUiVisibility);
    }
}
