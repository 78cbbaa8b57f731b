// Stand-in for androidx.core.view.WindowInsetsCompat.Impl: the platform insets behind a compat
// wrapper, with the root-view details copied in for attached views. displayCutout holds the
// platform WindowInsets (the callers' name for it).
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

    public final gu0 host;
    public final WindowInsets displayCutout;
    public gu0 rootWindowInsets;
    public View rootView;
    public int systemUiVisibility;

    public WindowInsetsImpl(gu0 host) {
        this(host, null);
    }

    public WindowInsetsImpl(gu0 host, WindowInsets insets) {
        this.host = host;
        this.displayCutout = insets;
    }

    public void setRootWindowInsets(gu0 rootInsets) {
        this.rootWindowInsets = rootInsets;
    }

    public void setRootView(View rootView) {
        this.rootView = rootView;
    }

    public void updateFromRootView(View rootView) {
        if (rootView != null && rootWindowInsets == null && rootView.getRootWindowInsets() != null) {
            rootWindowInsets = new gu0(rootView.getRootWindowInsets());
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
        if (displayCutout != null && Build.VERSION.SDK_INT >= 35) {
            return displayCutout.getBoundingRects(BoundsTypeMapper.map(index));
        }
        return Collections.emptyList();
    }

    public List<Rect> getBoundingRectsIgnoringVisibility(int index) {
        if (displayCutout != null && Build.VERSION.SDK_INT >= 35) {
            return displayCutout.getBoundingRectsIgnoringVisibility(BoundsTypeMapper.map(index));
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
        return Objects.equals(displayCutout, other.displayCutout) && systemUiVisibility == other.systemUiVisibility;
    }

    @Override
    public int hashCode() {
        return Objects.hash(displayCutout, systemUiVisibility);
    }
}
